/*
 * Supplies SettingsInteractor to Dagger's graph. attach asks the linker for the SettingsPreference
 * binding and must happen before get. getDependencies adds that binding to the get-time set, and
 * get builds a new SettingsInteractor from the preference it provides.
 */
package com.lantebex.speedtest.domain.interactor;

import com.lantebex.speedtest.domain.preferences.SettingsPreference;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code SettingsInteractor}'s constructor.
 */
public final class SettingsInteractor$$InjectAdapter extends Binding<SettingsInteractor> implements Provider<SettingsInteractor> {
  private Binding<SettingsPreference> preference;

  public SettingsInteractor$$InjectAdapter() {
    // The first key is used for provision and the second for member injection; false leaves the
    // binding unscoped, so no instance is cached.
    super("com.lantebex.speedtest.domain.interactor.SettingsInteractor", "members/com.lantebex.speedtest.domain.interactor.SettingsInteractor", false, SettingsInteractor.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    preference = (Binding<SettingsPreference>) linker.requestBinding("com.lantebex.speedtest.domain.preferences.SettingsPreference", SettingsInteractor.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preference);
  }

  @Override 
  public SettingsInteractor get() {
    SettingsInteractor result = new SettingsInteractor(preference.get());
    return result;
  }

}
