/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.core.ui;

public class Title {

    private String text;
    private String fontColor;

    public Title fontColor(String color) {
        this.fontColor = color;
        return this;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getFontColor() {
        return fontColor;
    }
}
