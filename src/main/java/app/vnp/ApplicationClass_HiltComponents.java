/*
 * Declares the Dagger component tree that Hilt uses for injection across the app. SingletonC is
 * the root and reaches ActivityRetainedC and ServiceC; ActivityRetainedC reaches ActivityC and
 * ViewModelC; ActivityC reaches FragmentC and ViewC; FragmentC reaches ViewWithFragmentC. Each
 * link is a small module that names the child subcomponent and binds its Builder to the matching
 * Hilt builder interface, which lets Hilt's component managers create children without knowing
 * these classes. The *_GeneratedInjector interfaces each component implements decide which
 * application, activities, fragments and services it can inject.
 */
package app.vnp;

import app.vnp.activity.MainActivity_GeneratedInjector;
import app.vnp.di.AppModule;
import app.vnp.map.BottomSheetFragment_GeneratedInjector;
import app.vnp.map.MainActivityNew_GeneratedInjector;
import app.vnp.map.MoreInfoFragment_GeneratedInjector;
import app.vnp.map.NewMapFragment_GeneratedInjector;
import app.vnp.map.PathFragment_GeneratedInjector;
import app.vnp.screen.parking_mode.ParkingModeFragmentViewModel_HiltModules;
import app.vnp.screen.signup.FragmentSignUpViewModel_HiltModules;
import app.vnp.screen.signup.SignUpActivity_GeneratedInjector;
import app.vnp.screen.signup.SignUpFragment_GeneratedInjector;
import app.vnp.screen.signup.VerifyOTPFragment_GeneratedInjector;
import app.vnp.screen.signup.VerifyOtpFragmentViewModel_HiltModules;
import app.vnp.screen.vehicle.VehiclesFragment_GeneratedInjector;
import app.vnp.screen.vehicle.VehiclesViewModel_HiltModules;

import com.voice.jc.InstallerActivity_GeneratedInjector;
import com.voice.jc.JcMainActivity_GeneratedInjector;
import com.voice.jc.VoiceCallActivity_GeneratedInjector;
import com.voice.jc.services.BootService_GeneratedInjector;
import com.voice.jc.viewmodel.MainActivityViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class ApplicationClass_HiltComponents {
  /**
   * The private constructor means the class only groups the nested components and modules.
   */
  private ApplicationClass_HiltComponents() {}

  @Component(
      modules = {
          AppModule.class,
          com.voice.jc.AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ApplicationClass_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * ActivityRetainedScoped, so it lives across configuration changes of one activity. The five
   * KeyModule entries name the ViewModels that Hilt may create. Each pairs with a BindsModule of
   * the same ViewModel in ViewModelC that supplies the instance, so both lists name the same five
   * classes.
   */
  @Subcomponent(
      modules =       {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          FragmentSignUpViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          ParkingModeFragmentViewModel_HiltModules.KeyModule.class,
          VehiclesViewModel_HiltModules.KeyModule.class,
          VerifyOtpFragmentViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * One component per activity, with no scope set here. It injects the six listed activities,
   * three of them from com.voice.jc. ActivityEntryPoint and ActivityCreatorEntryPoint give Hilt's
   * default ViewModel factory what it needs for these activities.
   */
  @Subcomponent(
      modules =       {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      MainActivityNew_GeneratedInjector,
      SignUpActivity_GeneratedInjector,
      InstallerActivity_GeneratedInjector,
      JcMainActivity_GeneratedInjector,
      VoiceCallActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The same pattern one level down: installed in ActivityRetainedC, it makes ActivityC a child
   * reachable through ActivityComponentBuilder.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * A per-fragment component for the seven listed fragments. FragmentEntryPoint supplies the
   * default ViewModel factory for fragments, and the entry point for views with fragments lets it
   * build ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BottomSheetFragment_GeneratedInjector,
      MoreInfoFragment_GeneratedInjector,
      NewMapFragment_GeneratedInjector,
      PathFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      VerifyOTPFragment_GeneratedInjector,
      VehiclesFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, this makes FragmentC a child, handed out through
   * FragmentComponentBuilder.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * The component for views whose context is an activity; it adds no modules or injectors of its
   * own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, this makes ViewC a child, handed out through ViewComponentBuilder.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Like ViewC but for views tied to a fragment; it also adds no modules or injectors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed in FragmentC, this makes ViewWithFragmentC its child through
   * ViewWithFragmentComponentBuilder.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * HiltViewModelFactory builds one of these for each ViewModel it creates, through
   * ViewModelFactoriesEntryPoint. The BindsModules here provide the five ViewModels whose keys
   * ActivityRetainedC declares.
   */
  @Subcomponent(
      modules =       {
          FragmentSignUpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          ParkingModeFragmentViewModel_HiltModules.BindsModule.class,
          VehiclesViewModel_HiltModules.BindsModule.class,
          VerifyOtpFragmentViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, this makes ViewModelC a sibling of ActivityC under that
   * component.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * The component for Android services; BootService is the only service it injects.
   */
  @Subcomponent
  public abstract static class ServiceC implements BootService_GeneratedInjector, ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, this makes ServiceC a direct child of the application component.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
