package com.lantebex.speedtest.ui.main;

import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding binding} representing a constructor injection.
 */
public final class MainActivityPresenterImpl$$InjectAdapter extends Binding<MainActivityPresenterImpl> implements Provider<MainActivityPresenterImpl> {
  /**
   * Constructor arguments, in the order get() passes them.
   */
  private Binding<LanteBexView> view;
  private Binding<ServerApiInteractor> interactor;

  public MainActivityPresenterImpl$$InjectAdapter() {
    super("com.lantebex.speedtest.ui.main.MainActivityPresenterImpl", "members/com.lantebex.speedtest.ui.main.MainActivityPresenterImpl", NOT_SINGLETON, MainActivityPresenterImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<LanteBexView>) linker.requestBinding("com.lantebex.speedtest.ui.main.LanteBexView", MainActivityPresenterImpl.class, getClass().getClassLoader());
    interactor = (Binding<ServerApiInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", MainActivityPresenterImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather a complete list of the a binding's injection
   * dependencies. Injected fields that are not dependencies of the component
   * should be added to the {@code injectMembersBindings} set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are constructor dependencies, so they go into getBindings.
    getBindings.add(view);
    getBindings.add(interactor);
  }

  @Override
  public MainActivityPresenterImpl get() {
    // Builds a new presenter on each call. MainActivity asks for the MainActivityPresenter
    // interface key, which MainModule supplies, not this Impl key.
    MainActivityPresenterImpl result = new MainActivityPresenterImpl(view.get(), interactor.get());
    return result;
  }

}
