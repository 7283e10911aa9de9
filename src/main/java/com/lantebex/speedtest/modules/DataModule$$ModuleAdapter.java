/*
 * Registers DataModule's seven providers with Dagger 1 at runtime. getBindings adds one binding
 * per provider, keyed by the fully qualified type name. A binding that needs other objects
 * requests them from the Linker in attach and lists them in getDependencies, so the graph can link
 * and check them before use. Its get reads them and calls the matching module method. None of this
 * module's providers supplies Context, while SharedPreferences comes from this module and feeds
 * the two preference bindings.
 */
package com.lantebex.speedtest.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantebex.speedtest.core.data.ApiService;
import com.lantebex.speedtest.domain.preferences.SettingsPreference;
import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;
import com.lantebex.speedtest.domain.service.AppConnectivityManager;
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
 * A manifest of {@code @Provides} methods for {@link DataModule}.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The listed modules are loaded together with this one, so their bindings join the same graph.
   */
  private static final Class<?>[] INCLUDES = {
      InteractorsModule.class, AvailableServerModule.class,
  };

  public DataModule$$ModuleAdapter() {
    // The arguments are overrides false, complete false (Context is unresolved here) and library
    // true.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public DataModule newModule() {
    return new DataModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, DataModule module) {
    // Each key must exactly match the type an injection point asks for; a different string leaves
    // that type unresolved.
    bindings.contributeProvidesBinding("com.lantebex.speedtest.core.data.ApiService", new ProvideApiServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager", new ProviSpeedtestApiServiceManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lantebex.speedtest.domain.service.AppConnectivityManager", new AppConnectivityManagerProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lantebex.speedtest.domain.service.LocateUserManager", new LocateUserProviderProvidesAdapter(module));
    // The two preference bindings below also consume this binding, through the same key.
    bindings.contributeProvidesBinding("android.content.SharedPreferences", new SharedPreferencesProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference", new ProvideSpeedTestInfosPreferenceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lantebex.speedtest.domain.preferences.SettingsPreference", new ProvideSettingsPreferenceProvidesAdapter(module));
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class ProvideApiServiceProvidesAdapter extends ProvidesBinding<ApiService> implements Provider<ApiService> {
    private final DataModule module;

    public ProvideApiServiceProvidesAdapter(DataModule module) {
      // The true flag mirrors @Singleton, giving one ApiService per graph. With no dependencies,
      // attach is not overridden.
      super("com.lantebex.speedtest.core.data.ApiService", true, "com.lantebex.speedtest.modules.DataModule", "provideApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override public ApiService get() {
      return module.provideApiService();
    }
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class ProviSpeedtestApiServiceManagerProvidesAdapter extends ProvidesBinding<SpeedtestApiServiceManager> implements Provider<SpeedtestApiServiceManager> {
    private final DataModule module;
    private Binding<Context> context;

    public ProviSpeedtestApiServiceManagerProvidesAdapter(DataModule module) {
      // Singleton: every injection gets the manager built by the first get.
      super("com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager", true, "com.lantebex.speedtest.modules.DataModule", "provideSpeedtestApiServiceManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The cast is needed because requestBinding returns an untyped binding. The field stays null
      // until the Linker calls attach, so get must not run before linking.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring Context here lets the graph check that it is bound before this binding is used.
      getBindings.add(context);
    }

    @Override public SpeedtestApiServiceManager get() {
      // Because the binding is a singleton, this runs once and later injections reuse its result.
      return module.provideSpeedtestApiServiceManager(context.get());
    }
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class AppConnectivityManagerProviderProvidesAdapter extends ProvidesBinding<AppConnectivityManager> implements Provider<AppConnectivityManager> {
    private final DataModule module;

    public AppConnectivityManagerProviderProvidesAdapter(DataModule module) {
      // Singleton with no dependencies, so one AppConnectivityManager is shared by the graph.
      super("com.lantebex.speedtest.domain.service.AppConnectivityManager", true, "com.lantebex.speedtest.modules.DataModule", "appConnectivityManagerProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public AppConnectivityManager get() {
      return module.appConnectivityManagerProvider();
    }
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class LocateUserProviderProvidesAdapter extends ProvidesBinding<LocateUserManager> implements Provider<LocateUserManager> {
    private final DataModule module;
    private Binding<Context> context;

    public LocateUserProviderProvidesAdapter(DataModule module) {
      // The false flag means the binding is not a singleton, so each injection builds a new
      // LocateUserManager.
      super("com.lantebex.speedtest.domain.service.LocateUserManager", false, "com.lantebex.speedtest.modules.DataModule", "locateUserProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Same linking as the manager binding: Context is requested here and read in get.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public LocateUserManager get() {
      return module.locateUserProvider(context.get());
    }
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class SharedPreferencesProviderProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    private Binding<Context> context;

    public SharedPreferencesProviderProvidesAdapter(DataModule module) {
      // Not a singleton, so each get asks the module again. Android returns the same
      // SharedPreferences object for the same file name within a process.
      super("android.content.SharedPreferences", false, "com.lantebex.speedtest.modules.DataModule", "sharedPreferencesProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public SharedPreferences get() {
      return module.sharedPreferencesProvider(context.get());
    }
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class ProvideSpeedTestInfosPreferenceProvidesAdapter extends ProvidesBinding<SpeedTestInfosPreference> implements Provider<SpeedTestInfosPreference> {
    private final DataModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideSpeedTestInfosPreferenceProvidesAdapter(DataModule module) {
      // Not a singleton: each injection gets a new SpeedTestInfosPreference wrapper.
      super("com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference", false, "com.lantebex.speedtest.modules.DataModule", "provideSpeedTestInfosPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Depends on this module's own SharedPreferences binding, so this wrapper and
      // SettingsPreference read the same file.
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public SpeedTestInfosPreference get() {
      // prefs is set in attach, so this works only after linking.
      return module.provideSpeedTestInfosPreference(prefs.get());
    }
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class ProvideSettingsPreferenceProvidesAdapter extends ProvidesBinding<SettingsPreference> implements Provider<SettingsPreference> {
    private final DataModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideSettingsPreferenceProvidesAdapter(DataModule module) {
      // Also not a singleton; each injection gets a new SettingsPreference wrapper.
      super("com.lantebex.speedtest.domain.preferences.SettingsPreference", false, "com.lantebex.speedtest.modules.DataModule", "provideSettingsPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public SettingsPreference get() {
      // Built on the same SharedPreferences binding as SpeedTestInfosPreference.
      return module.provideSettingsPreference(prefs.get());
    }
  }
}
