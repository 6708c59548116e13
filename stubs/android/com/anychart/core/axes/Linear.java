/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.core.axes;

import com.anychart.core.ui.LabelsFactory;

/** One axis of a chart: its title and its label settings. */
public class Linear {

    private final LabelsFactory labels = new LabelsFactory();
    private String title;

    public LabelsFactory labels() {
        return labels;
    }

    public Linear title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
