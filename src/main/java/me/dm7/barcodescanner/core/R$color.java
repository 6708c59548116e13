/*
 * Holds three viewfinder color resource ids, each assigned once in the static initializer.
 */
package me.dm7.barcodescanner.core;

public abstract class R$color {
    public static final int viewfinder_border;
    public static final int viewfinder_laser;
    public static final int viewfinder_mask;

    static {
        viewfinder_border = 2131034914;
        viewfinder_laser = 2131034915;
        viewfinder_mask = 2131034916;
    }
}
