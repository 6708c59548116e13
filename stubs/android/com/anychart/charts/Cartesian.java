/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.axes.Linear;
import com.anychart.core.cartesian.series.Column;
import com.anychart.core.ui.Title;
import com.anychart.core.ui.Tooltip;
import com.anychart.core.utils.Interactivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A chart with x and y axes; each column(...) call adds one series. */
public class Cartesian {

    private final Title title = new Title();
    private final com.anychart.scales.Linear yScale = new com.anychart.scales.Linear();
    private final Map<Integer, Linear> xAxes = new HashMap<>();
    private final Map<Integer, Linear> yAxes = new HashMap<>();
    private final Tooltip tooltip = new Tooltip();
    private final Interactivity interactivity = new Interactivity();
    private final List<Column> series = new ArrayList<>();
    private boolean animation;

    public Cartesian animation(Boolean enabled) {
        this.animation = Boolean.TRUE.equals(enabled);
        return this;
    }

    public Title title() {
        return title;
    }

    public Cartesian title(String text) {
        title.setText(text);
        return this;
    }

    public com.anychart.scales.Linear yScale() {
        return yScale;
    }

    public Linear xAxis(Number index) {
        return axis(xAxes, index);
    }

    public Linear yAxis(Number index) {
        return axis(yAxes, index);
    }

    public Tooltip tooltip() {
        return tooltip;
    }

    public Interactivity interactivity() {
        return interactivity;
    }

    /**
     * Only records the series. In this stub no setting reaches any renderer, unlike AnyChart,
     * which turns each call into JavaScript for its view.
     */
    public Column column(List<? extends DataEntry> data) {
        Column column = new Column(data);
        series.add(column);
        return column;
    }

    public boolean isAnimation() {
        return animation;
    }

    public List<Column> getSeries() {
        return Collections.unmodifiableList(series);
    }

    private static Linear axis(Map<Integer, Linear> axes, Number index) {
        Integer key = index.intValue();
        Linear axis = axes.get(key);
        if (axis == null) {
            axis = new Linear();
            axes.put(key, axis);
        }
        return axis;
    }
}
