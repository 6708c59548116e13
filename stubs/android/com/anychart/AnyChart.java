/*
 * Stand-in for AnyChart Android, which no registry here serves; holds only the members this app calls.
 */
package com.anychart;

import com.anychart.charts.Cartesian;

public final class AnyChart {

    private AnyChart() {
    }

    /** A new, empty chart whose series are drawn as columns. */
    public static Cartesian column() {
        return new Cartesian();
    }
}
