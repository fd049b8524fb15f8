/*
 * Provides one input row of a login or registration form, whose behaviour is chosen by a
 * display_type attribute: a phone field, an SMS-code field with a code button, or a password field
 * with an eye icon that toggles masking. fitDatas reads raw attributes from the AttributeSet under
 * nameSpace and configures the EditText through one of the type methods. It then creates the
 * countdown timer bound to the code button and wires the click and focus listeners. Clicks on the
 * code button and on the eye go to one shared callback, which either setter can set, with the
 * clicked view as the argument. The timer is cancelled when the view is detached.
 */
package com.lib.common.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.common.R;

public class RegistersCommonLayout extends BaseLinearViewGroup {
    public View mLineView;
    public ImageView mTitleFuncIv;
    public EditText mEditTv;
    public ImageView mEyeFuncIv;
    public View mTouchStatView;
    public View mLine00View;
    private int mHintColor;
    private int mEditTvColor;
    /**
     * True while the password is masked, whatever the name suggests: passwordType sets it true,
     * and showPasswordLogical flips it, revealing the text when it becomes false.
     */
    public boolean isShowPassword;

    public TextView mTvCode;
    public boolean isPass = false;
    /**
     * Holds the custom hint from the hint attribute, kept as "" when the attribute is absent so
     * that phoneType falls back to its default hint.
     */
    private String mHint = "";

    /**
     * 验证码长度
     */
    public static final int VERIFY_CODE_LENGHT = 6;
    /**
     * 手机号码长度
     */
    public static final int PHONE_LENGHT = 11;
    /**
     * 普通类型
     */
    public static final int NORMAL = 0;
    /**
     * 验证码类型
     */
    public static final int SMSCODE = 1;
    /**
     * 密码类型
     */
    public static final int PASSWORD = 2;
    /**
     * 验证码类型
     */
    public static final int VERIFY = 3;
    /**
     * Has the same value as VERIFY, 3, so a tag or type of 3 compares equal to both.
     */
    public static final int OTHER = 3;
    /**
     * 手机号码类型
     */
    public static final int PHONE = 4;

    /**
     * setSmsVerifyCodeCallback and setCallback both write this field, so whichever is called last
     * replaces the other. Listeners receive either mTvCode or mEyeFuncIv, which tells them the
     * source of the click.
     */
    View.OnClickListener mOnClickListener;

