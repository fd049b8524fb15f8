/*
 * Shows the new version and its description from the VersionModel passed through setData. The
 * update button closes this dialog and opens UpdatingDialog on the same model, and the cancel
 * button just closes it. When forceUpdate is true, the cancel button is hidden and back-key
 * presses and outside touches are ignored.
 */
package com.zalsafen.mirror.widget.update;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.home.VersionModel;
import com.zalsafen.mirror.widget.dialog.BaseDialogFragment;

public class UpdateTipDialog extends BaseDialogFragment<VersionModel> implements View.OnClickListener {

    private static final String KEY_FORCE_UPDATE = "force_update";

    /**
     * Comes from the constructor. It is written to the saved state, so a dialog re-created through
     * the no-argument constructor gets it back in onCreate.
     */
    private boolean forceUpdate = false;


    @SuppressLint("ValidFragment")
    public UpdateTipDialog(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public UpdateTipDialog() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the fallback when the bundle lacks the key.
            forceUpdate = savedInstanceState.getBoolean(KEY_FORCE_UPDATE, forceUpdate);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FORCE_UPDATE, forceUpdate);
    }

    private TextView tvVersion;
    private TextView tvContent;
    private Button updateButton;
    private Button cancelButton;
    private VersionModel versionModel;

    @Override
    protected void initData() { }

    @Override
    protected void initViews() {
        tvVersion = contentView.findViewById(R.id.tv_newst_version);
        tvContent = contentView.findViewById(R.id.tv_content);
        updateButton = contentView.findViewById(R.id.btn_update);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // data must be set before the dialog is shown; a null model makes getVersion() throw.
        versionModel = data;
        tvVersion.setText(versionModel.getVersion());
        tvContent.setText(versionModel.getDesc());
        cancelButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }
    @Override
    protected boolean isCancelableDialog() { return false; }

    @Override
    protected int getLayoutId() { return R.layout.dialog_update_tip; }

    @Override
    protected int getContentHeight() { return 1; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (forceUpdate) {
            final Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                // Returning true for the back key consumes both its down and up events, so the
                // dialog stays open; other keys pass through.
                dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // 返回键处理
                        return true;
                    }
                    return false;
                });
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update: // 更新
                // Without a FragmentManager the next dialog cannot be shown, so the click does
                // nothing and this dialog stays open.
                if (getFragmentManager() == null) {
                    return;
                }
                dismiss();
                // 显示更新
                UpdatingDialog dialog = new UpdatingDialog();
                dialog.setData(versionModel);
                dialog.show(getFragmentManager(), "myAlert");
                break;
            case R.id.btn_cancel:// 取消
                dismiss();
                break;
            default:
                break;
        }

    }
}
