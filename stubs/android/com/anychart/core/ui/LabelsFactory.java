/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.core.ui;

public class LabelsFactory {

    private String format;

    public LabelsFactory format(String format) {
        this.format = format;
        return this;
    }

    public String getFormat() {
        return format;
    }
}
