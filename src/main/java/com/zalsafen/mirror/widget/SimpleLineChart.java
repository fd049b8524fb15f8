/*
 * Wraps a LineChart in a white, touchable style with the right axis and legend hidden, plus a
 * single filled cubic line. The first constructor uses a bounds-checked label formatter,
 * whole-number x steps and five forced left-axis labels. The second constructor adds a dashed
 * horizontal limit line at the given y value and a starting x value, and it looks up labels with
 * wraparound. updateData either creates the line set or swaps in new entries, and refresh resets
 * the viewport.
 */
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

public class SimpleLineChart {
    /**
     * The shared chart that the constructors style and that updateData and refresh act on.
     */
    private final LineChart chart;

    public SimpleLineChart(LineChart chart, Context context, final String[] labels, int xColor, int yColor, float limit){
        this.chart = chart;
        // 背景
        chart.setBackgroundColor(Color.WHITE);
        // 描述
        chart.getDescription().setEnabled(false);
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
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The value passed as xColor is used as the requested x label count. It is not forced, so
        // the library may place fewer labels.
        xAxis.setLabelCount(xColor);
        // A granularity of 1 keeps x labels on whole steps, so two labels never truncate to the
        // same index in the formatter below.
        xAxis.setGranularity(1f);
        if (labels != null) {
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Values from 0 up to labels.length minus one select a label by truncation,
                    // and anything else shows an empty string.
                    if (value >= 0 && (int)value < labels.length) {
                        return labels[(int) value % labels.length];
                    }
                    return "";
                }
            });
        }
        AxisBase leftAxis = chart.getAxisLeft();
        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        leftAxis.setLabelCount(yColor, true);
        // This later call replaces the yColor count, so the left axis always shows exactly five
        // evenly spaced labels.
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawLabels(true);
        xAxis.setDrawLabels(true);
        // Plays a 300 ms left-to-right reveal when the chart is set up.
        chart.animateX(300);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false); //去掉线性图表的图例
    }

    /**
     * lineColor and circleColor are color resource ids resolved through the context; circleColor
     * becomes the fill color under the line. Both apply only when the set is first built, because
     * the update branch changes only the entries.
     */
    public void updateData(ArrayList<Entry> values, Context context, int lineColor, int circleColor){
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) chart
                    .getData()).getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values,"DataSet 1");
            set1.setDrawValues(false);// 点的空心
            set1.setHighlightEnabled(false);
            set1.setColor(ContextCompat.getColor(context, lineColor));//线条颜色
            set1.setLineWidth(3f);
            set1.setCircleRadius(1f);
            set1.setDrawCircles(false);// 点
            set1.setDrawCircleHole(false);// 数字
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new com.github.mikephil.charting.formatter.IFillFormatter() {
                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
                    // The fill runs down to the left axis minimum, whatever the library computed
                    // it to be from the data.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            set1.setFillColor(ContextCompat.getColor(context, circleColor));
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Sets how strongly the cubic curve bends between points; 0.2 gives mild smoothing.
            set1.setCubicIntensity(0.2f);
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    public void refresh(){
        chart.fitScreen();
    }

    /**
     * Variant that adds a dashed limit line at y = limit and starts the x axis at labelCount; its
     * left-axis label count comes from yColor and is not forced.
     */
    public SimpleLineChart(LineChart chart, Context context, final String[] labels, int xColor, int yColor, float limit, float labelCount){
        this.chart = chart;
        // 背景
        chart.setBackgroundColor(Color.WHITE);
        // 描述
        chart.getDescription().setEnabled(false);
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
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(xColor);
        if (labels != null) {
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The index wraps with the modulo. For example, with 7 labels a value of 9
                    // shows labels[2].
                    return "" + labels[(int) value % labels.length];
                }
            });
        }
        // The x axis starts at the value labelCount rather than at the first entry, which can crop
        // or pad the left edge.
        xAxis.setAxisMinimum(labelCount);
        AxisBase leftAxis = chart.getAxisLeft();
        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        leftAxis.setLabelCount(yColor);
        // 限制线
        LimitLine limitLine = new LimitLine(limit, "");
        limitLine.setLineWidth(0.5f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(10f);
        leftAxis.setDrawLabels(true);
        xAxis.setDrawLabels(true);
        leftAxis.addLimitLine(limitLine);
        // A longer 1500 ms reveal than the other constructor uses.
        chart.animateX(1500);
        chart.getLegend().setEnabled(false); //去掉线性图表的图例
    }

}
