/*
 * Bottom share sheet built as a dialog fragment. onCreateDialog inflates the share layout, wires
 * each option and the cancel button to this listener, and returns a cancelable AlertDialog.
 * onStart then anchors the window to the bottom edge, full width and with a slide animation. A tap
 * on an option is mapped to a share platform and passed to the registered listener, which also
 * closes the sheet. Cancel just dismisses it.
 */
package com.zalsafen.mirror.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BottomShareDialog extends DialogFragment implements View.OnClickListener {

    private View dialogView;
    private TextView cancelView;
    private LinearLayout wechatFriendsLayout;
    private LinearLayout wechatLayout;
    private LinearLayout qqLayout;
    private LinearLayout blogLayout;
    private View contentView;
    private Bitmap shareBitmap;

    private static final int OPTION_0 = 0;
    private static final int OPTION_1 = 1;
    private static final int OPTION_2 = 2;
    private static final int OPTION_3 = 3;

    private OnShareListener shareListener;

    /**
     * With no listener registered the tap does nothing and the sheet stays open; otherwise the
     * listener is told first, then the sheet closes.
     */
    private void notifyShare(SHARE_MEDIA share_media) {
        if (shareListener == null) {
            return;
        }
        shareListener.onShare(share_media);
        dismiss();
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public BottomShareDialog() {
    }

    /**
     * Instances should come from here, because onCreateDialog calls getArguments() without a null
     * check and a bare constructor leaves no arguments.
     */
    public static BottomShareDialog newInstance(String param1) {
        BottomShareDialog fragment = new BottomShareDialog();
        Bundle args = new Bundle();
        args.putString("tittle", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs contentView to be assigned already; onCreateDialog inflates it just before calling
     * this.
     */
    private void initViews() {
        //取消按钮
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        //微信好友分享
        wechatFriendsLayout = (LinearLayout) contentView.findViewById(R.id.ll_wechat_friends);
        //微信分享
        wechatLayout = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        //QQ分享
        qqLayout = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        //微博分享
        blogLayout = (LinearLayout) contentView.findViewById(R.id.ll_blog);

        wechatFriendsLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        //分享微博
        blogLayout.setOnClickListener(this);
        //分享QQ
        qqLayout.setOnClickListener(this);
    }

    private View createView() {
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_share, null);

        return dialogView;
    }

    /**
     * Called from onStart because the dialog window exists by then. Clearing the decor view's
     * padding lets the MATCH_PARENT width reach both screen edges.
     */
    private void setWindowStyle() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.bottom_meny_style;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Each share area maps to one platform constant, and any other clicked id is ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_wechat:
                notifyShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_wechat_friends:
                notifyShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_blog:
                notifyShare(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_qq:
                notifyShare(SHARE_MEDIA.QQ);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        getArguments().getString("tittle");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        contentView = createView();
        builder.setView(contentView);
        initViews();
        builder.setCancelable(true);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bitmap's pixel memory is released when the view goes, and the field is nulled so it
        // is never recycled twice.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        setWindowStyle();
    }



    /**
     * Receives the chosen platform; the sheet is dismissed right after the call returns.
     */
    public interface OnShareListener {
        void onShare(SHARE_MEDIA shareMedia);
    }
}
