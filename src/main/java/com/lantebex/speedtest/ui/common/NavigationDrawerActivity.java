/*
 * Activity with a side drawer whose toolbar navigation button either toggles the drawer or pops a
 * back-stack entry. The icon follows the back stack: the drawer icon while it is empty, the back
 * arrow otherwise.
 */
package com.lantebex.speedtest.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantebex.speedtest.R;

public abstract class NavigationDrawerActivity extends ToolbarActivity {

	@InjectView( R.id.navigation_drawer )
	FrameLayout mMenuContainer;

	@InjectView(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;

	// region methods
	protected void initDrawer( Fragment drawerFragment ) {
		// Binds the drawer and content views, so the content view must already be set; the toolbar
		// icon below is set only if initToolbar ran first.
		ButterKnife.inject(this);

		if (getToolbar()!=null)
			getToolbar().setNavigationIcon(R.drawable.ic_drawer);

		// A drawer restored with the activity's state stays, and no second one is added.
		if (getSupportFragmentManager().findFragmentById(mMenuContainer.getId()) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(mMenuContainer.getId(), drawerFragment)
					.commit();
		}
	}

	public boolean isDrawerOpen()
	{
		// False before initDrawer has bound the views.
		return mDrawerLayout!=null && mDrawerLayout.isDrawerOpen( mMenuContainer );
	}// endregion

	@Override
	public void onBackStackChanged(){

		if (getToolbar()!=null) {
			// Any entry, for example a count of 1, switches to the back arrow.
			boolean isBackStackEmpty = getSupportFragmentManager().getBackStackEntryCount() <= 0;
			getToolbar().setNavigationIcon(isBackStackEmpty ? R.drawable.ic_drawer : R.drawable.ic_back);
		}
	}

	@Override
	protected void onToolbarNavigationClicked(){
		boolean isBackStackEmpty = getSupportFragmentManager().getBackStackEntryCount() <= 0;

		if (isBackStackEmpty) {
			if (mDrawerLayout.isDrawerOpen(mMenuContainer)) {
				mDrawerLayout.closeDrawer(mMenuContainer);
			} else {
				mDrawerLayout.openDrawer(mMenuContainer);
			}
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}
}
