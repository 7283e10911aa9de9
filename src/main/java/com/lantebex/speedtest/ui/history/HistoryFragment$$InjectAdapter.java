package com.lantebex.speedtest.ui.history;

import com.lantebex.speedtest.domain.presenter.HistoryPresenter;
import com.lantebex.speedtest.ui.common.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates {@link com.lantebex.speedtest.ui.history.HistoryFragment} instances and injects
 * their members. The fields {@code mHistoryPresenter} and {@code supertype} hold the field and superclass
 * bindings (respectively) that are injected into this class' fields and superclass.
 */
public final class HistoryFragment$$InjectAdapter extends Binding<HistoryFragment> implements Provider<HistoryFragment>, MembersInjector<HistoryFragment> {
  /**
   * Both bindings are null until attach runs; get and injectMembers rely on it having run.
   */
  private Binding<HistoryPresenter> mHistoryPresenter;
  private Binding<BaseFragment> supertype;

  public HistoryFragment$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, not a singleton, and the
    // class that requires it.
    super("com.lantebex.speedtest.ui.history.HistoryFragment", "members/com.lantebex.speedtest.ui.history.HistoryFragment", false, HistoryFragment.class);
  }

  /**
   * Requests the bindings this binding depends on from the linker.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mHistoryPresenter = (Binding<HistoryPresenter>) linker.requestBinding("com.lantebex.speedtest.domain.presenter.HistoryPresenter", HistoryFragment.class, getClass().getClassLoader());
    // mustHaveInjections false and library true, so BaseFragment may have no @Inject members
    // without failing.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.lantebex.speedtest.ui.common.BaseFragment", HistoryFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds this binding's dependencies to the required sets.
   *
   * @param getBindings    required bindings for {@code @Inject}-annotated
   *                       constructors.
   * @param injectMembersBindings required bindings for {@code @Inject}-annotated
   *                       fields and methods.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member dependencies are listed, since the fragment is built with a no-arg constructor.
    injectMembersBindings.add(mHistoryPresenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a provided instance.
   *
   * @return an instance of the appropriate type for this provider.
   */
  @Override public HistoryFragment get() {
    // Plain construction that bypasses newInstance; the instance is injected before it is
    // returned.
    HistoryFragment result = new HistoryFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, and subsequently its
   * supertype.
   *
   * @param object any previously-instantiated instances to be injected.
   */
  @Override public void injectMembers(HistoryFragment object) {
    // The own field is filled first, then BaseFragment's members. Each injection gets a new
    // presenter, as its binding is not a singleton.
    object.mHistoryPresenter = mHistoryPresenter.get();
    supertype.injectMembers(object);
  }
}
