// Stand-in for RxPermissions 0.10.x (support library). isGranted asks ContextCompat.checkSelfPermission;
// requestEachCombined, on subscribe (main thread), requests the permissions not yet granted through a
// headless RxPermissionsFragment added to the activity (or the fragment's child manager) and emits one
// combined Permission when the activity delivers the result (at once if all are already granted).
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                // An empty permission list also lands here and is answered granted with an empty
                // name. The library's RxPermissions throws IllegalArgumentException for a request
                // with no permission.
                if (missing.isEmpty()) {
                    emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                    emitter.onComplete();
                    return;
                }
                final RxPermissionsFragment headless = headlessFragment();
                headless.request(missing.toArray(new String[0]), new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(String[] requested, int[] grantResults) {
                        boolean granted = true;
                        boolean rationale = false;
                        for (int i = 0; i < requested.length; i++) {
                            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                granted = false;
                                rationale |= headless.shouldShowRequestPermissionRationale(requested[i]);
                            }
                        }
                        emitter.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private RxPermissionsFragment headlessFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment headless = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (headless == null) {
            headless = new RxPermissionsFragment();
            manager.beginTransaction().add(headless, TAG).commitNow();
        }
        return headless;
    }
}
