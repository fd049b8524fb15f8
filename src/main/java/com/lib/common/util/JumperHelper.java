/*
 * Starts activities for library code and lets an app-supplied Passport veto each launch first. The
 * static launchActivity overloads go through the instance launchActivity, which asks the Passport
 * and then calls jump to build and start the Intent. The requestCode overload checks the Passport
 * itself and uses startActivityForResult when given an Activity. If init has not run, no launch is
 * intercepted.
 */
package com.lib.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JumperHelper {

    private static class JumperHelperHolder {
        private static final JumperHelper INSTANCE = new JumperHelper();
    }

    public static JumperHelper getInstance() {
        return JumperHelperHolder.INSTANCE;
    }

    private JumperHelper() {
    }
    /**
     * Public and unsynchronized; while null, every launch goes ahead unchecked.
     */
    public Passport mPassport;

    public JumperHelper init(Passport passport) {
        mPassport = passport;
         return this;
    }

    public static void launchActivity(Context mContext, Class<?> activity) {
        launchActivity(mContext, activity, null);
    }

    public static void launchActivity(Context mContext, Class<?> activity,
                                        Bundle data) {
        // Passes an empty type, so the Passport sees "" rather than null for class-based launches.
        getInstance().launchActivity(mContext, activity, data, "");
    }

    public static void launchActivity(Context mContext, Bundle data,String type) {
        getInstance().launchActivity(mContext, null, data, type);
    }

    public static void launchActivity(Context mContext, String type) {
        getInstance().launchActivity(mContext, null, null, type);
    }

   public void jump(Context mContext, Class<?> activity) {
        jump(mContext, activity, null,"");
    }

    public void jump(Context mContext, Class<?> activity, Bundle data,String type) {
        // Intent(Context, Class) dereferences the context, so check it first
        if (null == mContext) {
            Tools.showToast("mContext is null~");
            return;
        }
        Intent intent;
        // With no target class, an implicit Intent with action key is built and type is set as its
        // MIME type. startActivity throws ActivityNotFoundException if no intent filter matches.
        if (null == activity) {
            intent = new Intent("key");
            intent.setType(type);

        } else {
            intent = new Intent(mContext, activity);
        }
        if (data != null) {
            intent.putExtras(data);
        }
        // An Application context has no task of its own, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (mContext instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

   public void launchActivity(Context mContext, Class<?> activity, Bundle data, String type) {
        if (null != mPassport && mPassport.intercept(activity, type)) {
            return;
        }
        jump(mContext,activity,data,type);
    }

    public static void launchActivity(Context mContext, Class<?> activity, int requestCode) {
        // An empty Bundle, so putExtras adds nothing.
        Bundle data = new Bundle();
        // Only an Activity with a concrete class can start for a result. Otherwise the call falls
        // back to a normal launch and drops requestCode; a Service context with requestCode 5
        // simply starts the activity.
        if (mContext instanceof Activity && null != activity) {
            Passport passport = getInstance().mPassport;
            if (null != passport && passport.intercept(activity, "")) {
                return;
            }
            ((Activity) mContext).startActivityForResult(new Intent(mContext, activity).putExtras(data), requestCode);
            return;
        }
        getInstance().launchActivity(mContext,activity,data);
    }

    /**
     * Skips the Passport and the null-context check; a null intent is ignored.
     */
    public static void jump(Context context, Intent intent) {
        if(null != intent) context.startActivity(intent);
    }

}
