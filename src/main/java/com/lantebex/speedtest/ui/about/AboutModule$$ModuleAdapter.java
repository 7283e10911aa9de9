/*
 * Tells Dagger's object graph what AboutModule contributes: the keys it may inject and two
 * provider bindings keyed by type name. getBindings registers one adapter per @Provides method,
 * and each adapter forwards get() to the module instance it was built with. The AboutPresenter
 * adapter receives the AboutView binding from the Linker in attach and reports it in
 * getDependencies. On get() it passes the resolved view into provideAboutPresenter, so attach must
 * run before get().
 */
package com.lantebex.speedtest.ui.about;

import com.lantebex.speedtest.domain.presenter.AboutPresenter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@link dagger.Module} instances in the module hierarchy.
 * Generated.
 */
public final class AboutModule$$ModuleAdapter extends ModuleAdapter<AboutModule> {
  private static final String[] INJECTS = {
        "members/com.lantebex.speedtest.ui.about.AboutFragment",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public AboutModule$$ModuleAdapter() {
    super(AboutModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, AboutModule module) {
    // Keys are fully qualified type names and must match the strings used in requestBinding calls,
    // or linking cannot find the binding.
    map.contributeProvidesBinding("com.lantebex.speedtest.domain.presenter.AboutPresenter", new ProvideAboutPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("com.lantebex.speedtest.ui.about.AboutView", new ProvideAboutViewProvidesAdapter(module));
  }

  /**
   * A {@code Provider<AboutPresenter>} implementation that calls the method
   * {@link com.lantebex.speedtest.ui.about.AboutModule#provideAboutPresenter provideAboutPresenter}
   * of the module {@link AboutModule}.
   */
  public static final class ProvideAboutPresenterProvidesAdapter extends ProvidesBinding<AboutPresenter> implements Provider<AboutPresenter> {
    private final AboutModule module;
    private Binding<AboutView> aboutView;

    public ProvideAboutPresenterProvidesAdapter(AboutModule module) {
      // The false argument marks the binding as not singleton, so each get() builds a new
      // presenter.
      super("com.lantebex.speedtest.domain.presenter.AboutPresenter", false, "com.lantebex.speedtest.ui.about.AboutModule", "provideAboutPresenter");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // With this module the request is met by ProvideAboutViewProvidesAdapter, which returns the
      // view handed to the module's constructor.
      aboutView = (Binding<AboutView>) linker.requestBinding("com.lantebex.speedtest.ui.about.AboutView", AboutModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(aboutView);
    }

    @Override public AboutPresenter get() {
      return module.provideAboutPresenter(aboutView.get());
    }
  }

  /**
   * A {@code Provider<AboutView>} implementation that calls the method
   * {@link com.lantebex.speedtest.ui.about.AboutModule#provideAboutView provideAboutView}
   * of the module {@link AboutModule}.
   */
  public static final class ProvideAboutViewProvidesAdapter extends ProvidesBinding<AboutView> implements Provider<AboutView> {
    private final AboutModule module;

    public ProvideAboutViewProvidesAdapter(AboutModule module) {
      super("com.lantebex.speedtest.ui.about.AboutView", false, "com.lantebex.speedtest.ui.about.AboutModule", "provideAboutView");
      this.module = module;
      setLibrary(false);
    }

    @Override public AboutView get() {
      return module.provideAboutView();
    }
  }
}
