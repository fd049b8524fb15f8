/*
 * Sets up an MPAndroidChart LineChart to plot two blood-pressure series against a fixed 50–200
 * left axis. Touch, zoom, the legend, the right axis and the x axis are all turned off. The
 * constructor styles the chart once. updateData then either builds two styled data sets or swaps
 * new entries into the sets already attached. refresh resets the viewport. Every method works on
 * the one shared chart field, and updateData relies on the set order it creates: index 0 holds
 * relaxValues and index 1 holds shrinkValues.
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

public class BloodPressureChart {
    /**
     * The wrapped chart, shared by all methods. updateData checks whether it already has data to
     * decide between rebuilding and updating.
     */
    private final LineChart chart;

    public BloodPressureChart(LineChart chart, Context context, final String[] labels, int xCount, int yCount){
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
        // The setDrawBorders(false) call a few lines below is the one that holds, so no border is
        // drawn despite the width and color set here.
        chart.setDrawBorders(true);
        chart.setDrawGridBackground(false);

        chart.setDrawBorders(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8f);
        xAxis.setTypeface(createFont(context));
        // Forcing the count places exactly xCount labels evenly across the x range, even if they
        // fall between whole entry indexes.
        xAxis.setLabelCount(xCount, true);
        if (labels != null) {
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Maps an x value to a label by truncating it to an index. For example, with 7
                    // labels a value of 3.6 gives labels[3], while -1 or 7 gives an empty string.
                    // Inside the bounds check the modulo leaves the index unchanged.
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

        // Hides the label at the top of the forced range, which is 200 here.
        leftAxis.setDrawTopYLabelEntry(false); // 不显示最后一个标签
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.white));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.transparent_white_30));
        // With the range fixed at 50–200, the labels fall every 150/(yCount-1). For example,
        // yCount 4 gives 50, 100, 150 and 200, and the top one is hidden by the setting above.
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

    /**
     * Each call builds a new Typeface from the bundled asset path; the constructor calls it once
     * per axis.
     */
    public Typeface createFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), "font/DINCond-Bold_1.ttf");
    }

    public void updateData(ArrayList<Entry> shrinkValues, ArrayList<Entry> relaxValues, Context context){
        // If the chart already has data, the set at index 0 gets relaxValues and the set at
        // index 1 gets shrinkValues. Otherwise both sets are built and attached.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            // The index 0 and 1 casts rely on the two LineDataSets that the else branch adds in
            // that order.
            LineDataSet set1 = (LineDataSet) ((LineData) chart
                    .getData()).getDataSetByIndex(0);
            set1.setValues(relaxValues);
            set1.notifyDataSetChanged();
            LineDataSet set2 = (LineDataSet) ((LineData) chart
                    .getData()).getDataSetByIndex(1);
            set2.setValues(shrinkValues);
            set2.notifyDataSetChanged();

            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 舒张压
            LineDataSet set1 = new LineDataSet(relaxValues,"舒张压");
            set1.setDrawValues(false);
            set1.setHighlightEnabled(false);
            set1.setColor(ContextCompat.getColor(context, R.color.white));
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(false);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setDrawCircles(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f,5f,0f);
            set1.setFillFormatter(new com.github.mikephil.charting.formatter.IFillFormatter() {
                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
                    // Fill would extend from the line down to the axis minimum (50), the bottom of
                    // the plot, but filling is switched off below, so this matters only if it is
                    // enabled.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            set1.setFillColor(ContextCompat.getColor(context, R.color.red_F86152));
            set1.setDrawFilled(false);

            // 收缩压
            LineDataSet set2 = new LineDataSet(shrinkValues,"收缩压");
            set2.setDrawValues(false);
            set2.setHighlightEnabled(false);
            // 设置虚线形状
            set2.enableDashedLine(10f, 5f,0f);
            set2.setColor(ContextCompat.getColor(context, R.color.transparent_white_70));
            set2.setCircleRadius(2f);
            set2.setDrawCircleHole(true);
            set2.setCircleHoleRadius(1f);
            set2.setCircleHoleColor(ContextCompat.getColor(context, R.color.color_FEA769));
            set2.setCircleColor(Color.WHITE);
            set2.setLineWidth(1f);
            set2.setDrawCircles(true);
            set2.setValueTextSize(9f);
            set2.enableDashedHighlightLine(10f,5f,0f);
            set2.setDrawFilled(false);

            set2.setFillFormatter(new com.github.mikephil.charting.formatter.IFillFormatter() {
                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            set2.setFillColor(ContextCompat.getColor(context, R.color.red_F86152));
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
            // The order of adding fixes the indexes that the update branch above reads back.
            dataSets.add(set1); // add the datasets
            dataSets.add(set2); // add the datasets
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    /**
     * Resets any zoom or pan so the whole data range fits the view.
     */
    public void refresh(){
        chart.fitScreen();
    }
}
