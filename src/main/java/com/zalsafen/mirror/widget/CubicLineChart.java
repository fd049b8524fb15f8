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
 * Transparent, non-touchable single-series chart in the same style as BloodPressureChart, with the
 * series drawn as a cubic curve.
 */
public class CubicLineChart {
    private final LineChart chart;

    public CubicLineChart(LineChart chart, Context context, final String[] labels, int xCount, int yCount){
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

        // This overrides setDrawBorders(true) above, so no border is drawn.
        chart.setDrawBorders(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(false);
        xAxis.a(8f);
        xAxis.a(createFont(context));
        xAxis.a(xCount, true);
        // With null labels the axis keeps its default text.
        if (labels != null) {
            xAxis.a(new b.c.a.a.f.e_2() {
                @Override
                public String a(float value, AxisBase axis) {
                    // The index is checked first: negative or past-the-end positions and an empty
                    // array give "".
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
     * Creates a new Typeface from assets per call. The font file must be present or loading
     * throws.
     */
    public Typeface createFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/DINCond-Bold_1.ttf");
    }

    public void updateData(ArrayList<Entry> shrinkValues, Context context){
        // Existing data is refilled in place through the set at index 0. The styling below runs
        // only when the first set is created.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).d() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) chart
                    .getData()).a(0);
            set1.c(shrinkValues);
            set1.L0();
            ((LineData) chart.getData()).n();
            chart.r();
        } else {
            LineDataSet set1 = new LineDataSet(shrinkValues,"DataSet 1");
            set1.b(false);// 点的空心
            set1.c(false);
            set1.i(ContextCompat.getColor(context, R.color.white));
            set1.h(1f);
            set1.j(1f);
            set1.j(false);// 点
            set1.i(false);// 数字
            set1.b(9f);
            set1.a(10f,5f,0f);
            set1.d(true);
            set1.a(new b.c.a.a.f.f_2() {
                @Override
                public float a(b.c.a.a.h.b.f_2 dataSet, b.c.a.a.h.a.g dataProvider) {
                    return chart.getAxisLeft().m();
                }
            });
            set1.l(ContextCompat.getColor(context, R.color.white));
            set1.k(20);
            set1.a(LineDataSet.Mode.CUBIC_BEZIER);
            ArrayList<b.c.a.a.h.b.f_2> dataSets = new ArrayList<b.c.a.a.h.b.f_2>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    public void refresh(){
        chart.f();
    }
}
