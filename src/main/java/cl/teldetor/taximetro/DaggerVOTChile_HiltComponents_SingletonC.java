package cl.teldetor.taximetro;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

/**
 * The singleton component Hilt_VOTChile builds. Nothing in the app is injected and no activity,
 * fragment or service is a Hilt entry point, so it holds no bindings and builds no child component.
 */
public final class DaggerVOTChile_HiltComponents_SingletonC extends VOTChile_HiltComponents.SingletonC {
   private DaggerVOTChile_HiltComponents_SingletonC() {
   }

   public static Builder builder() {
      return new Builder();
   }

   @Override
   public void injectVOTChile(VOTChile votChile) {
   }

   @Override
   public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      throw new UnsupportedOperationException("No Hilt activity in this app");
   }

   @Override
   public ServiceComponentBuilder serviceComponentBuilder() {
      throw new UnsupportedOperationException("No Hilt service in this app");
   }

   @Override
   public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
   }

   public static final class Builder {
      private Builder() {
      }

      public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
         return this;
      }

      public VOTChile_HiltComponents.SingletonC build() {
         return new DaggerVOTChile_HiltComponents_SingletonC();
      }
   }
}
