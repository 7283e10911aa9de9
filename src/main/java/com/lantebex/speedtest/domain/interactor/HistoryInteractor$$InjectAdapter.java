/*
 * Lets Dagger create HistoryInteractor. attach resolves the SpeedTestInfosPreference binding,
 * getDependencies adds it to the bindings needed at get time, and get constructs a fresh
 * interactor with an instance from that binding. Order matters: calling get before attach finds
 * the field still null and throws NullPointerException.
 */
package com.lantebex.speedtest.domain.interactor;

import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code HistoryInteractor}'s constructor.
 */
public final class HistoryInteractor$$InjectAdapter extends Binding<HistoryInteractor> implements Provider<HistoryInteractor> {
  private Binding<SpeedTestInfosPreference> speedTestInfosPreference;

  public HistoryInteractor$$InjectAdapter() {
    super("com.lantebex.speedtest.domain.interactor.HistoryInteractor", "members/com.lantebex.speedtest.domain.interactor.HistoryInteractor", false, HistoryInteractor.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    speedTestInfosPreference = (Binding<SpeedTestInfosPreference>) linker.requestBinding("com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference", HistoryInteractor.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, because the class is built purely through its constructor and
    // needs no member injection.
    getBindings.add(speedTestInfosPreference);
  }

  @Override 
  public HistoryInteractor get() {
    HistoryInteractor result = new HistoryInteractor(speedTestInfosPreference.get());
    return result;
  }

}
