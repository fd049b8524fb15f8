package com.zalsafen.mirror.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zalsafen.mirror.R;

import java.util.ArrayList;

/**
 * Sets up a transparent, non-touchable chart for two blood-pressure series and keeps the chart so
 * data can be supplied later through updateData.
 */
public class BloodPressureChart {
    private final LineChart chart;

    public BloodPressureChart(LineChart chart, Context context, final String[] labels, int xCount, int yCount){
        this.chart = chart;
        // 背景
        chart.setBackgroundColor(Color.TRANSPARENT);
        // 描述
        chart.getDescription().a(false);
        // 无触摸
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);

        // 缩放
        chart.setScaleEnabled(false);
        // 边框
        chart.setBorderWidth(1);
        chart.setBorderColor(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        chart.setDrawBorders(true);
        chart.setDrawGridBackground(false);

        // This overrides setDrawBorders(true) above, so the chart ends up without a border
        // whatever width and colour were set.
        chart.setDrawBorders(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(false);
        xAxis.a(8f);
        xAxis.a(createFont(context));
        xAxis.a(xCount, true);
        // With null labels no formatter is installed, and the axis keeps its default text.
        if (labels != null) {
            xAxis.a(new b.c.a.a.f.e_2() {
                @Override
                public String a(float value, AxisBase axis) {
                    // The value is truncated to an index. Negative or past-the-end positions get
                    // an empty label, and an empty array always gives "", so the % never divides
                    // by zero.
                    if (value >= 0 && (int)value < labels.length) {
                        return labels[(int) value % labels.length];
                    }
                    return "";
                }
            });
        }
        // x轴指标线
        xAxis.a(false);
        YAxis leftAxis = chart.getAxisLeft();
        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.a(false);

        leftAxis.i(false); // 不显示最后一个标签
        leftAxis.b(10f, 10f, 0f);
        leftAxis.c(ContextCompat.getColor(context, R.color.white));
        leftAxis.d(1f);
        leftAxis.c(false);
        leftAxis.j(0.5f);
        leftAxis.d(ContextCompat.getColor(context, R.color.transparent_white_30));
        leftAxis.a(yCount, true);
        leftAxis.a(8f);
        leftAxis.a(createFont(context));
        leftAxis.a(Color.WHITE);
        leftAxis.h(50f);// 最小值
        leftAxis.f(200f);// 最大值
        leftAxis.f(true); // 绘制轴标签之间的文本
        xAxis.f(true);

        //去掉线性图表的图例
        Legend l = chart.getLegend();
        l.a(Legend.LegendForm.LINE);
        l.a(false);
    }

    /**
     * Loads a new Typeface from assets on each call. The file must exist under assets/font, or
     * createFromAsset throws.
     */
    public Typeface createFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/DINCond-Bold_1.ttf");
    }

    public void updateData(ArrayList<Entry> shrinkValues, ArrayList<Entry> relaxValues, Context context){
        // If the chart already has data, only the set at index 0 gets new values, namely
        // shrinkValues. Otherwise both sets are built and attached.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).d() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) chart
                    .getData()).a(0);
            set1.c(shrinkValues);
            set1.L0();

            ((LineData) chart.getData()).n();
            chart.r();
        } else {
            // 舒张压
            LineDataSet set1 = new LineDataSet(relaxValues,"舒张压");
            set1.b(false);
            set1.c(false);
            set1.i(ContextCompat.getColor(context, R.color.white));
            set1.j(2f);
            set1.i(false);
            set1.m(Color.WHITE);
            set1.h(1f);
            set1.j(true);
            set1.b(9f);
            set1.a(10f,5f,0f);
            set1.a(new b.c.a.a.f.f_2() {
                @Override
                public float a(b.c.a.a.h.b.f_2 dataSet, b.c.a.a.h.a.g dataProvider) {
                    return chart.getAxisLeft().m();
                }
            });
            set1.l(ContextCompat.getColor(context, R.color.red_F86152));
            set1.d(false);

            // 收缩压
            LineDataSet set2 = new LineDataSet(shrinkValues,"收缩压");
            set2.b(false);
            set2.c(false);
            // 设置虚线形状
            set2.b(10f, 5f,0f);
            set2.i(ContextCompat.getColor(context, R.color.transparent_white_70));
            set2.j(2f);
            set2.i(true);
            set2.i(1f);
            set2.n(ContextCompat.getColor(context, R.color.color_FEA769));
            set2.m(Color.WHITE);
            set2.h(1f);
            set2.j(true);
            set2.b(9f);
            set2.a(10f,5f,0f);
            set2.d(false);

            set2.a(new b.c.a.a.f.f_2() {
                @Override
                public float a(b.c.a.a.h.b.f_2 dataSet, b.c.a.a.h.a.g dataProvider) {
                    return chart.getAxisLeft().m();
                }
            });
            set2.l(ContextCompat.getColor(context, R.color.red_F86152));
            // List order fixes the set indices: index 0 is diastolic and index 1 is systolic.
            ArrayList<b.c.a.a.h.b.f_2> dataSets = new ArrayList<b.c.a.a.h.b.f_2>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2); // add the datasets
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    public void refresh(){
        chart.f();
    }
}
