/*
 * Shows a list of CourseOption labels that the user can select, either one at a time or several,
 * and stores the choice in each option's own select flag. Binding styles each label by that flag
 * and installs a click handler that changes the flags and redraws the whole list. resetSelection
 * clears every flag, and getSelectedItem reads the flags back as a comma-joined id string plus,
 * for a single pick, its name. The list passed to the constructor is the one modified, so the
 * caller's list sees the same flags.
 */
package com.zalsafen.mirror.mvp.ui.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.course.bean.CourseOption;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.utils.StringConvertCentre;

import java.util.List;

public class CourseSelectionAdapter extends RecyclerView.Adapter<CourseSelectionAdapter.ViewHolder>{


    Context context;
    List<CourseOption> options;
    /**
     * When true, labels are shown through StringConvertCentre.getHour instead of the raw name.
     */
    private boolean hourFormat;
    /**
     * True makes a click clear the other selections, and false lets each option toggle on its own.
     */
    private boolean singleSelect = false;
    ItemClickListener listener;


    public CourseSelectionAdapter(Context context, List<CourseOption> options, boolean singleSelect, boolean isHourFormat) {
        this.hourFormat = isHourFormat;
        this.options = options;
        this.singleSelect = singleSelect;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        final CourseOption option = options.get(i);
        holder.label.setText(hourFormat ? StringConvertCentre.getHour(option.getName()) : option.getName());
        if (option.isSelect()) {
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_item_select));
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_item_no_select));
            holder.label.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // The click handler captures this option, and since notifyDataSetChanged rebinds every
        // visible row, each holder gets a handler for its current option again.
        holder.itemView.setOnClickListener((View v) -> {
            if (!singleSelect) {
                option.setSelect(!option.isSelect());
            } else {
                // In single mode a click on the chosen option deselects it, so having no selection
                // is allowed. A click on another option clears all flags first: with B selected,
                // tapping D leaves only D.
                if (option.isSelect()) {
                    option.setSelect(false);
                } else {
                    for (int j = 0; j < options.size(); j++) {
                        options.get(j).setSelect(false);
                    }
                    option.setSelect(true);
                }
            }
            notifyDataSetChanged();
        });
    }

    public void resetSelection() {
        if (options != null && options.size() != 0) {
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setSelect(false);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        // options must not be null here. resetSelection and getSelectedItem check for null, but
        // this method does not.
        return options.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_course_option, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.item_option_tv);
        }
    }


    public String[] getSelectedItem() {
        if (options != null && options.size() != 0) {
            // values[0] holds the selected ids joined with commas, and values[1] holds the
            // selected name only when exactly one name was joined.
            String[] values = new String[2];
            StringBuilder sb = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < options.size(); i++) {
                CourseOption o = options.get(i);
                if (o.isSelect()) {
                    sb.append(o.getId()).append(",");
                    names.append(o.getName()).append(",");
                }
            }
            String value = sb.toString();
            // The trailing comma is cut off: with ids 3 and 5 selected, sb is "3,5," and values[0]
            // becomes "3,5". With none selected it is null.
            values[0] = TextUtils.isEmpty(value) ? null : value.substring(0, value.length()-1);
            String name = names.toString();
            values[1] = null;
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(0, name.length()-1);//这个名称的拼接仅支持单选和 只有一个有值的情况使用，所以 如果有“,”分隔符，说明有到了列表的多选情况需要以ID拼接来获取名称。
                if (!name.contains(",")) {
                    values[1] = name;
                }
            }
            return values;
        }
        // Null here means there is no list or it is empty. A list with nothing selected instead
        // returns an array of two nulls.
        return null;
    }
}
