package com.lantebex.speedtest.modules;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @.UIModule} and it's injections.
 *
 * @generated
 */
public final class UIModule$$ModuleAdapter extends ModuleAdapter<UIModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public UIModule$$ModuleAdapter() {
    super(UIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public UIModule newModule() {
    return new UIModule();
  }
}
