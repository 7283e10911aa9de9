/*
 * Registers the splash presenter with the object graph. getBindings adds one provides binding
 * under the SplashPresenter key. Once attached, that binding resolves both interactors and calls
 * SplashModule.provideSplashPresenter with them on every get. INJECTS holds the same members key
 * that SplashActivity's inject adapter uses, so a graph built with this module can inject that
 * activity.
 */
package com.lantebex.speedtest.ui.splash;

import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link SplashModule}.
 */
public final class SplashModule$$ModuleAdapter extends ModuleAdapter<SplashModule> {
  private static final String[] INJECTS = { "members/com.lantebex.speedtest.ui.splash.SplashActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SplashModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, complete, and not a library; it
    // has no static injections and includes no other modules.
    super(SplashModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup bindings, SplashModule module) {
    // The module passed in is the caller's instance, so the provider uses the SplashView stored in
    // that module.
    bindings.contributeProvidesBinding("com.lantebex.speedtest.ui.splash.SplashPresenter", new ProvideSplashPresenterProvidesAdapter(module));
  }

  /**
   * Provides a {@link ProvidesBinding} for {@link SplashPresenter}.
   */
  public static final class ProvideSplashPresenterProvidesAdapter extends ProvidesBinding<SplashPresenter> implements Provider<SplashPresenter> {
    private final SplashModule module;
    private Binding<ServerApiInteractor> interactor;
    private Binding<ConnectivityInteractor> connectivityInteractor;

    public ProvideSplashPresenterProvidesAdapter(SplashModule module) {
      // false marks the binding as not a singleton, and the two names identify the module method
      // it stands for.
      super("com.lantebex.speedtest.ui.splash.SplashPresenter", false, "com.lantebex.speedtest.ui.splash.SplashModule", "provideSplashPresenter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      interactor = (Binding<ServerApiInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", SplashModule.class, getClass().getClassLoader());
      connectivityInteractor = (Binding<ConnectivityInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ConnectivityInteractor", SplashModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both interactors are needed to call the module method, so they are construction
      // dependencies, not member ones.
      getBindings.add(interactor);
      getBindings.add(connectivityInteractor);
    }

    @Override
    public SplashPresenter get() {
      // Nothing is cached: each get calls the module method again, and so each request gets a new
      // SplashPresenterImpl.
      return module.provideSplashPresenter(interactor.get(), connectivityInteractor.get());
    }
  }
}
