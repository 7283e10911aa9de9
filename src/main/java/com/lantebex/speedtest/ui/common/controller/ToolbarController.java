/*
 * Declares the toolbar operations a host offers its screens: position, elevation, overlap,
 * navigation icon, title from text or resource, menu, invalidation and direct access.
 */
package com.lantebex.speedtest.ui.common.controller;

import android.support.v7.widget.Toolbar;

public interface ToolbarController {

    void setToolbarTranslationY(int translation);

    void setToolbarElevation(float toolbarElevation);

    void setNavigationIcon(int iconResId);

    void setToolbarOverlap(boolean overlap);

    void setToolbarTitle(CharSequence title);

    void setToolbarTitle(int titleResId);

    void setToolbarMenu(int menuResId);

    void invalidateToolbar();

    Toolbar getToolbar();
}
