/*
 * Lets the injection graph build a SplashActivity and fill its fields. attach looks up the
 * presenter binding and the DaggerActivity members binding by string key, and getDependencies
 * reports both as member-injection needs. injectMembers sets mSplashPresenter and then hands the
 * same object to the superclass binding. attach must run before get or injectMembers, because both
 * fields stay null until then.
 */
package com.lantebex.speedtest.ui.splash;

import com.lantebex.speedtest.ui.common.DaggerActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link SplashActivity} and its injected members.
 */
public final class SplashActivity$$InjectAdapter extends Binding<SplashActivity> implements Provider<SplashActivity>, MembersInjector<SplashActivity> {
  private Binding<SplashPresenter> mSplashPresenter;
  private Binding<DaggerActivity> supertype;

  public SplashActivity$$InjectAdapter() {
    // The plain key is used when the activity itself is requested, the "members/" key when only
    // its fields are filled, and false marks it as not a singleton.
    super("com.lantebex.speedtest.ui.splash.SplashActivity", "members/com.lantebex.speedtest.ui.splash.SplashActivity", false, SplashActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mSplashPresenter = (Binding<SplashPresenter>) linker.requestBinding("com.lantebex.speedtest.ui.splash.SplashPresenter", SplashActivity.class, getClass().getClassLoader());
    // mustHaveInjections is false, so DaggerActivity need not declare any injected members of its
    // own.
    supertype = (Binding<DaggerActivity>) linker.requestBinding("members/com.lantebex.speedtest.ui.common.DaggerActivity", SplashActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into injectMembersBindings rather than getBindings because they are used after
    // construction, when fields are set.
    injectMembersBindings.add(mSplashPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashActivity get() {
    SplashActivity result = new SplashActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashActivity object) {
    object.mSplashPresenter = mSplashPresenter.get();
    supertype.injectMembers(object);
  }

}
