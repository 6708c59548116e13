/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.core.utils;

import com.anychart.enums.HoverMode;

public class Interactivity {

    private HoverMode hoverMode;

    public Interactivity hoverMode(HoverMode hoverMode) {
        this.hoverMode = hoverMode;
        return this;
    }

    public HoverMode getHoverMode() {
        return hoverMode;
    }
}
