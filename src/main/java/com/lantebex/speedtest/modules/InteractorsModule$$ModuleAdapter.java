package com.lantebex.speedtest.modules;

import com.lantebex.speedtest.domain.interactor.AboutInteractor;
import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.interactor.LocateInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.domain.interactor.SettingsInteractor;
import com.lantebex.speedtest.domain.interactor.SpeedTestInteractor;
import com.lantebex.speedtest.domain.preferences.SettingsPreference;
import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;
import com.lantebex.speedtest.domain.service.AppConnectivityManager;
import com.lantebex.speedtest.domain.service.AvailableServerAPI;
import com.lantebex.speedtest.domain.service.LocateUserManager;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @.InteractorsModule} and it's injections.
 *
 * @generated
 */
public final class InteractorsModule$$ModuleAdapter extends ModuleAdapter<InteractorsModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public InteractorsModule$$ModuleAdapter() {
    super(InteractorsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public InteractorsModule newModule() {
    return new InteractorsModule();
  }

  @Override public void getBindings(BindingsGroup map, InteractorsModule module) {
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.interactor.AboutInteractor", new ProvideAboutInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.interactor.HistoryInteractor", new ProvideHistoryInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.interactor.SettingsInteractor", new ProvideSettingsInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.interactor.SpeedTestInteractor", new ProvideSpeedTestInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.interactor.LocateInteractor", new ProvideLocateInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.interactor.ConnectivityInteractor", new ProvideConnectivityInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", new ProvideAvailableServerInteractorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ServerApiInteractor>} created from the annotated method
   * {@link com.lantebex.speedtest.modules.InteractorsModule#provideAvailableServerInteractor}.
   *
   * @generated
   */
  public static final class ProvideAvailableServerInteractorProvidesAdapter extends ProvidesBinding<ServerApiInteractor> implements Provider<ServerApiInteractor> {
    private final InteractorsModule module;
    private Binding<AvailableServerAPI> loader;

    public ProvideAvailableServerInteractorProvidesAdapter(InteractorsModule module) {
      super("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", false, "com.lantebex.speedtest.modules.InteractorsModule", "provideAvailableServerInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loader = (Binding<AvailableServerAPI>) linker.requestBinding("com.lantebex.speedtest.domain.service.AvailableServerAPI", InteractorsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(loader);
    }

    @Override public ServerApiInteractor get() {
      return module.provideAvailableServerInteractor(loader.get());
    }
  }

  /**
   * A {@code Binding<ConnectivityInteractor>} created from the annotated method
   * {@link com.lantebex.speedtest.modules.InteractorsModule#provideConnectivityInteractor}.
   *
   * @generated
   */
  public static final class ProvideConnectivityInteractorProvidesAdapter extends ProvidesBinding<ConnectivityInteractor> implements Provider<ConnectivityInteractor> {
    private final InteractorsModule module;
    private Binding<AppConnectivityManager> appConnectivityManager;

    public ProvideConnectivityInteractorProvidesAdapter(InteractorsModule module) {
      super("com.lantebex.speedtest.domain.interactor.ConnectivityInteractor", false, "com.lantebex.speedtest.modules.InteractorsModule", "provideConnectivityInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      appConnectivityManager = (Binding<AppConnectivityManager>) linker.requestBinding("com.lantebex.speedtest.domain.service.AppConnectivityManager", InteractorsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appConnectivityManager);
    }

    @Override public ConnectivityInteractor get() {
      return module.provideConnectivityInteractor(appConnectivityManager.get());
    }
  }

  /**
   * A {@code Binding<LocateInteractor>} created from the annotated method
   * {@link com.lantebex.speedtest.modules.InteractorsModule#provideLocateInteractor}.
   *
   * @generated
   */
  public static final class ProvideLocateInteractorProvidesAdapter extends ProvidesBinding<LocateInteractor> implements Provider<LocateInteractor> {
    private final InteractorsModule module;
    private Binding<LocateUserManager> locateUserManager;

    public ProvideLocateInteractorProvidesAdapter(InteractorsModule module) {
      super("com.lantebex.speedtest.domain.interactor.LocateInteractor", false, "com.lantebex.speedtest.modules.InteractorsModule", "provideLocateInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      locateUserManager = (Binding<LocateUserManager>) linker.requestBinding("com.lantebex.speedtest.domain.service.LocateUserManager", InteractorsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(locateUserManager);
    }

    @Override public LocateInteractor get() {
      return module.provideLocateInteractor(locateUserManager.get());
    }
  }

  /**
   * A {@code Binding<SpeedTestInteractor>} created from the annotated method
   * {@link com.lantebex.speedtest.modules.InteractorsModule#provideSpeedTestInteractor}.
   *
   * @generated
   */
  public static final class ProvideSpeedTestInteractorProvidesAdapter extends ProvidesBinding<SpeedTestInteractor> implements Provider<SpeedTestInteractor> {
    private final InteractorsModule module;
    private Binding<SpeedtestApiServiceManager> speedtestApiServiceManager;

    public ProvideSpeedTestInteractorProvidesAdapter(InteractorsModule module) {
      super("com.lantebex.speedtest.domain.interactor.SpeedTestInteractor", false, "com.lantebex.speedtest.modules.InteractorsModule", "provideSpeedTestInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      speedtestApiServiceManager = (Binding<SpeedtestApiServiceManager>) linker.requestBinding("com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager", InteractorsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(speedtestApiServiceManager);
    }

    @Override public SpeedTestInteractor get() {
      return module.provideSpeedTestInteractor(speedtestApiServiceManager.get());
    }
  }

  /**
   * A {@code Binding<SettingsInteractor>} created from the annotated method
   * {@link com.lantebex.speedtest.modules.InteractorsModule#provideSettingsInteractor}.
   *
   * @generated
   */
  public static final class ProvideSettingsInteractorProvidesAdapter extends ProvidesBinding<SettingsInteractor> implements Provider<SettingsInteractor> {
    private final InteractorsModule module;
    private Binding<SettingsPreference> settingsPreference;

    public ProvideSettingsInteractorProvidesAdapter(InteractorsModule module) {
      super("com.lantebex.speedtest.domain.interactor.SettingsInteractor", false, "com.lantebex.speedtest.modules.InteractorsModule", "provideSettingsInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settingsPreference = (Binding<SettingsPreference>) linker.requestBinding("com.lantebex.speedtest.domain.preferences.SettingsPreference", InteractorsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settingsPreference);
    }

    @Override public SettingsInteractor get() {
      return module.provideSettingsInteractor(settingsPreference.get());
    }
  }

  /**
   * A {@code Binding<HistoryInteractor>} created from the annotated method
   * {@link com.lantebex.speedtest.modules.InteractorsModule#provideHistoryInteractor}.
   *
   * @generated
   */
  public static final class ProvideHistoryInteractorProvidesAdapter extends ProvidesBinding<HistoryInteractor> implements Provider<HistoryInteractor> {
    private final InteractorsModule module;
    private Binding<SpeedTestInfosPreference> speedTestInfosPreference;

    public ProvideHistoryInteractorProvidesAdapter(InteractorsModule module) {
      super("com.lantebex.speedtest.domain.interactor.HistoryInteractor", false, "com.lantebex.speedtest.modules.InteractorsModule", "provideHistoryInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      speedTestInfosPreference = (Binding<SpeedTestInfosPreference>) linker.requestBinding("com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference", InteractorsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(speedTestInfosPreference);
    }

    @Override public HistoryInteractor get() {
      return module.provideHistoryInteractor(speedTestInfosPreference.get());
    }
  }

  /**
   * A {@code Binding<AboutInteractor>} created from the annotated method
   * {@link com.lantebex.speedtest.modules.InteractorsModule#provideAboutInteractor}.
   *
   * @generated
   */
  public static final class ProvideAboutInteractorProvidesAdapter extends ProvidesBinding<AboutInteractor> implements Provider<AboutInteractor> {
    private final InteractorsModule module;

    public ProvideAboutInteractorProvidesAdapter(InteractorsModule module) {
      super("com.lantebex.speedtest.domain.interactor.AboutInteractor", false, "com.lantebex.speedtest.modules.InteractorsModule", "provideAboutInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public AboutInteractor get() {
      return module.provideAboutInteractor();
    }
  }
}
