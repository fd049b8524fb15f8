package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import java.util.LinkedHashMap;
import java.util.Map;

/** Test support for the membership screens: member fields on the server and the redeem-code dialog. */
public final class MemberScreens {
    private MemberScreens() {
    }

    /** A "member" field: a membership of this type (1 main, 2 sub-account) running until expire (epoch s). */
    public static Map<String, Object> member(int type, long expire) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("type", type);
        member.put("is_member", 1);
        member.put("is_buy", type == 1 ? 1 : 0);
        member.put("expire", expire);
        return member;
    }

    /** One field of the user's membership as the server stores it. */
    public static int member(String phone, String key) {
        return ((Number) ((Map<?, ?>) Stage.server().getUserField(phone, "member")).get(key)).intValue();
    }

    /** The text of the toast shown last, also when it has a view of its own (as utilcode's ToastUtils makes). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens the redeem-code dialog through the entry, types the code and confirms; returns the dialog. */
    public static Dialog redeem(Activity screen, int entryId, String code) {
        screen.findViewById(entryId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_code)).setText(code);
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        return dialog;
    }
}
