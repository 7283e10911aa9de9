/*
 * Builds SplashPresenterImpl through its @Inject constructor. attach resolves the SplashView,
 * ServerApiInteractor and ConnectivityInteractor bindings by key, and getDependencies lists them
 * as construction needs. get passes their current values to the constructor. There are no injected
 * fields, so the class implements Provider but not MembersInjector.
 */
package com.lantebex.speedtest.ui.splash;

import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs {@link SplashPresenterImpl}.
 */
public final class SplashPresenterImpl$$InjectAdapter extends Binding<SplashPresenterImpl> implements Provider<SplashPresenterImpl> {
  private Binding<SplashView> view;
  private Binding<ServerApiInteractor> interactor;
  private Binding<ConnectivityInteractor> connectivityInteractor;

  public SplashPresenterImpl$$InjectAdapter() {
    // false marks it as not a singleton, so each get yields a new presenter.
    super("com.lantebex.speedtest.ui.splash.SplashPresenterImpl", "members/com.lantebex.speedtest.ui.splash.SplashPresenterImpl", false, SplashPresenterImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    view = (Binding<SplashView>) linker.requestBinding("com.lantebex.speedtest.ui.splash.SplashView", SplashPresenterImpl.class, getClass().getClassLoader());
    interactor = (Binding<ServerApiInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", SplashPresenterImpl.class, getClass().getClassLoader());
    connectivityInteractor = (Binding<ConnectivityInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ConnectivityInteractor", SplashPresenterImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into getBindings because the constructor needs them, not later field injection.
    getBindings.add(view);
    getBindings.add(interactor);
    getBindings.add(connectivityInteractor);
  }

  @Override
  public SplashPresenterImpl get() {
    // The get calls follow the constructor's parameter order: view, server interactor, then
    // connectivity interactor.
    SplashPresenterImpl result = new SplashPresenterImpl(view.get(), interactor.get(), connectivityInteractor.get());
    return result;
  }

}
