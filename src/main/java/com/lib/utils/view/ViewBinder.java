/*
 * Setters that copy a string into a text, radio, edit or image view only when it is non-empty;
 * otherwise they leave the view's current content in place. Two more helpers lock views against
 * interaction. No method keeps state, and each acts only on the view passed in.
 */
package com.lib.utils.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lib.utils.image.ImageLoader;

public class ViewBinder {

    public static void setRadioText(RadioButton tv, String value) {
        if (!TextUtils.isEmpty(value)) {
            tv.setText(value);
        }
    }

    /**
     * The value is parsed as HTML, so its tags render as formatting instead of appearing
     * literally.
     */
    public static void setHtmlText(TextView tv, String value) {
        if (!TextUtils.isEmpty(value)) {
            tv.setText(Html.fromHtml(value));
        }
    }

    public static void setEditText(EditText etText, String value) {
        if (!TextUtils.isEmpty(value)) {
            etText.setText(value);
        }
    }

    /**
     * In view mode an empty value is replaced by a fixed placeholder, so the field is not left
     * blank. In edit mode an empty value leaves the field untouched, as in the other setters.
     */
    public static void setEditTextOrPlaceholder(EditText et, String value, boolean isViewStatus) {
        if (isViewStatus) {
            if (!TextUtils.isEmpty(value)) {
                et.setText(value);
            } else {
                et.setText("暂无记录");
            }
        } else {
            if (!TextUtils.isEmpty(value)) {
                et.setText(value);
            }
        }
    }

    public static void disableView(View et) {
        et.setFocusableInTouchMode(false);
        et.setClickable(false);
        et.setFocusable(false);
        et.setEnabled(false);
    }

    /**
     * Beyond what disableView does, this also clears the key listener, so the field no longer
     * accepts typed input.
     */
    public static void disableEditText(EditText et) {
        et.setFocusableInTouchMode(false);
        et.setClickable(false);
        et.setFocusable(false);
        et.setKeyListener(null);
        et.setEnabled(false);
    }

    public static void setText(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * Empty URLs never reach ImageLoader, so the view keeps whatever image it already shows.
     */
    public static void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(view, url);
        }
    }
}
