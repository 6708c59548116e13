/*
 * Base Application that builds the app-wide dependency component and injects the VOTChile subclass
 * from it during onCreate. generatedComponent returns whatever the manager holds.
 * hiltInternalInject casts that result to VOTChile_GeneratedInjector to perform the injection.
 */
package cl.teldetor.taximetro;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VOTChile extends Application implements GeneratedComponentManager {
   /**
    * The manager calls this supplier to create the component through the generated Dagger builder,
    * seeded with this Application as its context.
    */
   private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      public Object get() {
         return DaggerVOTChile_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_VOTChile.this)).build();
      }
   });
   /**
    * Set before injecting, so repeated calls to hiltInternalInject inject only once.
    */
   private boolean injected = false;

   public GeneratedComponentManager componentManager() {
      return this.applicationComponentManager();
   }

   public final ApplicationComponentManager applicationComponentManager() {
      return this.componentManager;
   }

   public final Object generatedComponent() {
      return this.applicationComponentManager().generatedComponent();
   }

   public Hilt_VOTChile() {
   }

   /**
    * Injection runs before super.onCreate, so dependencies are in place before the base
    * Application's startup continues.
    */
   public void onCreate() {
      this.hiltInternalInject();
      super.onCreate();
   }

   public void hiltInternalInject() {
      if (!this.injected) {
         this.injected = true;
         (((VOTChile_GeneratedInjector)this.generatedComponent())).injectVOTChile((VOTChile)UnsafeCasts.unsafeCast(this));
      }
   }
}
