package com.zalsafen.mirror.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zalsafen.mirror.R;

import java.util.ArrayList;

/**
 * Wraps a LineChart with a white, touch-enabled style. It holds one data set drawn as a cubic
 * curve.
 */
public class SimpleLineChart {
    private final LineChart chart;

    /**
     * Labels may be null. Colours passed here are applied as given, not resolved from resources.
     */
    public SimpleLineChart(LineChart chart, Context context, final String[] labels, int xColor, int yColor, float limit){
        this.chart = chart;
        // 背景
        chart.setBackgroundColor(Color.WHITE);
        // 描述
        chart.getDescription().a(false);
        // 触摸
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);

        // 缩放
        chart.setScaleEnabled(false);
        // 边框
        chart.setBorderWidth(1);
        chart.setBorderColor(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        chart.setDrawBorders(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(false);
        xAxis.e(xColor);
        xAxis.i(1f);
        // Labels index the x positions. Out-of-range or negative positions and an empty array give
        // "".
        if (labels != null) {
            xAxis.a(new b.c.a.a.f.e_2() {
                @Override
                public String a(float value, AxisBase axis) {
                    if (value >= 0 && (int)value < labels.length) {
                        return labels[(int) value % labels.length];
                    }
                    return "";
                }
            });
        }
        AxisBase leftAxis = chart.getAxisLeft();
        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.a(false);

        leftAxis.c(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        leftAxis.d(1f);
        leftAxis.c(true);
        leftAxis.j(1f);
        leftAxis.d(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        leftAxis.a(yColor, true);
        leftAxis.a(5, true);
        leftAxis.f(true);
        xAxis.f(true);
        chart.a(300);
        Legend l = chart.getLegend();
        l.a(Legend.LegendForm.LINE);
        l.a(false); //去掉线性图表的图例
    }

    /**
     * lineColor and circleColor are resource ids resolved through context, unlike the raw colours
     * the constructors take. On later calls only values replace the data of the set at index 0,
     * and the colour arguments are ignored.
     */
    public void updateData(ArrayList<Entry> values, Context context, int lineColor, int circleColor){
        if (chart.getData() != null &&
                ((LineData) chart.getData()).d() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) chart
                    .getData()).a(0);
            set1.c(values);
            set1.L0();
            ((LineData) chart.getData()).n();
            chart.r();
        } else {
            // This is the only data set, so it is the index-0 set that later updates refill.
            LineDataSet set1 = new LineDataSet(values,"DataSet 1");
            set1.b(false);// 点的空心
            set1.c(false);
            set1.i(ContextCompat.getColor(context, lineColor));//线条颜色
            set1.h(3f);
            set1.j(1f);
            set1.j(false);// 点
            set1.i(false);// 数字
            set1.b(9f);
            set1.d(true);
            set1.a(new b.c.a.a.f.f_2() {
                @Override
                public float a(b.c.a.a.h.b.f_2 dataSet, b.c.a.a.h.a.g dataProvider) {
                    return chart.getAxisLeft().m();
                }
            });
            set1.l(ContextCompat.getColor(context, circleColor));
            set1.a(LineDataSet.Mode.CUBIC_BEZIER);
            set1.l(0.2f);
            ArrayList<b.c.a.a.h.b.f_2> dataSets = new ArrayList<b.c.a.a.h.b.f_2>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    public void refresh(){
        chart.f();
    }

    /**
     * Same styling as the other constructor, plus a limit line at y = limit and an x-axis setting
     * taken from labelCount.
     */
    public SimpleLineChart(LineChart chart, Context context, final String[] labels, int xColor, int yColor, float limit, float labelCount){
        this.chart = chart;
        // 背景
        chart.setBackgroundColor(Color.WHITE);
        // 描述
        chart.getDescription().a(false);
        // 触摸
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);

        // 缩放
        chart.setScaleEnabled(false);
        // 边框
        chart.setBorderWidth(1);
        chart.setBorderColor(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        chart.setDrawBorders(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.d(false);
        xAxis.e(xColor);
        if (labels != null) {
            xAxis.a(new b.c.a.a.f.e_2() {
                @Override
                public String a(float value, AxisBase axis) {
                    // There is no range check here. Labels must be non-empty, since % by zero
                    // length throws ArithmeticException, and positions past the end wrap back to
                    // the start.
                    return "" + labels[(int) value % labels.length];
                }
            });
        }
        xAxis.h(labelCount);
        AxisBase leftAxis = chart.getAxisLeft();
        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.a(false);

        leftAxis.c(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        leftAxis.d(1f);
        leftAxis.c(true);
        leftAxis.j(1f);
        leftAxis.d(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        leftAxis.e(yColor);
        // 限制线
        LimitLine limitLine = new LimitLine(limit, "");
        limitLine.d(0.5f);
        limitLine.a(10f, 10f, 0f);
        limitLine.a(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.a(10f);
        leftAxis.f(true);
        xAxis.f(true);
        leftAxis.a(limitLine);
        chart.a(1500);
        chart.getLegend().a(false); //去掉线性图表的图例
    }

}
