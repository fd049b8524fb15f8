/*
 * Builds one row of a profile-editing screen from the PersonInfoItem XML attributes: fitDatas
 * looks up the row's child views, reads the attributes, and picks one of five display modes. The
 * mode decides whether the row shows an editable field, a sex icon with a label, or plain
 * right-hand text. The label, colours, icons and divider are applied after the mode, so attribute
 * text can override what a mode wrote. The sex shown on screen and the sexType field are set
 * together, by the SEX mode and by setSexIconText, and getTvRight reads back whatever the
 * right-hand text currently holds.
 */
package com.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.common.R;

public class PersonInfoItemLayout extends BaseLinearViewGroup {

    /**显示为文本类型（右边箭头）  默认*/
    private final int NICKNAME = 0;
    /**显示为sex类型（右边箭头）*/
    private final int SEX = 1;
    /**显示年龄类型（右边箭头）*/
    private final int AGE = 2;

    /**
     * Mode 3 shows the right-hand text but clears it, with no edit field. These private finals are
     * compile-time constants, which is what lets the switch in fitDatas use them as case labels.
     */
    private final int NICKNAME_TEXT = 3;

    private final int NORMAL = 4;//普通类型

    public LinearLayout ll_sel_layout;
    public TextView tv_content;
    public TextView tv_divide_line;
    public TextView tv_right;
    public ImageView iv_left_img;
    public ImageView iv_right_img;
    public EditText et_content;
    public ImageView iv_sex_img;

    /**默认是男  1男2女*/
    public String sexType = "1";

    public PersonInfoItemLayout(Context context) {
        super(context);
    }

    /**
     * The lookups run first because every later step writes into these views. findViewById only
     * finds children already in this view, so the layout from resid must be in place before this
     * runs. The TypedArray is recycled once all values are copied into locals.
     */
    @Override
    public void fitDatas() {
        ll_sel_layout = findViewById(R.id.ll_sel_layout);
        tv_content = findViewById(R.id.tv_content);
        tv_divide_line = findViewById(R.id.tv_divide_line);
        tv_right = findViewById(R.id.tv_right);
        iv_left_img = findViewById(R.id.iv_left_img);
        iv_right_img = findViewById(R.id.iv_right_img);
        et_content = findViewById(R.id.et_content);
        iv_sex_img = findViewById(R.id.iv_sex_img);
        TypedArray array = getContext().obtainStyledAttributes(this.attrs, R.styleable.PersonInfoItem);
        int text_color = array.getResourceId(R.styleable.PersonInfoItem_pii_text_color, 0);
        float text_size = array.getDimension(R.styleable.PersonInfoItem_pii_text_size, 0);
        String text = array.getString(R.styleable.PersonInfoItem_pii_text);
        String text_right = array.getString(R.styleable.PersonInfoItem_pii_text_right);
        int iv_left_src = array.getResourceId(R.styleable.PersonInfoItem_pii_left_src, 0);
        int iv_right_src = array.getResourceId(R.styleable.PersonInfoItem_pii_right_src, 0);
        boolean show_bottom_line = array.getBoolean(R.styleable.PersonInfoItem_pii_show_bottom_line, false);
        boolean show_left_icon = array.getBoolean(R.styleable.PersonInfoItem_pii_show_left_icon, false);
        boolean show_tv_right = array.getBoolean(R.styleable.PersonInfoItem_pii_show_tv_right, false);
        // This is -1 when the attribute is absent, which matches no case, so the visibilities and
        // texts from the layout file are left as they are.
        int display_type = array.getInt(R.styleable.PersonInfoItem_pii_display_type, -1);
        array.recycle();

        switch (display_type) {
            case NICKNAME:
                iv_right_img.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.VISIBLE);
                iv_sex_img.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                et_content.setHint("请输入昵称");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case SEX:
                iv_right_img.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.GONE);
                iv_sex_img.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.VISIBLE);
                // Resets sexType to "1" so the field agrees with the male icon and label set next;
                // setSexIconText later changes all three together.
                sexType = "1";
                iv_sex_img.setImageResource(R.drawable.sex_male);
                tv_right.setText("男");
                break;
            case AGE:
                iv_right_img.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.VISIBLE);
                iv_sex_img.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                et_content.setHint("请输入年龄");
                // The number input class limits the field to digits for age, while the nickname
                // mode above uses plain text input.
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case NICKNAME_TEXT:
                iv_right_img.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.GONE);
                iv_sex_img.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                // The text is cleared here, but the pii_text_right step below runs later and wins:
                // with pii_text_right="abc" the row ends up showing "abc".
                tv_right.setText("");
                break;
            case NORMAL:
                iv_right_img.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.GONE);
                iv_sex_img.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(text_right)) {
                    tv_right.setText(text_right);
                }
                break;
        }
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it twice; 0 means the attribute was not set and the layout's size stays.
        if(text_size!=0){
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
        }
        // text_color holds a colour resource id, not a colour value, and 0 means none was given.
        if (text_color != 0) {
            tv_content.setTextColor(getResources().getColor(text_color));
        }
        if (!TextUtils.isEmpty(text)) {
            tv_content.setText(text);
        }
        // This is applied for every mode after the switch, so in SEX mode a non-empty
        // pii_text_right replaces "男" while sexType stays "1".
        if(!TextUtils.isEmpty(text_right)){
            tv_right.setText(text_right);
        }

        if (show_bottom_line) {
            tv_divide_line.setVisibility(View.VISIBLE);
        } else {
            tv_divide_line.setVisibility(View.GONE);
        }

        if (show_left_icon) {
            iv_left_img.setVisibility(View.VISIBLE);
        } else {
            iv_left_img.setVisibility(View.GONE);
        }

        // 0 means no drawable was given, so the layout's own image is kept instead of being
        // replaced.
        if (iv_left_src != 0) {
            iv_left_img.setImageResource(iv_left_src);
        }
        if(iv_right_src != 0){
            iv_right_img.setImageResource(iv_right_src);
        }

    }

    /**
     * 设置性别图标文字
     * @param isMale true为男，false为女
     */
    public void setSexIconText(boolean isMale){
        // Icon, label and sexType change together so that getTvRight and sexType agree after this
        // call: male gives "男" and "1", female gives "女" and "2".
        if(isMale){
            iv_sex_img.setImageResource(R.drawable.sex_male);
            tv_right.setText("男");
            sexType = "1";
        }else{
            iv_sex_img.setImageResource(R.drawable.sex_female);
            tv_right.setText("女");
            sexType = "2";
        }
    }

    /**
     * Null or empty text is ignored, so this cannot clear the right-hand text; passing "" leaves,
     * say, "男" in place.
     */
    public void setTvRightContent(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_right.setText(text);
        }
    }

    /**
     * Returns the displayed right-hand text, for example "男" or "女" after setSexIconText, or
     * whatever setTvRightContent last wrote.
     */
    public String getTvRight() {
        return this.tv_right.getText().toString();
    }

    /**
     * Sets vertical orientation as a side effect and returns the layout resource that holds the
     * ids looked up in fitDatas.
     */
    @Override
    public int resid() {
        this.setOrientation(VERTICAL);
        return R.layout.layout_person_info_item;
    }


    public PersonInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonInfoItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PersonInfoItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
