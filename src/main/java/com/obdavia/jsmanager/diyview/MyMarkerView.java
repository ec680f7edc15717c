/*
 * Chart marker that shows the highlighted entry's value in tvContent and a caller-set title in
 * tv_title_chart. For candle entries refreshContent writes the high value with no decimal places,
 * and for other entries it writes y rounded to two places. It then lets the base class refresh.
 * getOffset places the marker centred horizontally above the touched point.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.obdavia.jsmanager.R;

import java.math.BigDecimal;

/**
 * 自定义MarkerView类
 */

public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvTitleChart;

    /**
     * layoutResource must contain views with ids tvContent and tv_title_chart. Otherwise both
     * fields are null, and refreshContent or setTitle fails.
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);// 实例化自定义View

        tvContent = (TextView) findViewById(R.id.tvContent);

        tvTitleChart = (TextView) findViewById(R.id.tv_title_chart);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {// 每次移动时调用该方法

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            // Only the high of a candle is shown, formatted with zero decimal digits and with
            // digit grouping turned on.
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            // y is scaled by 100, divided back, then rounded half-up to two places. Dividing by
            // 100 always terminates, so it cannot throw. Example: 0.5 shows as 0.50.
            float y = e.getY() * 100;
            BigDecimal b = new BigDecimal(y);
            // 保留两位小数
            BigDecimal f1 = b.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvContent.setText(f1 + "");
        }

        // Runs after the text is set, so the base class measures and lays out the marker with the
        // new content.
        super.refreshContent(e, highlight);
    }

    /**
     * The title is not changed by refreshContent, so it stays until the next call.
     */
    public void setTitle(String title) { tvTitleChart.setText(title); }

    @Override
    public MPPointF getOffset() {

        // Example: a marker 200 wide and 80 high gets offset (-100, -80). Its bottom edge then
        // sits on the point, centred on it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
