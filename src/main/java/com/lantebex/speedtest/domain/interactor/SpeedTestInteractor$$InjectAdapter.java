/*
 * A Dagger binding that constructs SpeedTestInteractor. Its one dependency,
 * SpeedtestApiServiceManager, is looked up by key in attach, declared in getDependencies, and read
 * in get, which calls the constructor with it. Because the binding is not a singleton, each get
 * yields a separate interactor, and calling get before attach would dereference a null field.
 */
package com.lantebex.speedtest.domain.interactor;

import com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code SpeedTestInteractor}'s constructor.
 */
public final class SpeedTestInteractor$$InjectAdapter extends Binding<SpeedTestInteractor> implements Provider<SpeedTestInteractor> {
  private Binding<SpeedtestApiServiceManager> speedtestApiServiceManager;

  public SpeedTestInteractor$$InjectAdapter() {
    super("com.lantebex.speedtest.domain.interactor.SpeedTestInteractor", "members/com.lantebex.speedtest.domain.interactor.SpeedTestInteractor", false, SpeedTestInteractor.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The class passed here is recorded as the one requesting the binding, and the class loader is
    // the one used to load it.
    speedtestApiServiceManager = (Binding<SpeedtestApiServiceManager>) linker.requestBinding("com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager", SpeedTestInteractor.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(speedtestApiServiceManager);
  }

  @Override 
  public SpeedTestInteractor get() {
    SpeedTestInteractor result = new SpeedTestInteractor(speedtestApiServiceManager.get());
    return result;
  }

}
