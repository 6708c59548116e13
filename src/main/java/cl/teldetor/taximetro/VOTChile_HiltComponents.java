/*
 * Declares the nested component hierarchy for dependency injection, in which each scope exposes
 * builders for the scopes below it. SingletonC is the app-wide component that also injects
 * VOTChile, and it hands out builders for ActivityRetainedC and ServiceC. ActivityRetainedC hands
 * out ActivityC builders. ActivityC hands out FragmentC, ViewC and ViewModelC builders, and
 * FragmentC hands out ViewWithFragmentC builders. Each nested Builder takes the Android object or
 * handle for its scope, and its build method then returns the component. The *CBuilderModule
 * interfaces bind each nested Builder to the generic builder type that other code requests.
 */
package cl.teldetor.taximetro;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.Map;
import java.util.Set;

public final class VOTChile_HiltComponents {
   /**
    * Private constructor: the class only groups the nested types and is never instantiated.
    */
   private VOTChile_HiltComponents() {
   }

   public interface ActivityCBuilderModule {
      ActivityComponentBuilder bind(VOTChile_HiltComponents.ActivityC.Builder builder);
   }

   public interface ActivityRetainedCBuilderModule {
      ActivityRetainedComponentBuilder bind(VOTChile_HiltComponents.ActivityRetainedC.Builder builder);
   }

   /**
    * Sits between the singleton and activity scopes: getActivityRetainedLifecycle exposes its
    * lifecycle, and activityComponentBuilder starts each per-activity child.
    */
   public abstract static class ActivityRetainedC implements ActivityRetainedComponent {
      public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

      public abstract ActivityComponentBuilder activityComponentBuilder();

      public interface Builder extends ActivityRetainedComponentBuilder {
         ActivityRetainedComponent build();

         /**
          * Seeds the retained component with the saved-state holder; call this before build.
          */
         ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
      }
   }

   public abstract static class ActivityC implements ActivityComponent {
      public abstract FragmentComponentBuilder fragmentComponentBuilder();

      /**
       * ActivityC and FragmentC both expose this same InternalFactoryFactory accessor, so
       * view-model factories can be obtained at either scope.
       */
      public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

      public abstract Map getViewModelKeys();

      public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

      public abstract ViewComponentBuilder viewComponentBuilder();

      public interface Builder extends ActivityComponentBuilder {
         ActivityComponent build();

         /**
          * The activity passed here seeds this component; build comes after it.
          */
         ActivityComponentBuilder activity(Activity activity);
      }
   }

   public interface ViewCBuilderModule {
      ViewComponentBuilder bind(VOTChile_HiltComponents.ViewC.Builder builder);
   }

   public abstract static class ViewC implements ViewComponent {
      public interface Builder extends ViewComponentBuilder {
         ViewComponent build();

         /**
          * ViewC is seeded with a bare View and is reached from ActivityC's viewComponentBuilder.
          */
         ViewComponentBuilder view(View view);
      }
   }

   public interface ViewModelCBuilderModule {
      ViewModelComponentBuilder bind(VOTChile_HiltComponents.ViewModelC.Builder builder);
   }

   /**
    * Built from the builder that ActivityC exposes. That builder takes both a SavedStateHandle and
    * a ViewModelLifecycle, and the component returns two untyped maps.
    */
   public abstract static class ViewModelC implements ViewModelComponent {
      public abstract Map getHiltViewModelMap();

      public abstract Map getHiltViewModelAssistedMap();

      public interface Builder extends ViewModelComponentBuilder {
         ViewModelComponent build();

         ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

         ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
      }
   }

   public interface ViewWithFragmentCBuilderModule {
      ViewWithFragmentComponentBuilder bind(VOTChile_HiltComponents.ViewWithFragmentC.Builder builder);
   }

   /**
    * Also seeded with a View, but in this hierarchy it is reached only from FragmentC's
    * viewWithFragmentComponentBuilder.
    */
   public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent {
      public interface Builder extends ViewWithFragmentComponentBuilder {
         ViewWithFragmentComponent build();

         ViewWithFragmentComponentBuilder view(View view);
      }
   }

   public interface FragmentCBuilderModule {
      FragmentComponentBuilder bind(VOTChile_HiltComponents.FragmentC.Builder builder);
   }

   public abstract static class FragmentC implements FragmentComponent {
      public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

      public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

      public interface Builder extends FragmentComponentBuilder {
         FragmentComponent build();

         FragmentComponentBuilder fragment(Fragment fragment);
      }
   }

   public interface ServiceCBuilderModule {
      ServiceComponentBuilder bind(VOTChile_HiltComponents.ServiceC.Builder builder);
   }

   public abstract static class ServiceC implements ServiceComponent {
      public interface Builder extends ServiceComponentBuilder {
         ServiceComponent build();

         ServiceComponentBuilder service(Service service);
      }
   }

   /**
    * Root component: it has no builder interface here and is created through
    * DaggerVOTChile_HiltComponents_SingletonC in Hilt_VOTChile. Implementing
    * VOTChile_GeneratedInjector is what lets the cast in hiltInternalInject succeed.
    */
   public abstract static class SingletonC implements VOTChile_GeneratedInjector {
      public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

      public abstract ServiceComponentBuilder serviceComponentBuilder();

      public abstract Set getDisableFragmentGetContextFix();
   }
}
