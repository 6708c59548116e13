package me.dm7.barcodescanner.core;

/**
 * Holds two viewfinder border integer resource ids, set once in the static initializer.
 */
public abstract class R$integer {
    public static final int viewfinder_border_length;
    public static final int viewfinder_border_width;

    static {
        viewfinder_border_length = 2131296325;
        viewfinder_border_width = 2131296326;
    }
}
