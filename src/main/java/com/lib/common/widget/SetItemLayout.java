/*
 * Builds a settings-list row from the CommonMyItem XML attributes. fitDatas looks up the row's
 * views, copies the attributes into locals, then applies text, colour, size and icons, and sets
 * the visibility of the divider, switch, right-hand text, right image and left icon. There is no
 * display mode: each part is toggled by its own boolean, and the right image is the only toggled
 * part shown by default. setTvContent and setTvRight change the two texts later and ignore null or
 * empty input.
 */
package com.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.common.R;

public class SetItemLayout extends BaseLinearViewGroup {

    public LinearLayout ll_sel_layout;
    public TextView tv_content;
    public TextView tv_divide_line;
    public TextView tv_right;
    public ImageView iv_left_img;
    public ImageView iv_right_img;
    public SwitchButton switchButton;

    public SetItemLayout(Context context) {
        super(context);
    }

    /**
     * findViewById finds only children already in this view, so the layout from resid must be in
     * place before this runs. The TypedArray is recycled once all values are in locals.
     */
    @Override
    public void fitDatas() {
        ll_sel_layout = findViewById(R.id.ll_sel_layout);
        tv_content = findViewById(R.id.tv_content);
        tv_divide_line = findViewById(R.id.tv_divide_line);
        tv_right = findViewById(R.id.tv_right);
        iv_left_img = findViewById(R.id.iv_left_img);
        iv_right_img = findViewById(R.id.iv_right_img);
        switchButton = findViewById(R.id.sb_default);
        TypedArray array = getContext().obtainStyledAttributes(this.attrs, R.styleable.CommonMyItem);
        int text_color = array.getResourceId(R.styleable.CommonMyItem_myitem_text_color, 0);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX below; 0 means the size was not set
        // and the layout's size is kept.
        float text_size = array.getDimension(R.styleable.CommonMyItem_myitem_text_size, 0);
        String text = array.getString(R.styleable.CommonMyItem_myitem_text);
        String text_right = array.getString(R.styleable.CommonMyItem_myitem_text_right);
        int iv_left_src = array.getResourceId(R.styleable.CommonMyItem_myitem_left_src, 0);
        int iv_right_src = array.getResourceId(R.styleable.CommonMyItem_myitem_right_src, 0);
        boolean show_bottom_line = array.getBoolean(R.styleable.CommonMyItem_myitem_show_bottom_line, false);
        boolean show_switch_button = array.getBoolean(R.styleable.CommonMyItem_myitem_show_switch_button, false);
        boolean show_left_icon = array.getBoolean(R.styleable.CommonMyItem_myitem_show_left_icon, false);
        boolean show_tv_right = array.getBoolean(R.styleable.CommonMyItem_myitem_show_tv_right, false);
        // Defaults to true, so the right image shows unless the attribute is false, while the
        // other show flags default to false and hide their views.
        boolean show_iv_right = array.getBoolean(R.styleable.CommonMyItem_myitem_show_iv_right, true);
        array.recycle();

        if (text_size != 0) {
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
        }

        // A colour resource id, turned into a colour value through getResources; 0 means none was
        // given.
        if (text_color != 0) {
            tv_content.setTextColor(getResources().getColor(text_color));
        }

        if (!TextUtils.isEmpty(text_right)) {
            tv_right.setText(text_right);
        }

        if (!TextUtils.isEmpty(text)) {
            tv_content.setText(text);
        }

        if (show_bottom_line) {
            tv_divide_line.setVisibility(View.VISIBLE);
        } else {
            tv_divide_line.setVisibility(View.GONE);
        }

        if (show_switch_button) {
            switchButton.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.GONE);
        }

        // Only visibility changes here: the text set above stays in the TextView even when it is
        // hidden.
        if (show_tv_right) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }

        if(show_iv_right){
            iv_right_img.setVisibility(View.VISIBLE);
        }else{
            iv_right_img.setVisibility(View.GONE);
        }

        if (show_left_icon) {
            iv_left_img.setVisibility(View.VISIBLE);
        } else {
            iv_left_img.setVisibility(View.GONE);
        }

        // 0 means no drawable attribute was given, so the layout's own image is kept.
        if (iv_left_src != 0) {
            iv_left_img.setImageResource(iv_left_src);
        }
        if (iv_right_src != 0) {
            iv_right_img.setImageResource(iv_right_src);
        }

    }

    /**
     * Null or empty text is ignored, so a label cannot be cleared through this method; setTvRight
     * behaves the same way for the right-hand text.
     */
    public void setTvContent(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_content.setText(text);
        }
    }

    public void setTvRight(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_right.setText(text);
        }
    }

    @Override
    public int resid() {
        // Sets vertical orientation and returns the layout that holds the ids fitDatas looks up.
        this.setOrientation(VERTICAL);
        return R.layout.layout_set_item;
    }


    public SetItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SetItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
