// Stand-in for PictureSelector 2.2.x's bundled RxPermissions: request answers one Boolean (all granted
// or not) and isGranted checks one permission. It delegates to the RxPermissions stand-in
// (com.tbruyelle.rxpermissions2), so the activity must be a support FragmentActivity.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxPermissions {
    private final com.tbruyelle.rxpermissions2.RxPermissions delegate;

    public RxPermissions(Activity activity) {
        delegate = new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) activity);
    }

    public Observable<Boolean> request(String... permissions) {
        return delegate.requestEachCombined(permissions).map(new Function<Permission, Boolean>() {
            @Override
            public Boolean apply(Permission permission) {
                return permission.granted;
            }
        });
    }

    public boolean isGranted(String permission) {
        return delegate.isGranted(permission);
    }
}
