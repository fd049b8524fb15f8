/*
 * Sets up a LineChart to show one smoothed series against a fixed 50–200 left axis, with a faint
 * white fill under the line. The constructor styles the chart with touch, zoom, the legend, the
 * right axis and the x axis disabled. updateData builds the single data set on its first call and
 * replaces its entries on later calls. refresh resets the viewport.
 */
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

public class CubicLineChart {
    /**
     * The chart every method acts on; its current data decides which branch updateData takes.
     */
    private final LineChart chart;

    public CubicLineChart(LineChart chart, Context context, final String[] labels, int xCount, int yCount){
        this.chart = chart;
        // 背景
        chart.setBackgroundColor(Color.TRANSPARENT);
        // 描述
        chart.getDescription().setEnabled(false);
        // 无触摸
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);

        // 缩放
        chart.setScaleEnabled(false);
        // 边框
        chart.setBorderWidth(1);
        chart.setBorderColor(ContextCompat.getColor(context, R.color.grey_f5f5f5));
        // The setDrawBorders(false) call just below overrides this, so no border is drawn.
        chart.setDrawBorders(true);
        chart.setDrawGridBackground(false);

        chart.setDrawBorders(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8f);
        xAxis.setTypeface(createFont(context));
        xAxis.setLabelCount(xCount, true);
        if (labels != null) {
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Truncates the x value to an index. For example, with 5 labels a value of 2.9
                    // shows labels[2], while values outside 0–4 show nothing.
                    if (value >= 0 && (int)value < labels.length) {
                        return labels[(int) value % labels.length];
                    }
                    return "";
                }
            });
        }
        // x轴指标线
        xAxis.setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawTopYLabelEntry(false); // 不显示最后一个标签
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.white));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.transparent_white_30));
        // Forcing the count spreads yCount labels evenly over 50–200. For example, 6 labels fall
        // every 30: 50, 80, 110, 140, 170 and 200, with the top one hidden.
        leftAxis.setLabelCount(yCount, true);
        leftAxis.setTextSize(8f);
        leftAxis.setTypeface(createFont(context));
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisMinimum(50f);// 最小值
        leftAxis.setAxisMaximum(200f);// 最大值
        leftAxis.setDrawLabels(true); // 绘制轴标签之间的文本
        xAxis.setDrawLabels(true);

        //去掉线性图表的图例
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);
    }

    public Typeface createFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/DINCond-Bold_1.ttf");
    }

    /**
     * On the first call a new set is built from shrinkValues and attached. Later calls replace the
     * entries of the set at index 0 and notify both the data and the chart.
     */
    public void updateData(ArrayList<Entry> shrinkValues, Context context){
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) chart
                    .getData()).getDataSetByIndex(0);
            set1.setValues(shrinkValues);
            set1.notifyDataSetChanged();
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(shrinkValues,"DataSet 1");
            set1.setDrawValues(false);// 点的空心
            set1.setHighlightEnabled(false);
            set1.setColor(ContextCompat.getColor(context, R.color.white));
            set1.setLineWidth(1f);
            set1.setCircleRadius(1f);
            set1.setDrawCircles(false);// 点
            set1.setDrawCircleHole(false);// 数字
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f,5f,0f);
            // The fill runs from the curve down to the left axis minimum returned by the formatter
            // below, which is 50.
            set1.setDrawFilled(true);
            set1.setFillFormatter(new com.github.mikephil.charting.formatter.IFillFormatter() {
                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            set1.setFillColor(ContextCompat.getColor(context, R.color.white));
            // An alpha of 20 out of 255 makes the white fill roughly 8% opaque.
            set1.setFillAlpha(20);
            // The line is drawn as a cubic Bezier curve through the entries instead of straight
            // segments.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    /**
     * Restores the full, unzoomed view of the data.
     */
    public void refresh(){
        chart.fitScreen();
    }
}
