/*
 * A Dagger provider for ServerApiInteractor. After attach resolves the AvailableServerAPI binding
 * through the linker, get passes that binding's instance to the constructor, which also registers
 * the interactor's callback on it. Each call to get makes a new interactor. getDependencies lists
 * this single binding so the graph knows get needs it.
 */
package com.lantebex.speedtest.domain.interactor;

import com.lantebex.speedtest.domain.service.AvailableServerAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ServerApiInteractor}'s constructor.
 */
public final class ServerApiInteractor$$InjectAdapter extends Binding<ServerApiInteractor> implements Provider<ServerApiInteractor> {
  private Binding<AvailableServerAPI> loader;

  public ServerApiInteractor$$InjectAdapter() {
    super("com.lantebex.speedtest.domain.interactor.ServerApiInteractor", "members/com.lantebex.speedtest.domain.interactor.ServerApiInteractor", false, ServerApiInteractor.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    loader = (Binding<AvailableServerAPI>) linker.requestBinding("com.lantebex.speedtest.domain.service.AvailableServerAPI", ServerApiInteractor.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(loader);
  }

  @Override 
  public ServerApiInteractor get() {
    ServerApiInteractor result = new ServerApiInteractor(loader.get());
    return result;
  }

}
