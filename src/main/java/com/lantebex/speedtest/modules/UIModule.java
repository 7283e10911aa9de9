/*
 * Declares an empty Dagger module that provides no bindings and injects nothing.
 */
package com.lantebex.speedtest.modules;

import dagger.Module;

@Module(
        injects = { },
        library = true,
        complete = false
)
public class UIModule {
}
