/*
 * Empty class: no fields or methods beyond a no-argument constructor.
 */
package cl.teldetor.taximetro;

public final class VOTChile_ComponentTreeDeps {
   public VOTChile_ComponentTreeDeps() {
   }
}
