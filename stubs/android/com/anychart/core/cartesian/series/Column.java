/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.core.cartesian.series;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.ui.Tooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A column series: a copy of the entries it was made from, and its tooltip. */
public class Column {

    private final List<DataEntry> data;
    private final Tooltip tooltip = new Tooltip();

    public Column(List<? extends DataEntry> data) {
        this.data = new ArrayList<>(data);
    }

    public Tooltip tooltip() {
        return tooltip;
    }

    public List<DataEntry> getData() {
        return Collections.unmodifiableList(data);
    }
}
