/*
 * Holds the attribute id constant recyclerViewStyle, assigned once in a static initializer.
 */
package androidx.recyclerview;

public abstract class R$attr {
   public static final int recyclerViewStyle;

   static {
      recyclerViewStyle = 2130904128;
   }
}
