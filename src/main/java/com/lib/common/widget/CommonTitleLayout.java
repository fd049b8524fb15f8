/*
 * Title bar with four parts: a back area, a centre title, right-hand text and a right-hand icon
 * area. The base class inflates include_common_titile (returned by resid) and then calls fitDatas,
 * which binds the views and reads the CommonTitle attributes. Those attributes show or hide two
 * divider lines and pick which of the four parts are visible through ct_display_type. They also
 * fill in the title, right text and right icon, and set a shared text color. The public view
 * fields let callers change the bar after construction, and setTitle replaces the centre text
 * later.
 */
package com.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.common.R;

/**
 * @category 自定义标题栏
 */

public class CommonTitleLayout extends BaseLinearViewGroup {


    public LinearLayout ll_back;
    public LinearLayout ll_right;
    public TextView tv_title;
    public TextView tv_right;
    public ImageView iv_back;
    public ImageView iv_right;

    public View v_title_line;
    public View v_title_line10;

    public LinearLayout ll_title_out_layout;

    public CommonTitleLayout(Context context) {
        super(context);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void fitDatas() {


        ll_title_out_layout = findViewById(R.id.ll_title_out_layout);
        ll_back = findViewById(R.id.ll_back);
        ll_right = findViewById(R.id.ll_right);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        iv_back = findViewById(R.id.iv_back);
        iv_right = findViewById(R.id.iv_right);
        v_title_line = findViewById(R.id.v_title_line);
        v_title_line10 = findViewById(R.id.v_title_line10);
        // attrs comes from the base class; with the one-argument constructor it is null, and every
        // value below then falls back to its default.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        // Resource id of a color, 0 when the attribute is absent; it is resolved with getColor
        // further down.
        int color = t.getResourceId(R.styleable.CommonTitle_ct_text_color, 0);
        int right = t.getResourceId(R.styleable.CommonTitle_ct_right_src, 0);
        String title = t.getString(R.styleable.CommonTitle_ct_center_text);
        String rightText = t.getString(R.styleable.CommonTitle_ct_right_text);
        boolean is_title_line = t.getBoolean(R.styleable.CommonTitle_ct_is_show_line, false);
        boolean is_title_line10 = t.getBoolean(R.styleable.CommonTitle_ct_is_show_line10, false);
        // When the attribute is absent the value is -1, which reaches the default case and leaves
        // the visibility set in the layout file.
        int display_type = t.getInt(R.styleable.CommonTitle_ct_display_type, -1);
        t.recycle();
        if (is_title_line) {
            v_title_line.setVisibility(VISIBLE);
        } else {
            v_title_line.setVisibility(GONE);
        }

        if (is_title_line10) {
            v_title_line10.setVisibility(VISIBLE);
        } else {
            v_title_line10.setVisibility(GONE);
        }
        // The cases are private final ints with constant values, so they can be used as case
        // labels and are ready even though this runs during the superclass constructor.
        switch (display_type) {


            case ONE_TWO:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(GONE);
                break;
            case ONE_TWO_THREE:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(VISIBLE);
                ll_right.setVisibility(GONE);
                break;
            // Type 6 shows the back area, the title and the right icon area, and hides the right
            // text.
            case ONE_TWO_FOUR:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(VISIBLE);
                break;
            case ONE_THREE:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(VISIBLE);
                ll_right.setVisibility(GONE);
                break;
            case ONE_FOUR:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(VISIBLE);
                break;
            case TWO_FOUR:
                ll_back.setVisibility(GONE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(VISIBLE);
                break;

            case TWO:
                ll_back.setVisibility(GONE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(GONE);
                break;
            case THREE:
                ll_back.setVisibility(GONE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(VISIBLE);
                ll_right.setVisibility(GONE);
                break;
            case FOUR:
                ll_back.setVisibility(GONE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(VISIBLE);
                break;
            case ONE:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(GONE);
                break;
            default:
                break;
        }


        // Missing title or right text leaves the text from the layout; an icon or color id of 0
        // likewise changes nothing.
        setTitle(title);
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
        }
        if (0 != right) {
            iv_right.setImageResource(right);
        }
        if (0 != color) {
            // One color is applied to both the title and the right text.
            tv_title.setTextColor(getResources().getColor(color));
            tv_right.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Codes 0 to 3 show a single part (back, title, right text, right icon area). Codes 4 to 9
     * show the combinations named by the digits, and anything else leaves visibility unchanged.
     */
    final private int ONE = 0;//back

    final private int TWO = 1;//title
    final private int THREE = 2;//right
    final private int FOUR = 3;//rightView
    //组合

    final private int ONE_TWO = 4;
    final private int ONE_TWO_THREE = 5;
    final private int ONE_TWO_FOUR = 6;
    final private int ONE_THREE = 7;
    final private int ONE_FOUR = 8;

    final private int TWO_FOUR = 9;

    @Override
    public int resid() {
        // Sets the orientation again and supplies the layout that BaseLinearViewGroup inflates
        // before calling fitDatas.
        setOrientation(HORIZONTAL);
        return R.layout.include_common_titile;
    }




    /**
     * Empty or null titles are ignored so the current text stays; tv_title exists only after
     * fitDatas has run.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }
}
