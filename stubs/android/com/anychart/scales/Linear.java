/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart.scales;

/** The value scale of a chart; only its lower end can be fixed. */
public class Linear {

    private Number minimum;

    public Linear minimum(Number minimum) {
        this.minimum = minimum;
        return this;
    }

    /** The fixed lower end, or null when the scale starts at the smallest value. */
    public Number getMinimum() {
        return minimum;
    }
}
