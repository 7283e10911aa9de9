/*
 * Dagger adapter for MainModule. It tells the object graph which injection the module serves
 * (MainActivity's members) and registers a binding that answers requests for MainActivityPresenter
 * by calling provideMainActivityPresenter. The graph calls attach to resolve the
 * ServerApiInteractor binding, getDependencies to list it, and get to build a presenter.
 */
package com.lantebex.speedtest.ui.main;

import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  private static final String[] INJECTS = { "members/com.lantebex.speedtest.ui.main.MainActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MainModule$$ModuleAdapter() {
    super(MainModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup bindings, MainModule module) {
    // The binding is keyed by the interface name, so injecting a MainActivityPresenter, as
    // MainActivity's mPresenter does, goes through this module method.
    bindings.contributeProvidesBinding("com.lantebex.speedtest.ui.main.MainActivityPresenter", new ProvideMainActivityPresenterProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideMainActivityPresenterProvidesAdapter extends ProvidesBinding<MainActivityPresenter> implements Provider<MainActivityPresenter> {
    private final MainModule module;
    private Binding<ServerApiInteractor> interactor;

    public ProvideMainActivityPresenterProvidesAdapter(MainModule module) {
      // Not a singleton: each get calls the module method again and, given MainModule's code,
      // builds a new presenter.
      super("com.lantebex.speedtest.ui.main.MainActivityPresenter", false, "com.lantebex.speedtest.ui.main.MainModule", "provideMainActivityPresenter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      interactor = (Binding<ServerApiInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public MainActivityPresenter get() {
      // interactor is set only in attach, so the graph must link this binding before get is
      // called.
      MainActivityPresenter result = module.provideMainActivityPresenter(interactor.get());
      return result;
    }
  }
}
