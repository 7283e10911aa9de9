/*
 * Builds SpeedTestPresenterImpl directly through its annotated constructor when the graph is asked
 * for the concrete class rather than the SpeedTestPresenter interface. The fields hold one binding
 * per constructor parameter. attach fills them through the Linker, getDependencies reports them
 * for validation, and get resolves each one and calls the constructor. attach must run before get,
 * because the fields start out null.
 */
package com.lantebex.speedtest.ui.speedtest;

import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.interactor.LocateInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.domain.interactor.SettingsInteractor;
import com.lantebex.speedtest.domain.interactor.SpeedTestInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Inject adapter that builds {@link SpeedTestPresenterImpl} through its
 * {@link javax.inject.Inject @Inject} constructor, resolving the constructor
 * parameters from the graph.
 */
public final class SpeedTestPresenterImpl$$InjectAdapter
    extends Binding<SpeedTestPresenterImpl> implements Provider<SpeedTestPresenterImpl> {
  /**
   * Field order mirrors the constructor parameters, and the ServerApiInteractor binding keeps the
   * constructor's parameter name, serverLoaderInteractor.
   */
  private Binding<SpeedTestView> speedTestView;
  private Binding<SpeedTestInteractor> speedTestInteractor;
  private Binding<HistoryInteractor> historyInteractor;
  private Binding<LocateInteractor> locateInteractor;
  private Binding<ConnectivityInteractor> connectivityInteractor;
  private Binding<ServerApiInteractor> serverLoaderInteractor;
  private Binding<SettingsInteractor> settingsInteractor;

  public SpeedTestPresenterImpl$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, false for unscoped, and the
    // class recorded as the requirer. Because the binding is unscoped, each get builds a fresh
    // presenter.
    super("com.lantebex.speedtest.ui.speedtest.SpeedTestPresenterImpl", "members/com.lantebex.speedtest.ui.speedtest.SpeedTestPresenterImpl", false, SpeedTestPresenterImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // SpeedTestPresenterImpl is passed as the requester so that a failed lookup names this class.
    // Every lookup uses the class loader that loaded this adapter.
    speedTestView = (Binding<SpeedTestView>) linker.requestBinding("com.lantebex.speedtest.ui.speedtest.SpeedTestView", SpeedTestPresenterImpl.class, getClass().getClassLoader());
    speedTestInteractor = (Binding<SpeedTestInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.SpeedTestInteractor", SpeedTestPresenterImpl.class, getClass().getClassLoader());
    historyInteractor = (Binding<HistoryInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.HistoryInteractor", SpeedTestPresenterImpl.class, getClass().getClassLoader());
    locateInteractor = (Binding<LocateInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.LocateInteractor", SpeedTestPresenterImpl.class, getClass().getClassLoader());
    connectivityInteractor = (Binding<ConnectivityInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ConnectivityInteractor", SpeedTestPresenterImpl.class, getClass().getClassLoader());
    serverLoaderInteractor = (Binding<ServerApiInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", SpeedTestPresenterImpl.class, getClass().getClassLoader());
    settingsInteractor = (Binding<SettingsInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.SettingsInteractor", SpeedTestPresenterImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies of the Binding as well as any
   * dependencies the Binding has on its members/fields for injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the provision set is filled, because the presenter has no injected fields;
    // injectMembersBindings is left untouched.
    getBindings.add(speedTestView);
    getBindings.add(speedTestInteractor);
    getBindings.add(historyInteractor);
    getBindings.add(locateInteractor);
    getBindings.add(connectivityInteractor);
    getBindings.add(serverLoaderInteractor);
    getBindings.add(settingsInteractor);
  }

  /**
   * Used internally by a parent dependency to retrieve an instance of its dependency.
   */
  @Override
  public SpeedTestPresenterImpl get() {
    // Argument order matches the constructor exactly. As a side effect, the constructor attaches
    // the presenter's callback to the speed-test interactor.
    SpeedTestPresenterImpl result = new SpeedTestPresenterImpl(speedTestView.get(), speedTestInteractor.get(), historyInteractor.get(), locateInteractor.get(), connectivityInteractor.get(), serverLoaderInteractor.get(), settingsInteractor.get());
    return result;
  }

}
