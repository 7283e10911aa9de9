/*
 * Connects SpeedTestModule to Dagger's object graph. The constructor declares which keys the
 * module can inject and how it is configured, and getBindings registers one binding for each
 * provides method. Each binding asks the Linker for its dependencies in attach and reports them in
 * getDependencies so the graph can be validated. It then calls the module method in get. The view
 * binding returns the instance held by the module, and the presenter binding pulls that view plus
 * six interactors from the graph.
 */
package com.lantebex.speedtest.ui.speedtest;

import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.interactor.LocateInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.domain.interactor.SettingsInteractor;
import com.lantebex.speedtest.domain.interactor.SpeedTestInteractor;
import com.lantebex.speedtest.domain.presenter.SpeedTestPresenter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Registers the @Provides bindings of {@link SpeedTestModule} with the object graph.
 */
public final class SpeedTestModule$$ModuleAdapter extends ModuleAdapter<SpeedTestModule> {
  private static final String[] INJECTS = { "members/com.lantebex.speedtest.ui.speedtest.SpeedTestFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty because the module includes no other modules; AppModule is linked through the
   * annotation's addsTo, not through includes.
   */
  private static final Class<?>[] INCLUDES = { };

  public SpeedTestModule$$ModuleAdapter() {
    // The three booleans are, in order, overrides, complete and library: the module does not
    // replace other bindings, is checked as complete, and is not a library module.
    super(SpeedTestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, SpeedTestModule module) {
    // Keys are fully qualified type names, and the presenter is bound under the SpeedTestPresenter
    // interface, so any request for that interface receives whatever provideSpeedTestPresenter
    // returns.
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.presenter.SpeedTestPresenter", new ProvideSpeedTestPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.ui.speedtest.SpeedTestView", new ProvideSpeedTestViewProvidesAdapter(module));
  }

  /**
   * Binding for {@link SpeedTestModule#provideSpeedTestPresenter}; resolves its
   * parameters from the graph and calls the module's provides method.
   */
  public static final class ProvideSpeedTestPresenterProvidesAdapter extends ProvidesBinding<SpeedTestPresenter> implements Provider<SpeedTestPresenter> {
    private final SpeedTestModule module;
    private Binding<SpeedTestView> speedTestView;
    private Binding<SpeedTestInteractor> speedTestInteractor;
    private Binding<HistoryInteractor> historyInteractor;
    private Binding<LocateInteractor> locateInteractor;
    private Binding<ConnectivityInteractor> connectivityInteractor;
    private Binding<ServerApiInteractor> serverApiInteractor;
    private Binding<SettingsInteractor> settingsInteractor;

    public ProvideSpeedTestPresenterProvidesAdapter(SpeedTestModule module) {
      // The false marks the binding as unscoped, so every get call runs provideSpeedTestPresenter
      // again and builds a new presenter. The module class and method name are kept for error
      // reporting.
      super("com.lantebex.speedtest.domain.presenter.SpeedTestPresenter", false, "com.lantebex.speedtest.ui.speedtest.SpeedTestModule", "provideSpeedTestPresenter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // SpeedTestModule is passed as the requester so that a missing binding is reported against
      // it. The fields stay null until attach runs, so get must not be called before linking.
      speedTestView = (Binding<SpeedTestView>) linker.requestBinding("com.lantebex.speedtest.ui.speedtest.SpeedTestView", SpeedTestModule.class, getClass().getClassLoader());
      speedTestInteractor = (Binding<SpeedTestInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.SpeedTestInteractor", SpeedTestModule.class, getClass().getClassLoader());
      historyInteractor = (Binding<HistoryInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.HistoryInteractor", SpeedTestModule.class, getClass().getClassLoader());
      locateInteractor = (Binding<LocateInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.LocateInteractor", SpeedTestModule.class, getClass().getClassLoader());
      connectivityInteractor = (Binding<ConnectivityInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ConnectivityInteractor", SpeedTestModule.class, getClass().getClassLoader());
      serverApiInteractor = (Binding<ServerApiInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", SpeedTestModule.class, getClass().getClassLoader());
      settingsInteractor = (Binding<SettingsInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.SettingsInteractor", SpeedTestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All seven bindings feed provides-method parameters, so nothing is added to
      // injectMembersBindings.
      getBindings.add(speedTestView);
      getBindings.add(speedTestInteractor);
      getBindings.add(historyInteractor);
      getBindings.add(locateInteractor);
      getBindings.add(connectivityInteractor);
      getBindings.add(serverApiInteractor);
      getBindings.add(settingsInteractor);
    }

    @Override
    public SpeedTestPresenter get() {
      // Argument order must match the provides method's parameter list: the view first, then the
      // six interactors.
      return module.provideSpeedTestPresenter(speedTestView.get(), speedTestInteractor.get(), historyInteractor.get(), locateInteractor.get(), connectivityInteractor.get(), serverApiInteractor.get(), settingsInteractor.get());
    }
  }

  /**
   * Binding for {@link SpeedTestModule#provideSpeedTestView}.
   */
  public static final class ProvideSpeedTestViewProvidesAdapter extends ProvidesBinding<SpeedTestView> implements Provider<SpeedTestView> {
    private final SpeedTestModule module;

    public ProvideSpeedTestViewProvidesAdapter(SpeedTestModule module) {
      super("com.lantebex.speedtest.ui.speedtest.SpeedTestView", false, "com.lantebex.speedtest.ui.speedtest.SpeedTestModule", "provideSpeedTestView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public SpeedTestView get() {
      // Returns the same view object stored in the module on every call, even though the binding
      // itself is unscoped.
      return module.provideSpeedTestView();
    }
  }
}
