/*
 * Holds the resource id constant view_tree_lifecycle_owner, assigned once in a static initializer.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
   public static final int view_tree_lifecycle_owner;

   static {
      view_tree_lifecycle_owner = 2131231544;
   }
}
