package com.lantebex.speedtest.ui.main;

import com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager;
import com.lantebex.speedtest.ui.common.NavigationDrawerActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing members injection for {@code com.lantebex.speedtest.ui.main.MainActivity}.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  /**
   * Bindings for the two injected fields and for the superclass members. They are set in attach
   * and read in injectMembers.
   */
  private Binding<SpeedtestApiServiceManager> mSpeedtestApiServiceManager;
  private Binding<MainActivityPresenter> mPresenter;
  private Binding<NavigationDrawerActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // The second key is the members-injection key. NOT_SINGLETON means each get() builds a new
    // MainActivity.
    super("com.lantebex.speedtest.ui.main.MainActivity", "members/com.lantebex.speedtest.ui.main.MainActivity", NOT_SINGLETON, MainActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mSpeedtestApiServiceManager = (Binding<SpeedtestApiServiceManager>) linker.requestBinding("com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager", MainActivity.class, getClass().getClassLoader());
    mPresenter = (Binding<MainActivityPresenter>) linker.requestBinding("com.lantebex.speedtest.ui.main.MainActivityPresenter", MainActivity.class, getClass().getClassLoader());
    supertype = (Binding<NavigationDrawerActivity>) linker.requestBinding("members/com.lantebex.speedtest.ui.common.NavigationDrawerActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather a complete list of the a binding's injection
   * dependencies. Injected fields that are not dependencies of the component
   * should be added to the {@code injectMembersBindings} set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings because they fill fields, not constructor arguments.
    injectMembersBindings.add(mSpeedtestApiServiceManager);
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainActivity get() {
    // MainActivity.onCreate fills its fields through inject(this), which ends up in injectMembers.
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    object.mSpeedtestApiServiceManager = mSpeedtestApiServiceManager.get();
    object.mPresenter = mPresenter.get();
    // This class's fields are set first, then the superclass's injected members.
    supertype.injectMembers(object);
  }

}