    public RegistersCommonLayout setSmsVerifyCodeCallback(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public int resid() {
        // Sets vertical orientation and returns the layout that must contain every id fitDatas
        // looks up.
        this.setOrientation(VERTICAL);
        return R.layout.login_style2_comm_regorlogin_layout;
    }

    /**
     * @param show true显示touch状态，false隐藏
     */
    public void setLineShow(boolean show) {
        // Only visibility changes here; the focus listener from watch separately sets this view's
        // selected state.
        if (show) {
            //touch
            mTouchStatView.setVisibility(VISIBLE);
        } else {
            mTouchStatView.setVisibility(GONE);
        }
    }

    /**
     * Every attribute read is skipped when attrs is null, such as when the view is built with only
     * a Context. The field then keeps the layout's own input type and hint, and the timer and
     * click listeners are still set up.
     */
    @Override
    public void fitDatas() {
        mTitleFuncIv = (ImageView) findViewById(R.id.title_func_iv);
        mLineView = findViewById(R.id.divier_line_view);
        mTouchStatView = findViewById(R.id.touch_status_func_view);
        mLine00View = findViewById(R.id.divier_line_func00_view);
        mEditTv = (EditText) findViewById(R.id.et_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        // Tags are boxed Integers, and the code button is tagged VERIFY (3) whatever the display
        // type.
        mTvCode.setTag(VERIFY);
        mEyeFuncIv = (ImageView) findViewById(R.id.eye_func_iv);

        if (attrs != null) {
            // This is -1 when missing, which falls to the default branch and leaves the EditText
            // unconfigured. Only 0, 1 and 2 are handled, so a value of 3 or 4 also does nothing.
            int mDisplayType = attrs.getAttributeIntValue(nameSpace,
                    "display_type", -1);

            // -1 marks an absent colour resource for both colour attributes.
            mHintColor = attrs.getAttributeResourceValue(nameSpace,
                    "hint_color", -1);
            mEditTvColor = attrs.getAttributeResourceValue(nameSpace,
                    "edit_txt_color", -1);
            mHint = attrs.getAttributeValue(nameSpace,
                    "hint");
            // getAttributeValue gives null when the attribute is missing; normalising to "" keeps
            // mHint from being null.
            if (TextUtils.isEmpty(mHint)) {
                mHint = "";
            }

            if (mHintColor != -1) {
                mEditTv.setHintTextColor(getResources().getColor(mHintColor));
            }
            if (mEditTvColor != -1) {
                mEditTv.setTextColor(getResources().getColor(mEditTvColor));
            }

            switch (mDisplayType) {
                case SMSCODE://验证码类型
                    mTvCode.setVisibility(VISIBLE);
                    mEyeFuncIv.setVisibility(GONE);
                    mLineView.setVisibility(GONE);
                    // SMS mode hides the divider and tags the field VERIFY. verifyCodeType then
                    // applies the code hint, the phone-class keyboard and the 6-character
                    // constant.
                    mEditTv.setTag(VERIFY);
                    verifyCodeType();
                    break;
                case PASSWORD://密码类型
                    mTvCode.setVisibility(GONE);
                    mEyeFuncIv.setVisibility(VISIBLE);
                    // passwordType also sets isShowPassword true, so the first eye click reveals
                    // the text.
                    passwordType();
                    break;
                case NORMAL://普通类型
                    mTvCode.setVisibility(GONE);
                    mEyeFuncIv.setVisibility(GONE);
                    mEditTv.setTag(PHONE);
                    phoneType();
                    break;
                default:
                    break;
            }
            //图标资源
            int left_iconSrc = attrs.getAttributeResourceValue(nameSpace, "left_iconSrc", 0);
            int right_iconSrc = attrs.getAttributeResourceValue(nameSpace, "right_iconSrc", 0);
            mTitleFuncIv.setImageResource(left_iconSrc);
            mEyeFuncIv.setImageResource(right_iconSrc);
            boolean isShow = attrs.getAttributeBooleanValue(nameSpace, "show_left_iv", false);
            if (isShow) {
                mTitleFuncIv.setVisibility(VISIBLE);
            } else {
                mTitleFuncIv.setVisibility(GONE);
            }
        }

        // The timer is created after the lookups because it is bound to mTvCode, and start must
        // not be called before fitDatas has created it.
        mCountDownTimer = new CountDownTimerUtils(mTvCode);
        mTvCode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs before the isPass check, so it fires on every click of the
                // code button.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mTvCode);
                }
                if (isPass) {
                    return;
                }
            }
        });
        mEyeFuncIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Masking toggles before the callback runs, so the callback sees the new
                // isShowPassword state.
                showPasswordLogical();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mEyeFuncIv);
                }
            }
        });
        //逻辑处理
        watch();
    }

    public RegistersCommonLayout verifyCodeType() {
        mEditTv.setHint("请输入验证码");
        mEditTv.setInputType(InputType.TYPE_CLASS_PHONE);
        // VERIFY_CODE_LENGHT (6) is passed to InputFilterUtil along with the field;
        // TYPE_CLASS_PHONE gives a dial-style keyboard for the numeric code.
        InputFilterUtil.inputFilter(mEditTv, VERIFY_CODE_LENGHT);
        return this;
    }

    /**
     * Uses the same hint and length constant as phoneType, but with a plain text keyboard, and it
     * does not read mHint.
     */
    public RegistersCommonLayout ohtherType() {
        mEditTv.setHint("请输入手机号");
        mEditTv.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilterUtil.inputFilter(mEditTv, PHONE_LENGHT);
        return this;
    }

    public RegistersCommonLayout phoneType() {
        // A hint attribute, when given, replaces the default phone hint. mHint is read only here,
        // so the other types always use their fixed hints.
        if(TextUtils.isEmpty(mHint)){
            mEditTv.setHint("请输入手机号");
        }else{
            mEditTv.setHint(mHint);
        }
        mEditTv.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilterUtil.inputFilter(mEditTv, PHONE_LENGHT);
        return this;
    }

    public RegistersCommonLayout passwordType() {
        return passwordType("请输入密码");
    }

    public RegistersCommonLayout passwordType(String hint) {
        mEditTv.setHint(hint);
        // The text class with the password variation makes the field start out masked, and the
        // flag below records that state for showPasswordLogical.
        mEditTv.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        isShowPassword = true;
        // Called without a length, unlike the phone and code types.
        InputFilterUtil.inputFilter(mEditTv);
        return this;
    }

    public RegistersCommonLayout watch() {
        mEditTv.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Ties the indicator's selected drawable state to the field's focus, so a
                // state-list background can mark the focused row.
                mTouchStatView.setSelected(hasFocus);
            }
        });
        return this;
    }

    public RegistersCommonLayout setCallback(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public RegistersCommonLayout setTitleFuncIv(int resId) {
        mTitleFuncIv.setImageResource(resId);
        return this;
    }

    public RegistersCommonLayout setEyeFuncIv(int resId) {
        // Keeps the eye and the code button from showing together: while the code button is
        // visible, the icon is still set but stays hidden.
        if (mTvCode.getVisibility() == VISIBLE) {
            mEyeFuncIv.setVisibility(GONE);
        } else {
            mEyeFuncIv.setVisibility(VISIBLE);
        }
        mEyeFuncIv.setImageResource(resId);
        return this;
    }

    public RegistersCommonLayout showPasswordLogical() {
        // When true, the field switches to HideReturnsTransformationMethod with the open-eye icon
        // and the flag becomes false. The else branch masks again with
        // PasswordTransformationMethod and the closed-eye icon.
        if (isShowPassword) {
            isShowPassword = false;
            mEyeFuncIv.setImageResource(R.drawable.loginstyle_ic_eye_open);
            mEditTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            isShowPassword = true;
            mEyeFuncIv.setImageResource(R.drawable.loginstyle_ic_eye_close);
            mEditTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end after the method change, for example at index 8 for an
        // 8-character password.
        mEditTv.setSelection(0);
        mEditTv.setSelection(mEditTv.getText().length());
        return this;
    }

    private CountDownTimerUtils mCountDownTimer;

    /**
     * Starts the countdown on mTvCode only when isStar is true; false does nothing.
     */
    public void start(boolean isStar) {
        if (isStar) {
            mCountDownTimer.doStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is null when fitDatas never ran. Otherwise the countdown bound to mTvCode is
        // cancelled before the view leaves the window.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public RegistersCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RegistersCommonLayout(Context context) {
        super(context);
    }

    public RegistersCommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegistersCommonLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
