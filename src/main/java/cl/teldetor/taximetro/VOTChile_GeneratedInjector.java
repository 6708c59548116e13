/*
 * Injection entry point for VOTChile, implemented by SingletonC and called through
 * Hilt_VOTChile.hiltInternalInject.
 */
package cl.teldetor.taximetro;

public interface VOTChile_GeneratedInjector {
   void injectVOTChile(VOTChile votChile);
}
