/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.charts.Cartesian;
import com.anychart.core.cartesian.series.Column;

import java.util.List;

/** Shows a chart: the first column series is drawn as plain bars. */
public class AnyChartView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Cartesian chart;
    private View progressBar;

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.rgb(0x64, 0xb5, 0xf6));
        barPaint.setStyle(Paint.Style.FILL);
    }

    /** The view is shown while no chart is set and hidden once there is one. */
    public void setProgressBar(View progressBar) {
        this.progressBar = progressBar;
        updateProgressBar();
    }

    public void setChart(Cartesian chart) {
        this.chart = chart;
        updateProgressBar();
        invalidate();
    }

    public Cartesian getChart() {
        return chart;
    }

    private void updateProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(chart == null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The chart is painted here straight onto the canvas as plain bars, with no axes, titles,
     * labels or tooltips, whereas AnyChart Android renders its charts with its JavaScript library
     * inside a web view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chart == null || chart.getSeries().isEmpty()) {
            return;
        }
        List<DataEntry> entries = chart.getSeries().get(0).getData();
        int count = entries.size();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        if (count == 0 || width <= 0 || height <= 0) {
            return;
        }
        Number fixedMinimum = chart.yScale().getMinimum();
        double min = fixedMinimum != null ? fixedMinimum.doubleValue() : Double.MAX_VALUE;
        double max = fixedMinimum != null ? fixedMinimum.doubleValue() : -Double.MAX_VALUE;
        for (DataEntry entry : entries) {
            double value = valueOf(entry);
            if (fixedMinimum == null) {
                min = Math.min(min, value);
            }
            max = Math.max(max, value);
        }
        double range = max - min;
        if (range <= 0) {
            range = 1;
        }
        float slot = width / count;
        float gap = slot * 0.2f;
        for (int i = 0; i < count; i++) {
            double value = Math.max(valueOf(entries.get(i)), min);
            float barTop = top + height - (float) ((value - min) / range * height);
            float barLeft = left + i * slot + gap / 2;
            canvas.drawRect(barLeft, barTop, barLeft + slot - gap, top + height, barPaint);
        }
    }

    private static double valueOf(DataEntry entry) {
        Object value = entry.getValue("value");
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
