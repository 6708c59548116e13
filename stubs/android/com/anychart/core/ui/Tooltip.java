/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.core.ui;

import com.anychart.enums.Anchor;
import com.anychart.enums.Position;
import com.anychart.enums.TooltipPositionMode;

/** Tooltip settings of a chart or of one series; every setter returns this tooltip. */
public class Tooltip {

    private TooltipPositionMode positionMode;
    private String titleFormat;
    private Position position;
    private Anchor anchor;
    private Number offsetX;
    private Number offsetY;
    private String format;

    /**
     * Each setter only stores its value for the getters below. In this stub no tooltip is ever
     * shown, unlike AnyChart, which applies these settings to the rendered chart.
     */
    public Tooltip positionMode(TooltipPositionMode positionMode) {
        this.positionMode = positionMode;
        return this;
    }

    public Tooltip titleFormat(String titleFormat) {
        this.titleFormat = titleFormat;
        return this;
    }

    public Tooltip position(Position position) {
        this.position = position;
        return this;
    }

    public Tooltip anchor(Anchor anchor) {
        this.anchor = anchor;
        return this;
    }

    public Tooltip offsetX(Number offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public Tooltip offsetY(Number offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public Tooltip format(String format) {
        this.format = format;
        return this;
    }

    public TooltipPositionMode getPositionMode() {
        return positionMode;
    }

    public String getTitleFormat() {
        return titleFormat;
    }

    public Position getPosition() {
        return position;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public Number getOffsetX() {
        return offsetX;
    }

    public Number getOffsetY() {
        return offsetY;
    }

    public String getFormat() {
        return format;
    }
}
