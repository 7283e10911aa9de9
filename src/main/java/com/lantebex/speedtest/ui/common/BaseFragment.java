/*
 * Base fragment that forwards every toolbar call to its host activity, which it looks up as a
 * ToolbarController through getComponent. Each forwarding method fetches the controller afresh and
 * does nothing, or returns null, while the fragment has no activity. Attaching triggers
 * invalidateToolbar so the host can rebuild its toolbar, and onDestroyView clears the ButterKnife
 * view bindings.
 */
package com.lantebex.speedtest.ui.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.lantebex.speedtest.ui.common.controller.ToolbarController;

/**
 * Creando una base Fragment para las que tengan que compaginar MVP con Fragments
 */
public class BaseFragment extends Fragment implements ToolbarController {


	protected <T> T getComponent(Class<T> componentType) {
		return getComponent(componentType, false);
	}

	/**
	 * Casts the host activity to componentType. Returns null when no activity is attached, or when
	 * the activity lacks the type and optional is true. With optional false a missing type throws
	 * IllegalStateException naming the type.
	 */
	protected <T> T getComponent(Class<T> componentType, boolean optional) {
		Activity act = getActivity();
		if (act != null) {
			if (componentType.isInstance(act)) {
				return componentType.cast(act);
			}
			else {
				if (!optional) {
					throw new IllegalStateException(String.format("Activity must implement %s", componentType.getCanonicalName()));
				}
			}
		}
		return null;
	}

	public static void setDrawable2View( Drawable backgroundDrawable, View vFrom ){
		// Resets the drawable to fully opaque, 255 of 255, before it becomes the background.
		backgroundDrawable.setAlpha(255);
		// Before API 16 (Jelly Bean) View has no setBackground, so the older setBackgroundDrawable
		// is used there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			vFrom.setBackgroundDrawable(backgroundDrawable);
		} else {
			vFrom.setBackground(backgroundDrawable);
		}
	}

	@Override
	public void setNavigationIcon(int resIcon) {
		// getComponent is called with optional false, so a host activity that is not a
		// ToolbarController makes this throw; the null check only covers a detached fragment. The
		// same holds for the other forwarding methods.
		ToolbarController activityController = getComponent(ToolbarController.class);
		if (activityController != null) {
			activityController.setNavigationIcon(resIcon);
		}
	}

	@Override
	public void setToolbarTitle(int resTitle) {
		ToolbarController activityController = getComponent(ToolbarController.class);
		if (activityController != null) {
			activityController.setToolbarTitle(resTitle);
		}
	}

	@Override
	public void setToolbarTitle(CharSequence title) {
		ToolbarController activityController = getComponent(ToolbarController.class);
		if (activityController != null) {
			activityController.setToolbarTitle(title);
		}
	}

	@Override
	public void setToolbarMenu(int menuRes) {
		ToolbarController activityController = getComponent(ToolbarController.class);
		if (activityController != null) {
			activityController.setToolbarMenu(menuRes);
		}
	}

	@Override
	public void setToolbarElevation( float elevationDPs ){
		ToolbarController activityController = getComponent(ToolbarController.class);
		if (activityController != null) {
			activityController.setToolbarElevation(elevationDPs);
		}
	}

	@Override
	public void setToolbarTranslationY( int dy ) {
		ToolbarController activityController = getComponent(ToolbarController.class);
		if (activityController != null) {
			activityController.setToolbarTranslationY(dy);
		}
	}

	@Override
	public void setToolbarOverlap(boolean canoverlap){
		ToolbarController activityController = getComponent(ToolbarController.class);
		if( activityController != null)
			activityController.setToolbarOverlap(canoverlap);
	}

	@Override
	public Toolbar getToolbar() {
		ToolbarController activityController = getComponent(ToolbarController.class);

		return activityController!=null? activityController.getToolbar():null;
	}

	@Override
	public void invalidateToolbar() {
		ToolbarController activityController = getComponent(ToolbarController.class);
		if (activityController != null) {
			activityController.invalidateToolbar();
		}
	}

	// region my toolbar setup methods
	@Override
	public void onAttach( Activity activity ) {
		super.onAttach(activity);
		// Runs after super.onAttach so getActivity already returns the new host and the call
		// reaches its toolbar.
		invalidateToolbar();
	}

	public void onInvalidateToolBar() {
	}
	// endregion

	public boolean onToolbarMenuItemClick(MenuItem menuItem){
		// Returns false, meaning the click was not consumed; subclasses override it to handle
		// items.
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//De esta manera desasignamos los componentes @InjectView
		ButterKnife.reset( this );
	}
}
