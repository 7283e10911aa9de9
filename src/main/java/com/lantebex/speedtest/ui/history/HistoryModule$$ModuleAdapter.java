/*
 * Registers the two providers of HistoryModule under their type keys, so a Dagger object graph can
 * hand out a HistoryPresenter and a HistoryView, and lists HistoryFragment as the class this
 * module injects. Each provider wraps the module instance. The graph's linker calls attach to
 * resolve a provider's dependencies before any get, and get then calls the matching module method.
 */
package com.lantebex.speedtest.ui.history;

import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.presenter.HistoryPresenter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link com.lantebex.speedtest.ui.history.HistoryModule}.
 *
 * Contributing types:
 *    com.lantebex.speedtest.domain.presenter.HistoryPresenter
 *    com.lantebex.speedtest.ui.history.HistoryView
 */
public final class HistoryModule$$ModuleAdapter extends ModuleAdapter<HistoryModule> {
  /**
   * Key for members injection of HistoryFragment, the one class this module declares as an
   * injection target.
   */
  private static final String[] INJECTS = { "members/com.lantebex.speedtest.ui.history.HistoryFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public HistoryModule$$ModuleAdapter() {
    super(HistoryModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, HistoryModule module) {
    // Both bindings hold the same module, so the view binding returns the instance passed to
    // HistoryModule's constructor.
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.presenter.HistoryPresenter", new ProvideHistoryPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.ui.history.HistoryView", new ProvHistoryViewProvidesAdapter(module));
  }

  /**
   * A {@code Binding<HistoryPresenter>} which implements
   * {@link javax.inject.Provider}, allowing the binding to be used to look up instances of
   * {@code com.lantebex.speedtest.domain.presenter.HistoryPresenter}.
   */
  public static final class ProvideHistoryPresenterProvidesAdapter extends ProvidesBinding<HistoryPresenter> implements Provider<HistoryPresenter> {
    private final HistoryModule module;
    private Binding<HistoryView> historyView;
    private Binding<HistoryInteractor> historyInteractor;

    public ProvideHistoryPresenterProvidesAdapter(HistoryModule module) {
      super("com.lantebex.speedtest.domain.presenter.HistoryPresenter", false, "com.lantebex.speedtest.ui.history.HistoryModule", "provideHistoryPresenter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Stores bindings for the two arguments of provideHistoryPresenter. They must be set before
      // get, which dereferences them.
      historyView = (Binding<HistoryView>) linker.requestBinding("com.lantebex.speedtest.ui.history.HistoryView", HistoryModule.class, getClass().getClassLoader());
      historyInteractor = (Binding<HistoryInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.HistoryInteractor", HistoryModule.class, getClass().getClassLoader());
    }

    /**
     * Both are declared as bindings needed to construct the presenter, not for injecting members
     * into it.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(historyView);
      getBindings.add(historyInteractor);
    }

    @Override
    public HistoryPresenter get() {
      // Builds a new presenter on each call, passing the currently provided view and interactor.
      return module.provideHistoryPresenter(historyView.get(), historyInteractor.get());
    }
  }

  /**
   * A {@code Binding<HistoryView>} which implements
   * {@link javax.inject.Provider}, allowing the binding to be used to look up instances of
   * {@code com.lantebex.speedtest.ui.history.HistoryView}.
   */
  public static final class ProvHistoryViewProvidesAdapter extends ProvidesBinding<HistoryView> implements Provider<HistoryView> {
    private final HistoryModule module;

    public ProvHistoryViewProvidesAdapter(HistoryModule module) {
      super("com.lantebex.speedtest.ui.history.HistoryView", false, "com.lantebex.speedtest.ui.history.HistoryModule", "provideHistoryView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public HistoryView get() {
      // Returns the view the module was built with; no new object is made.
      return module.provideHistoryView();
    }
  }
}
