/*
 * Binds news items with a title, a date line and an expandable content text, and remembers each
 * item's expand state across view recycling. The expand listener stores a row's state in
 * expandStates under its data position, and each bind reads it back so a reused view shows the
 * state its item had. The content width is measured after the first bind and passed to later
 * bindText calls.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.mine.NewsResp;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;
import com.zalsafen.mirror.widget.ExpandableTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsAdapter extends BaseCustomAdapter<NewsResp.ListBean> {

    /**
     * Expand state per data position; a position with no entry is bound with state 0.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();
    private boolean hasHeader;
    private int textWidth;

    public NewsAdapter(int layoutResId,boolean isShowHeader) {
        super(layoutResId);
        this.hasHeader=isShowHeader;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsResp.ListBean item) {
        ExpandableTextView contentView = (ExpandableTextView) helper.getView(R.id.tv_content);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_date,formatDate(item.getCreated_at(), "1")+"  "+formatDate(item.getCreated_at(), "2"));

        //初始化textWidth
        if(textWidth == 0){
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    textWidth = contentView.getWidth();
                }
            });
        }

        // With a header at adapter position 0, subtracting 1 turns the tag and key into a data
        // index, e.g. the first news row at adapter position 1 uses key 0.
        if (hasHeader){
            contentView.setTag(helper.getAdapterPosition() - 1);
        }else {
            contentView.setTag(helper.getAdapterPosition());
        }

        contentView.setExpandListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer) {
                    expandStates.put((Integer) tag, view.getExpandState());
                }
            }

            @Override
            public void onShrink(ExpandableTextView textView) {

                Object tag = textView.getTag();
                if (tag != null && tag instanceof Integer) {
                    expandStates.put((Integer) tag, textView.getExpandState());
                }
            }
        });

        Integer state;
        if (hasHeader){
            state = expandStates.get(helper.getAdapterPosition() - 1);

        }else {
            state = expandStates.get(helper.getAdapterPosition());
        }
        contentView.bindText(
                item.getContent(),
                textWidth,
                state == null ? 0 : state);
    }


    /**
     * Converts a seconds timestamp to milliseconds, formats it as yyyy-MM-dd HH:mm:ss in the
     * default time zone, then slices it: characters 5 to 9 give MM-dd for type "1", and characters
     * 10 to 15 give " HH:mm", with a leading space, for any other type.
     */
    public static String formatDate(Long dateTime, String type) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(new Date(dateTime * 1000L));
        String year = format.substring(5, 10);
        String month = format.substring(10, 16);
        if (type.equals("1")) {
            return year;
        } else {
            return month;
        }
    }

    //时间戳转换
    public long parseTimestamp(String s) {
        long l = 0L;
        //设置好时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            //解析 将字符串s按照日期格式匹配转换为Date
            Date d = sdf.parse(s);
            //再将Date转成毫秒时间戳
            l = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //转换成秒
        l = l / 1000;
        return l;
    }
}
