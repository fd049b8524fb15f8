/*
 * Vertical settings row whose layout comes from resid and whose appearance comes from XML
 * attributes. fitDatas finds the child views and reads the PersonInfoHead attributes from attrs.
 * It uses the display type to choose which of the avatar, arrow image, nickname field and right
 * text are shown, then applies the label's text, size and colour. The child-view fields are public
 * so callers can fill them, and setTvRightContent updates the right text afterwards.
 */
package com.lib.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.common.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoHeadLayout extends BaseLinearViewGroup {

    public LinearLayout ll_sel_layout;
    public TextView tv_content;
    public TextView tv_right;
    public TextView tv_divide_line;
    public CircleImageView civ_head;
    public EditText et_nickname;
    public ImageView iv_right_img;
    public ImageView iv_left_img;

    public PersonInfoHeadLayout(Context context) {
        super(context);
    }

    public PersonInfoHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonInfoHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PersonInfoHeadLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Also switches this layout to vertical before returning the row's layout id.
     */
    @Override
    public int resid() {
        setOrientation(VERTICAL);
        return R.layout.layout_preson_info_head;
    }

    @Override
    public void fitDatas() {
        // The lookups return views only once the row layout has been inflated into this group.
        ll_sel_layout = (LinearLayout) findViewById(R.id.ll_sel_layout);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_divide_line = (TextView) findViewById(R.id.tv_divide_line);
        civ_head = (CircleImageView) findViewById(R.id.civ_head);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        iv_right_img = (ImageView) findViewById(R.id.iv_right_img);
        // Values are copied out before recycle, because the array cannot be read after it is
        // recycled.
        TypedArray arrays = getContext().obtainStyledAttributes(attrs, R.styleable.PersonInfoHead);
        ColorStateList textColor = arrays.getColorStateList(R.styleable.PersonInfoHead_pih_text_color);
        float textSize = arrays.getDimension(R.styleable.PersonInfoHead_pih_text_size, 0);
        String text = arrays.getString(R.styleable.PersonInfoHead_pih_text);
        String textRight = arrays.getString(R.styleable.PersonInfoHead_pih_text_right);
        // Returns -1 when the attribute is absent; that matches no case, so every child keeps the
        // visibility its layout gives it.
        int displayType = arrays.getInt(R.styleable.PersonInfoHead_pih_display_type, -1);
        arrays.recycle();
        // Each case sets the same four views, so the types differ only in what is shown: 0 shows
        // avatar and arrow, 1 the nickname field and arrow, 2 none of them, 3 the arrow only, and
        // 4 the right text and arrow.
        switch (displayType) {
            case HEAD://头像
                civ_head.setVisibility(View.VISIBLE);
                iv_right_img.setVisibility(View.VISIBLE);
                et_nickname.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                break;
            case NICKNAME://昵称
                civ_head.setVisibility(View.GONE);
                iv_right_img.setVisibility(View.VISIBLE);
                et_nickname.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.GONE);
                break;
            case CHANGE_DOUBLE://修改密码和登录密码
                civ_head.setVisibility(View.GONE);
                iv_right_img.setVisibility(View.GONE);
                et_nickname.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                break;
            case LOGOUT://退出登录
                civ_head.setVisibility(View.GONE);
                iv_right_img.setVisibility(View.VISIBLE);
                et_nickname.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                break;
            case SEX://性别
                civ_head.setVisibility(View.GONE);
                iv_right_img.setVisibility(View.VISIBLE);
                et_nickname.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                break;
        }
        // The size is in pixels from getDimension; 0 means unset and keeps the layout's size.
        if (textSize != 0) {
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != null) {
            tv_content.setTextColor(textColor);
        }
        // A null or empty label or right text keeps the layout's own text.
        if (!TextUtils.isEmpty(text)) {
            tv_content.setText(text);
        }
        if (!TextUtils.isEmpty(textRight)) {
            tv_right.setText(textRight);
        }
    }

    /**
     * Values of the display_type attribute; as compile-time constants they can serve as switch
     * labels.
     */
    private final int HEAD = 0;
    private final int NICKNAME = 1;
    private final int CHANGE_DOUBLE = 2;
    private final int LOGOUT = 3;
    private final int SEX = 4;

    /**
     * Null or empty content is ignored, so this cannot clear the right text.
     */
    public void setTvRightContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tv_right.setText(content);
        }
    }
}
