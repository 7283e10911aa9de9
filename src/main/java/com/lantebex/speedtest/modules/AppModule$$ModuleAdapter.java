package com.lantebex.speedtest.modules;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AppModule}.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Must list the same modules as AppModule's includes.
   */
  private static final Class<?>[] INCLUDES = {
      DataModule.class, UIModule.class,
  };

  public AppModule$$ModuleAdapter() {
    // Same flags as the annotation: overrides false, complete true, library true.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup bindings, AppModule module) {
    // DataModule's providers request exactly this key.
    bindings.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
  }

  /**
   * A binding that delegates to a {@code @Provides} method of the module.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AppModule module;

    public ProvideApplicationContextProvidesAdapter(AppModule module) {
      super("android.content.Context", false, "com.lantebex.speedtest.modules.AppModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideApplicationContext();
    }
  }
}
