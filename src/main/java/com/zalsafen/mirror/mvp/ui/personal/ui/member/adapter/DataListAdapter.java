/*
 * Shows dated measurement records, turning each item's timestamp into a date string and writing
 * its value with a unit suffix chosen by the type given to the constructor.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.utils.date.DateUtils;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.person.DataResp;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class DataListAdapter extends BaseCustomAdapter<DataResp.ListBean> {

    int type;
    private String unit;

    public DataListAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder holder, DataResp.ListBean item) {


        // date_at is parsed with Long.parseLong, so a non-numeric string throws
        // NumberFormatException.
        String data = DateUtils.formatDate(Long.parseLong(item.getDate_at()), DateUtils.DATE_FORMATS[2]);

        TextView tvData = holder.getView(R.id.tv_data);
        tvData.setText(data);

        TextView tvValue = holder.getView(R.id.tv_value);
        // Types map to suffixes as 1 to cm, 2 to bpm and 3 to kg, while 4 shows the bare value.
        // For example, value 70 with type 3 shows "70kg".
        if(type==1){
            tvValue.setText(item.getValue()+"cm");
        }else if(type==3){
            tvValue.setText(item.getValue()+"kg");
        }else if(type==2){
            tvValue.setText(item.getValue()+"bpm");
        }else if(type==4){
            tvValue.setText(""+item.getValue());
        }
    }
}
