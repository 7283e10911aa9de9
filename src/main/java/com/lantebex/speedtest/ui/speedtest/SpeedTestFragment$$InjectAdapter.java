/*
 * Lets Dagger build and fill a SpeedTestFragment. attach asks the linker for the presenter binding
 * and for BaseFragment's members binding, and getDependencies reports both as members-injection
 * dependencies. get creates the fragment with its no-argument constructor and runs injectMembers
 * on it. attach must run before get or injectMembers, because both bindings stay null until then.
 */
package com.lantebex.speedtest.ui.speedtest;

import com.lantebex.speedtest.domain.presenter.SpeedTestPresenter;
import com.lantebex.speedtest.ui.common.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SpeedTestFragment} objects. All bindings for members
 * injection are reported through {@link #getDependencies}.
 */
public final class SpeedTestFragment$$InjectAdapter extends Binding<SpeedTestFragment> implements Provider<SpeedTestFragment>, MembersInjector<SpeedTestFragment> {
  private Binding<SpeedTestPresenter> mSpeedTestPresenter;
  private Binding<BaseFragment> supertype;

  public SpeedTestFragment$$InjectAdapter() {
    // The first key provides the fragment and the second injects its members; false marks the
    // binding as not a singleton.
    super("com.lantebex.speedtest.ui.speedtest.SpeedTestFragment", "members/com.lantebex.speedtest.ui.speedtest.SpeedTestFragment", false, SpeedTestFragment.class);
  }

  @Override public void attach(Linker linker) {
    mSpeedTestPresenter = (Binding<SpeedTestPresenter>)linker.requestBinding("com.lantebex.speedtest.domain.presenter.SpeedTestPresenter", SpeedTestFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.lantebex.speedtest.ui.common.BaseFragment", SpeedTestFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSpeedTestPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override public SpeedTestFragment get() {
    SpeedTestFragment result = new SpeedTestFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SpeedTestFragment object) {
    object.mSpeedTestPresenter = mSpeedTestPresenter.get();
    // The presenter field is set first, then the same object goes to the BaseFragment binding so
    // the superclass fields are filled as well.
    supertype.injectMembers(object);
  }
}
