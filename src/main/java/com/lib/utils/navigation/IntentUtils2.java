/*
 * Builds explicit Intents and starts activities. Payloads are stored under BEAN_KEY or taken from
 * a caller's Bundle. The String and Serializable overloads wrap their value in a Bundle and pass
 * it to startActivity(Context, Class, Bundle), which builds the Intent and calls launch. The
 * startActivityForResult variants require an Activity and start through it with a request code.
 * startPreActivity opens an activity given by a fixed class name inside the app's package and
 * passes the next activity's name, data, title and description as string extras.
 */
package com.lib.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lib.utils.R;

import java.io.Serializable;

public class IntentUtils2 {

	/**
	 * The key under which the single String or Serializable payload is stored, and so the key the
	 * target activity reads it back with.
	 */
	public static final String BEAN_KEY = "bean";

	public static void launch(Context context, Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an Activity, such as the application context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startActivityAndFinish(final Activity activity, final Intent intent, boolean anim) {
		activity.startActivity(intent);
		activity.finish();
		// overridePendingTransition runs right after startActivity and finish so the fade
		// animations apply to this transition.
		if (anim) {
			activity.overridePendingTransition(R.anim.fade_in_me, R.anim.fade_out_me);
		}
	}
	/**
	 * 跳转Activity
	 *
	 * @param context
	 * @param clazz
	 *            目标Activity的class
	 */
	public static void startActivity(Context context, Class<?> clazz) {
		// Puts an empty string under BEAN_KEY.
		startActivity(context, clazz, "");
	}

	/**
	 * 跳转Activity
	 *
	 * @param context
	 * @param clazz
	 *            指定的Activity的class
	 */
	public static void startActivity(Context context, Class<?> clazz, String message) {
		Bundle bundle = new Bundle();
		bundle.putString(BEAN_KEY, message);
		startActivity(context, clazz, bundle);
	}

	/**
	 * 跳转Activity
	 *
	 * @param context
	 * @param clazz
	 *            指定的Activity的class
	 * @param bean
	 *            要传递的数据
	 */
	public static void startActivity(Context context, Class<?> clazz, Serializable bean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BEAN_KEY, bean);
		startActivity(context, clazz, bundle);
	}

	/**
	 * 跳转Activity
	 *
	 * @param context
	 * @param clazz
	 *            指定的Activity的class
	 * @param bundle
	 *            要传递的数据
	 */
	public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
		// A null bundle is replaced with an empty one, so putExtras always gets a Bundle.
		if(bundle == null){ bundle = new Bundle();}

		Intent intent = new Intent();
		intent.setClass(context, clazz);
		intent.putExtras(bundle);

		launch(context,intent);
	}


	/**
	 * 跳转Activity 获取返回值
	 *
	 * @param context
	 * @param clazz
	 *            指定的Activity的class
	 * @param requestCode
	 *            请求码
	 */
	public static void startActivityForResult(Activity context, Class<?> clazz, int requestCode,Bundle bundle) {
		if(bundle == null){ bundle = new Bundle();}

		Intent intent = new Intent();
		intent.setClass(context, clazz);
		intent.putExtras(bundle);

		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// The result comes back to this activity's onActivityResult with the same requestCode.
		context.startActivityForResult(intent, requestCode);
	}

    public static void startActivityForResult(Activity context,int requestCode,Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivityForResult(intent, requestCode);
    }

	public static void startPreActivity(Context context, String nextActivityName, String nextActivityData,String title) {
		// Sends an empty description.
		startPreActivity(context,nextActivityName,nextActivityData,title,"");
	}

	public static void startPreActivity(Context context, String nextActivityName, String nextActivityData,String title,String desc) {
		// A null context makes the call do nothing, with no error.
		if (context == null) {
			return;
		}

		Intent intent = new Intent();
		// The class is named by a string and resolved inside the caller's package when the intent
		// runs. If no such activity is declared, startActivity throws ActivityNotFoundException.
		intent.setClassName(context.getPackageName(), "com.zalsafen.caiyue.ui.pre.PreActivity");
		intent.putExtra("extra_next_activity_name", nextActivityName);
		intent.putExtra("extra_next_activity_data", nextActivityData);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_desc", desc);

		// This flag is added whether or not the context is an Activity, so the screen always
		// starts with NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


}
