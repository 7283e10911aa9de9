package com.lantebex.speedtest.ui.settings;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link SettingsModule} and its injections. It provides nothing of its own.
 */
public final class SettingsModule$$ModuleAdapter extends ModuleAdapter<SettingsModule> {
  private static final String[] INJECTS = { "members/com.lantebex.speedtest.ui.settings.SettingsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SettingsModule$$ModuleAdapter() {
    // Overrides false, complete true, library false, as for the other screen modules.
    super(SettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SettingsModule newModule() {
    return new SettingsModule();
  }
}
