/*
 * Small helpers: a string emptiness check that also treats the text null as empty, and a toast
 * shower with an optional app hook.
 */
package com.lib.common.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.lib.common.host.HostHelper;

public class Tools {

    public static final String NULL = "null";

    public static boolean isEmpty(String msg) {
        // Case-insensitive, so "NULL" or "Null" also count as empty.
        if (NULL.equalsIgnoreCase(msg)) {
            return true;
        }
        return TextUtils.isEmpty(msg);
    }

    public static ToastImpl MTOASTIMPL = null;

    /**
     *  显示Toast
     */
    public static void showToast(String msg) {
        // The hook runs in addition to the system Toast, not instead of it, so both are shown.
        if(null != MTOASTIMPL){
            MTOASTIMPL.showToast(msg);
        }
        Toast.makeText(HostHelper.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public interface ToastImpl{

        void showToast(String msg);
    }

}
