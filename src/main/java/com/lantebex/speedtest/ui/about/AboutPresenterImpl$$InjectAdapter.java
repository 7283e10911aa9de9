package com.lantebex.speedtest.ui.about;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AboutPresenterImpl>} implementation which satisfies
 * Dagger's required bindings for {@link com.lantebex.speedtest.ui.about.AboutPresenterImpl AboutPresenterImpl}.
 * Dagger constructs instances of this class as bindings for {@link com.lantebex.speedtest.ui.about.AboutPresenterImpl AboutPresenterImpl}.
 * Generated.
 */
public final class AboutPresenterImpl$$InjectAdapter extends Binding<AboutPresenterImpl> implements Provider<AboutPresenterImpl> {
  private Binding<AboutView> aboutView;

  /**
   * Constructs a new Binding of {@link com.lantebex.speedtest.ui.about.AboutPresenterImpl AboutPresenterImpl}.
   * <p>
   * This constructor is for Dagger's internal use only.
   * Application code should never need to call this constructor.
   */
  public AboutPresenterImpl$$InjectAdapter() {
    // Two keys: the plain one provides instances, and the "members/" one serves member injection.
    super("com.lantebex.speedtest.ui.about.AboutPresenterImpl", "members/com.lantebex.speedtest.ui.about.AboutPresenterImpl", false, com.lantebex.speedtest.ui.about.AboutPresenterImpl.class);
  }

  /**
   * Links this object to its dependencies, giving Dagger a chance
   * to resolve all dependencies and create a ready-to-use instance.
   * <p>
   * This method is called when the object graph is created.  Application
   * code should never need to call this method.
   */
  @Override public void attach(Linker linker) {
    // Names AboutPresenterImpl as the requiring class, so a missing AboutView binding is reported
    // against it.
    aboutView = (Binding<AboutView>) linker.requestBinding("com.lantebex.speedtest.ui.about.AboutView", com.lantebex.speedtest.ui.about.AboutPresenterImpl.class, getClass().getClassLoader());
  }

  /**
   * Appends all the types required to construct an instance of
   * {@link com.lantebex.speedtest.ui.about.AboutPresenterImpl AboutPresenterImpl}.
   * <p>
   * This method is called when the object graph is created.  Application
   * code should never need to call this method.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor dependency is listed; injectMembersBindings stays empty because the
    // class has no injected fields.
    getBindings.add(aboutView);
  }

  /**
   * Returns a fully-constructed instance of
   * {@link com.lantebex.speedtest.ui.about.AboutPresenterImpl AboutPresenterImpl}.
   * This method should not be called directly from application code.
   * To obtain an instance of {@code AboutPresenterImpl},
   * see {@link dagger.ObjectGraph#get ObjectGraph.get()}.
   */
  @Override public AboutPresenterImpl get() {
    // Builds a fresh presenter through the @Inject constructor on every call, the same way
    // AboutModule builds it directly.
    com.lantebex.speedtest.ui.about.AboutPresenterImpl result = new com.lantebex.speedtest.ui.about.AboutPresenterImpl(aboutView.get());
    return result;
  }
}
