/*
 * Lets the user edit a nickname and passes the result on by posting an EventBus event. initViews
 * fills the EditText from the "name" intent extra. init installs filters that drop a typed single
 * space and cap the text at 12 characters. The right button in the navigation bar posts a
 * PublicEvbus carrying the trimmed nickname and then closes the screen. A blank nickname shows a
 * prompt and keeps the screen open.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.menmber.PublicEvbus;

import org.greenrobot.eventbus.EventBus;

public class NickActivity extends BaseActivity {

    //#-------------------------------------------------------------------------
    // # Fields
    //#-------------------------------------------------------------------------
    @BindView(R.id.etName)
    EditText editText;
    /**
     * The nickname from the launching intent; it is null when the extra is absent.
     */
    String name;

    /**
     * Static, so it works on any EditText. LengthFilter(12) cuts input that would go past 12
     * characters; for example, a 13th typed character is dropped.
     */
    public static void setNameFilters( EditText mEt ){
        mEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        // Only a source that is exactly one space is dropped: returning "" rejects
                        // it, and null accepts the input unchanged. A pasted string with spaces
                        // inside, such as "a b", passes through.
                        if (" ".equals(source))
                            return "";
                        return null;
                    }

                }
        });
        // This keeps the space filter set above and adds the length limit.
        mEt.setFilters(new InputFilter[]{mEt.getFilters()[0], new InputFilter.LengthFilter(12)});
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        // Needs ButterKnife.bind to have filled editText before this runs.
        setNameFilters(editText);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_nick;
    }

    @Override
    public void initViews() {
        name = getIntent().getStringExtra("name");
        editText.setText(name);
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, R.string.mine_nick).setImageRes(R.id.navigation_right_btn, R.mipmap.icon_topyes)
                .setOnClick(R.id.navigation_right_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name made only of spaces, such as a pasted "   ", counts as empty
                // and is rejected.
                String nick = editText.getText().toString().trim();
                if (nick.equals("")) {
                    UiToast.showMessage("请输入昵称");
                    return;
                }
                // The nickname goes in the first constructor argument and the other four are empty
                // strings. finish runs only after the post.
                EventBus.getDefault().post(new PublicEvbus(nick, "", "", "", ""));
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

}
