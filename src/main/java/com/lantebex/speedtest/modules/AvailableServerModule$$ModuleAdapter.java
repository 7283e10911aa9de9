/*
 * Exposes AvailableServerModule's single provider to Dagger 1 at runtime. The adapter creates the
 * module, and getBindings registers one binding under the AvailableServerAPI key; that binding's
 * get calls the module method. No injects, static injections or includes are declared.
 */
package com.lantebex.speedtest.modules;

import com.lantebex.speedtest.domain.service.AvailableServerAPI;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AvailableServerModule}.
 */
public final class AvailableServerModule$$ModuleAdapter extends ModuleAdapter<AvailableServerModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AvailableServerModule$$ModuleAdapter() {
    // The flags match the module annotation: overrides false, complete false and library true.
    super(AvailableServerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public AvailableServerModule newModule() {
    return new AvailableServerModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, AvailableServerModule module) {
    // The key must equal the fully qualified type name, because an injection point for
    // AvailableServerAPI is resolved by this exact string.
    bindings.contributeProvidesBinding("com.lantebex.speedtest.domain.service.AvailableServerAPI", new AvailableServerAPIProviderProvidesAdapter(module));
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class AvailableServerAPIProviderProvidesAdapter extends ProvidesBinding<AvailableServerAPI> implements Provider<AvailableServerAPI> {
    private final AvailableServerModule module;

    public AvailableServerAPIProviderProvidesAdapter(AvailableServerModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton. setLibrary(true)
      // keeps Dagger from reporting the binding when nothing injects it.
      super("com.lantebex.speedtest.domain.service.AvailableServerAPI", true, "com.lantebex.speedtest.modules.AvailableServerModule", "availableServerAPIProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public AvailableServerAPI get() {
      // The module method takes no arguments, so this binding needs no attach or getDependencies
      // override.
      return module.availableServerAPIProvider();
    }
  }
}
