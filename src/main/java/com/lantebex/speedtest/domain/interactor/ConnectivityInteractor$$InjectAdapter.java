/*
 * A Dagger binding that builds ConnectivityInteractor through its constructor. attach must run
 * first to look up the AppConnectivityManager binding from the linker. getDependencies reports
 * that binding to the graph, and get asks it for an instance and passes it to the constructor,
 * giving a new interactor on every call.
 */
package com.lantebex.speedtest.domain.interactor;

import com.lantebex.speedtest.domain.service.AppConnectivityManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ConnectivityInteractor}'s constructor.
 */
public final class ConnectivityInteractor$$InjectAdapter extends Binding<ConnectivityInteractor> implements Provider<ConnectivityInteractor> {
  private Binding<AppConnectivityManager> manager;

  public ConnectivityInteractor$$InjectAdapter() {
    // The two keys name the class for provision and for member injection, and false means the
    // binding is not a singleton.
    super("com.lantebex.speedtest.domain.interactor.ConnectivityInteractor", "members/com.lantebex.speedtest.domain.interactor.ConnectivityInteractor", false, ConnectivityInteractor.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    manager = (Binding<AppConnectivityManager>) linker.requestBinding("com.lantebex.speedtest.domain.service.AppConnectivityManager", ConnectivityInteractor.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(manager);
  }

  @Override 
  public ConnectivityInteractor get() {
    ConnectivityInteractor result = new ConnectivityInteractor(manager.get());
    return result;
  }

}
