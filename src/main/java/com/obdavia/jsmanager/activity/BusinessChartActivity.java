/*
 * Builds a line chart screen with two fixed series of sample points, then sets up its axes,
 * legend, marker and touch behaviour. initData runs the steps in a fixed order. initView must come
 * first because it is the only place lineChart is assigned, and every later step uses that field.
 * loadDate attaches the data, and the axis and interaction steps then style a chart that already
 * holds it. The chart is the only state the methods share.
 */
package com.obdavia.jsmanager.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.diyview.MyMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * <p>
 * 描述：业务报表
 */
public class BusinessChartActivity extends AppActivity {

    /**
     * Assigned once in initView; every other method here assumes it is non-null.
     */
    private LineChart lineChart;

    @Override
    protected void initData() {
        // Must run first, otherwise the following calls would hit a null chart.
        initView();
        loadDate();
        initX();
        initY();
        Interaction();
    }

    /**
     * Sets gestures, legend, marker and the entry animation. The animation starts last, after data
     * is set, so the 1000 ms X and Y reveal plays over the loaded series.
     */
    private void Interaction() {
        // 如果禁用,图表不响应触摸。
        lineChart.setTouchEnabled(true);

        // 启用拖动
        lineChart.setDragEnabled(true);

        // 缩放
        lineChart.setScaleEnabled(false);

        // setScaleEnabled(false) above clears both axis flags, so these two calls must come after
        // it to turn X and Y scaling back on; swapping the order would leave scaling off.
        lineChart.setScaleXEnabled(true);

        lineChart.setScaleYEnabled(true);

        // 如果启用则x轴和y轴同时缩放
        lineChart.setPinchZoom(true);

        lineChart.setDoubleTapToZoomEnabled(true);

        // Dragging a finger across the chart moves the highlight along with it.
        lineChart.setHighlightPerDragEnabled(true);

        lineChart.setDragDecelerationEnabled(true);
        // A coefficient close to 1 keeps a fling sliding a long time after the finger lifts; 0
        // would stop it at once.
        lineChart.setDragDecelerationFrictionCoef(0.99f);


        Legend legend = lineChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        legend.setTextSize(10f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(10f);
        legend.setWordWrapEnabled(true);
        legend.setFormLineWidth(10f);


        // The marker view shows the highlighted entry; setChartView gives it the chart bounds so
        // it can keep itself inside them.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.setMarker(mv);
        // 图表动画
        lineChart.animateXY(1000, 1000);

    }

    /**
     * Only the left Y axis is drawn, with a dashed grid of 10 px dashes and 10 px gaps and no
     * extra zero line.
     */
    private void initY() {
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
    }

    private void initX() {
        // 设置x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        //轴线
        xAxis.setDrawAxisLine(true);
        //网格
        xAxis.setDrawGridLines(true);
        //启用/禁用轴标签(x轴值)的绘制
        xAxis.setDrawLabels(true);

        //设置x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Same 10 px dash, 10 px gap pattern as the Y grid; first and last labels are kept inside
        // the chart, and all labels are tilted 10 degrees.
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setLabelRotationAngle(10f);
    }

    /**
     * Builds two series over x = 4..15 and x = 3..15. If the chart already holds data, it reuses
     * the existing data sets; otherwise it creates new, styled ones.
     */
    private void loadDate() {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        values.add(new Entry(4f, 10));
        values.add(new Entry(6f, 15));
        values.add(new Entry(9f, 20));
        values.add(new Entry(12f, 5));
        values.add(new Entry(15f, 30));

        values2.add(new Entry(3f, 110));
        values2.add(new Entry(6f, 115));
        values2.add(new Entry(9f, 130));
        values2.add(new Entry(12f, 85));
        values2.add(new Entry(15f, 90));

        // The reuse branch expects two data sets to be present whenever the count is above zero.
        // On the first call from initData the chart has no data, so the else branch runs.
        if (lineChart.getData() != null
                && lineChart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) lineChart.getData()
                    .getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) lineChart.getData()
                    .getDataSetByIndex(1);

            set1.setValues(values);
            set2.setValues(values2);

            // notifyDataChanged recomputes the data's min and max; notifyDataSetChanged makes the
            // chart recompute its axes and redraw. Both are needed after values change in place.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "测试数据1");

            //黑色
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);

            //线宽
            set1.setLineWidth(1f);

            //点的大小
            set1.setCircleRadius(3f);

            //虚线
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            // Touching a point draws a red, 2-wide highlight line, dashed 10 on and 5 off.
            set1.setHighlightLineWidth(2f);
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(Color.RED);

            //数值文字大小
            set1.setValueTextSize(9f);
            //设置启用/禁用绘制数据集的填充。
            set1.setDrawFilled(false);
            // The pattern groups thousands and has no fraction digits, so 1234.6 is drawn as
            // "1,235".
            final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // 格式成整数
                    return mFormat.format(value);
                }
            });


            // Filling is switched off above, so the drawable or colour chosen here only shows if
            // setDrawFilled is turned on.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.thumb);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            LineDataSet set2 = new LineDataSet(values2, "测试数据2");
            //灰色
            set2.setColor(Color.GRAY);
            set2.setCircleColor(Color.GRAY);
            set2.setLineWidth(1f);
            set2.setCircleRadius(3f);
            set2.setValueTextSize(10f);

            // The order of adding fixes indexes 0 and 1, which the reuse branch reads back.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            dataSets.add(set2); // add the data sets

            // 创建数据对象
            LineData data = new LineData(dataSets);
            // set data
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    /**
     * The no-data text and colour are what the chart shows before setData runs.
     */
    private void initView() {
        lineChart = findViewById(R.id.lineChart);
        Description description = new Description();
        description.setText("测试图表");
        description.setTextColor(Color.RED);
        description.setTextSize(20f);
        lineChart.setDescription(description);
        lineChart.setNoDataText("没有数据熬");
        lineChart.setNoDataTextColor(Color.BLUE);
        // 设置图形后面的背景
        lineChart.setDrawGridBackground(false);
        // 启用/禁用整个图表周围的边界的绘图
        lineChart.setDrawBorders(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_chart;
    }
}
