/*
 * Shows one measurement as a line chart header above a list of recorded values, and lets the user
 * add a value. initViews reads the position and name arguments and asks the presenter for that
 * field's data. The presenter answers through showPersonalData, which stores the response, draws
 * the chart and fills the list. The record button opens an input dialog; its value is checked
 * against the response's range, put into a map by putValue and saved through the presenter, and
 * showSaveResult then requests the same field again so the chart and list refresh. The name also
 * picks the list row style, the unit and the dialog layout.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lib.baseui.dialog.BaseDialog;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.common.log.LogUtils;
import com.lib.utils.date.DateUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.person.DataResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.DataListAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.DataPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.PersonalInfoContract;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(DataPresenter.class)
public class ChatContentFragment extends BaseFragment<PersonalInfoContract.Presenter> implements PersonalInfoContract.View2 {
    /**
     * Chart points, cleared and rebuilt on each showPersonalData call so no point from an earlier
     * response remains.
     */
    List<Entry> entryList = new ArrayList<>();
    LineChart lineChart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TextView dateView;
    TextView maxView;
    private TextView recordView;
    TextView minView;
    @BindView(R.id.button)
    Button button;
    Unbinder unbinder;
    DataListAdapter adapter;
    View headerView;
    private View emptyView;
    private String[] units;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the button and recycler view into the inflated view; the Unbinder is kept so
        // onDestroyView can clear them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears button and recyclerView and detaches the click listener; the fields stay null
        // until the view is created again.
        unbinder.unbind();

    }

    @Override
    public void init() {

        entries = new ArrayList<>();

    }

    @Override
    public void initViews() {
        // A missing "position" argument yields 0, for which putValue adds no key. The value
        // reaches the presenter as a string, so 2 becomes "2".
        position = getArguments().getInt("position");

        name = getArguments().getString("name");
        getPresenter().changeField("" + position);

    }

    @Override
    public void initListeners() {
        // Only the exact name "BMI" hides the record button; any other name keeps it visible.
        if (name.equals("BMI")) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
        // The header is inflated without a parent and later added as the adapter's header, so the
        // chart and summary texts scroll with the list.
        headerView = getLayoutInflater().inflate(R.layout.head_peodata, null);
        lineChart = headerView.findViewById(R.id.lineChart);
        dateView = headerView.findViewById(R.id.tv_date);
        maxView = headerView.findViewById(R.id.tv_max);
        recordView = headerView.findViewById(R.id.tv_record);
        recordView.setText(name + "记录");
        minView = headerView.findViewById(R.id.tv_lev);
        lineChart.setNoDataText("暂无数据");
        button.setText("记录" + name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        // The list style code depends on substrings of the name, checked in this order: a name
        // containing 心率 (heart rate) gets 2, 体重 (weight) gets 3, BMI gets 4, and anything else
        // gets 1.
        if (name.indexOf("心率") != -1) {
            adapter = new DataListAdapter(R.layout.item_data_peo, 2);
        } else if (name.indexOf("体重") != -1) {
            adapter = new DataListAdapter(R.layout.item_data_peo, 3);
        } else if (name.indexOf("BMI") != -1) {
            adapter = new DataListAdapter(R.layout.item_data_peo, 4);
        } else {
            adapter = new DataListAdapter(R.layout.item_data_peo, 1);

        }
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);

        // setUnit receives the full page name, not the unit string that showInputDialog picks.
        adapter.setUnit(name);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);

    }

    /**
     * Latest presenter response, null until showPersonalData runs. The dialog refuses to check
     * input while it is null, because the allowed range comes from it.
     */
    private DataResp data;
    /**
     * Page name from the arguments; it is empty until initViews reads it, and is matched by
     * substring throughout.
     */
    String name = "";

    @Override
    @OnClick(R.id.button)
    public void onClick(View v) {
        // Heart-rate pages use the dialog_heights layout and all others use dialog_height. Both
        // layouts must contain tv_company, tv_hide and tv_input, because the dialog code looks
        // them up.
        if (v.getId() == R.id.button) {
            if (name.indexOf("心率") != -1) {
                showInputDialog(R.layout.dialog_heights);

            } else {
                showInputDialog(R.layout.dialog_height);

            }
        }
    }

    /**
     * Field index from the arguments, 1 until initViews runs. putValue and the reload after saving
     * both use it.
     */
    int position = 1;


    /**
     * Builds and shows the input dialog. The unit label is bpm for heart-rate names, kg for weight
     * names and cm for everything else, including BMI. The dialog closes only on cancel or after a
     * value passes every check, so each failed check leaves it open with a toast.
     */
    private void showInputDialog(int layout) {
        String unit = "";
        if (name.indexOf("心率") != -1) {
            unit = "bpm";
        } else if (name.indexOf("体重") != -1) {
            unit = "kg";
        } else {
            unit = "cm";
        }

        BaseDialog.create(context, layout)
                .setText(R.id.tv_company, unit)
                .setText(R.id.tv_hide, "请输入当前" + name)
                .setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int position) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int position) {


                        EditText editText = view.findViewById(R.id.tv_input);
                        // An empty entry shows a prompt and returns without closing the dialog.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            UiToast.showMessage("请输入内容");
                            return;
                        }
                        String contentValue = editText.getText().toString();
                        BigDecimal input;
                        // BigDecimal keeps the exact typed digits, so 72.5 is compared and saved
                        // as 72.5. Text that is not a number ends here with an error toast.
                        try {
                            input = new BigDecimal(contentValue);
                        } catch (NumberFormatException e) {
                            UiToast.showMessage("请输入正确的数值");
                            return;
                        }
                        if (data == null) {
                            UiToast.showMessage("数据加载中，请稍后再试");
                            return;
                        }
                        // Both bounds come from the latest response, so a new range applies after
                        // each reload.
                        BigDecimal max = new BigDecimal(data.getRange().getMax());
                        BigDecimal min = new BigDecimal(data.getRange().getMin());
                        // The first half is true only when input is above max, and the second only
                        // when it is below min, so both bounds are inclusive. With min 30 and max
                        // 220, the inputs 220 and 30 pass while 220.1 and 29.9 are rejected.
                        // compareTo ignores scale, so 70.0 equals 70.
                        if ((input.compareTo(max) != -1 && input.compareTo(max) != 0) || (input.compareTo(min) != 1 && input.compareTo(min) != 0)) {
                            UiToast.showMessage("请输入最小" + data.getRange().getMin() + "最大" + data.getRange().getMax() + "的数值");
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            // putValue reads the fragment's position field, not this listener's
                            // parameter of the same name.
                            putValue(input, map);
                            getPresenter().saveInfo(map);
                            dialog.cancel();
                        }

                    }
                }).
                show((Activity) context);

    }

    /**
     * Maps the page position to the request key: 1 height, 2 weight, 3 bust, 4 waist, 5 hipline, 6
     * bmi, 7 hr_rest and 8 hr_max. Any other position leaves the map empty. For position 7 and
     * input 65 the map becomes {hr_rest=65}.
     */
    private void putValue(BigDecimal inputStr, Map<String, String> map) {
        if (position == 1) {
            map.put("height", inputStr.toString());
        } else if (position == 2) {
            map.put("weight", inputStr.toString());
        } else if (position == 3) {
            map.put("bust", inputStr.toString());
        } else if (position == 4) {
            map.put("waist", inputStr.toString());
        } else if (position == 5) {
            map.put("hipline", inputStr.toString());
        } else if (position == 6) {
            map.put("bmi", inputStr.toString());
        } else if (position == 7) {
            map.put("hr_rest", inputStr.toString());
        } else if (position == 8) {
            map.put("hr_max", inputStr.toString());
        }
    }

    @Override
    public void showSaveResult(base.http.api.ApiError apiError) {
        UiToast.showMessage("保存成功");
        // Reloads the same field after the toast, so the saved value shows up in the chart and
        // list through showPersonalData.
        getPresenter().changeField("" + position);
    }

    @Override
    public void handleClick(View v) {

    }

    private ArrayList<Entry> entries;

    @Override
    protected void loadData() {

    }

    @Override
    public void showPersonalData(DataResp data) {
        // Stored before anything else so the input dialog can read its range. A null response
        // clears the points but leaves the views as they were.
        this.data = data;
        entryList.clear();
        if (this.data != null) {
            // start_at is a numeric timestamp string. It is formatted with DATE_FORMATS[2], parsed
            // back with the same pattern and formatted again as yyyy-MM-dd. end_at goes the same
            // way on the next line, and the two are shown joined by a hyphen.
            final String startBy = DateUtils.formatDate(DateUtils.parseDate("" + DateUtils.formatDate(Long.parseLong(this.data.getStart_at()), DateUtils.DATE_FORMATS[2]), DateUtils.DATE_FORMATS[2]), "yyyy-MM-dd");
            final String endBy = DateUtils.formatDate(DateUtils.parseDate("" + DateUtils.formatDate(Long.parseLong(this.data.getEnd_at()), DateUtils.DATE_FORMATS[2]), DateUtils.DATE_FORMATS[2]), "yyyy-MM-dd");
            dateView.setText(startBy + "-" + endBy);
            maxView.setText(this.data.getRange().getMax());
            minView.setText(this.data.getRange().getMin());

            // Each list value becomes one point whose x is its index, so points are evenly spaced
            // whatever the gap between dates. A value that is not a number makes Float.parseFloat
            // throw.
            for (int i = 0; i < this.data.getList().size(); i++) {
                DataResp.ListBean dateBean = this.data.getList().get(i);

                Entry entry = new Entry();
                entry.setY(Float.parseFloat(dateBean.getValue()));
                entry.setX(i);
                entryList.add(entry);

            }

            // With no entries the chart keeps its no-data text, and the method returns before the
            // chart data and the list adapter are set.
            if (entryList.size() == 0) {
                lineChart.setNoDataText("暂无数据");
                lineChart.invalidate();
                return;
            }
            LineDataSet depositsDataSet = new LineDataSet(entryList, "");
            depositsDataSet.setColor(Color.parseColor("#5C7EF9"));
            depositsDataSet.setLineWidth(1.8f);
            depositsDataSet.setCircleColor(Color.parseColor("#4A41FE"));
            depositsDataSet.setDrawCircleHole(false);
            depositsDataSet.setCircleRadius(3f);
            depositsDataSet.setHighlightEnabled(false);
            // Both y axes are hidden, so only the x axis labels and the line show.
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getAxisLeft().setEnabled(false);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#A3A9AF"));
            xAxis.setTextSize(11f);
            xAxis.setAxisMinimum(0f);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawGridLinesBehindData(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Granularity 1 keeps x labels on whole indices, so each label lines up with one
            // point.
            xAxis.setGranularity(1f);
            Legend legend = lineChart.getLegend();
            legend.setForm(Legend.LegendForm.NONE);
            legend.setTextColor(Color.WHITE);
            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);
            LineData depositsData = new LineData(depositsDataSet);
            depositsData.setDrawValues(false);
            // Labels are built in the same index order as the points and formatted as MM/dd;
            // IndexAxisValueFormatter then maps x index i to label i.
            final List<String> mLabels = new ArrayList<>();
            for (int i = 0; i < this.data.getList().size(); i++) {
                DataResp.ListBean dateBean = this.data.getList().get(i);
                final String format = DateUtils.formatDate(DateUtils.parseDate("" + DateUtils.formatDate(Long.parseLong(dateBean.getDate_at()), DateUtils.DATE_FORMATS[2]), DateUtils.DATE_FORMATS[2]), "MM/dd");
                LogUtils.d("TTTTTTT", format);
                mLabels.add(format);


            }

            xAxis.setValueFormatter(new IndexAxisValueFormatter(mLabels));
            lineChart.setData(depositsData);
            lineChart.invalidate();

            // The list shows the same rows as the chart, in response order.
            adapter.setNewData(data.list);
        }


    }

    private void addItem(DataResp.ListBean listBean) {

        String dateAt = listBean.getDate_at();
        String dateTimes = DateUtils.formatDate(Long.parseLong(dateAt), DateUtils.DATE_FORMATS[2]);
        listBean.setDate_at(dateTimes);
        List<DataResp.ListBean> listBeans = new ArrayList<>();
        listBean.setDate_at(dateTimes);
        listBeans.add(listBean);
        adapter.setNewData(listBeans);

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.layout_chat_fragment;
    }

    @Override
    public void initData() {

    }
}
