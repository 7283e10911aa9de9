/*
 * Activity that owns a support Toolbar and carries out the toolbar calls that fragments forward to
 * it. initToolbar must run after the layout is set and before any other toolbar call, since those
 * dereference mToolbar, which onDestroy clears again. It also slides the toolbar up and down by
 * scroll deltas and sets whether content sits under it, using the action-bar height read in
 * onCreate.
 */
package com.lantebex.speedtest.ui.common;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.ui.common.controller.ToolbarController;

public class ToolbarActivity extends NavigableActivity implements ToolbarController {

	private Toolbar mToolbar;
	/**
	 * Current vertical offset in pixels, kept between minus the toolbar height and 0.
	 */
	private int mToolbarYOffset = 0;
	/**
	 * Action-bar height in pixels from the theme; stays 0 if the attribute does not resolve.
	 */
	private int mToolbarHeight = 0;

	@InjectView( R.id.navigation_content_frame )
	ViewGroup mContentLayout;

	View.OnClickListener _onToolbarNavigationClicked = new View.OnClickListener() {
		@Override
		public void onClick( View v ) {

			// Action fired when the navigation icon is clicked
			onToolbarNavigationClicked();
		}
	};

	//region AppCompatActivity methods
	@Override
	protected void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			// Converts the attribute's complex dimension to whole pixels using the display
			// density.
			mToolbarHeight = TypedValue.complexToDimensionPixelSize( tv.data, getResources().getDisplayMetrics() );
		}
	}

	public void initToolbar( int toolbarRes ) {
		mToolbar = ButterKnife.findById(this, toolbarRes);

		// Called only after mToolbar is assigned above, since setNavigationIcon uses it.
		setNavigationIcon(R.drawable.ic_launcher);

		mToolbar.setNavigationOnClickListener(_onToolbarNavigationClicked);

		mToolbar.setOnMenuItemClickListener( new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				return onToolbarMenuItemClick( menuItem );
			}
		} );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mToolbar = null;
	}
	//endregion

	//region Toolbar Controller
	// region my component settings methods
	@Override
	public void setNavigationIcon( int resIcon) {
		mToolbar.setNavigationIcon(resIcon);
	}

	@Override
	public void setToolbarTitle( int resTitle ) {
		mToolbar.setTitle( resTitle );
	}

	@Override
	public void setToolbarTitle( CharSequence title ) {
		mToolbar.setTitle(title);
	}

	@Override
	public void setToolbarMenu( int menuRes ) {
		mToolbar.inflateMenu(menuRes);
	}

	@Override
	public void setToolbarElevation( float elevationDPs ){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Converts dp to pixels, for example 4 dp on a density-2.0 display gives 8 pixels of
		// elevation.
		ViewCompat.setElevation(mToolbar, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, elevationDPs, metrics));
	}

	@Override
	public Toolbar getToolbar() {
		return mToolbar;
	}

	@Override
	public void invalidateToolbar() {

		Toolbar toolbar = getToolbar();

		// First we need to clear the menu
		if(toolbar != null && toolbar.getMenu() != null )
			toolbar.getMenu().clear();

		// Clearing first keeps a later setToolbarMenu, which inflates into the existing menu, from
		// adding items twice.
		onInvalidateToolbar();
	}

	public void onInvalidateToolbar(){
		Toast.makeText( this, "onInvalidateToolbar", Toast.LENGTH_SHORT ).show();
	}

	protected void onToolbarNavigationClicked(){
		Toast.makeText(this, "onToolbarNavigationClicked", Toast.LENGTH_SHORT).show();
	}

	protected boolean onToolbarMenuItemClick(MenuItem menuItem){
		Toast.makeText(this, String.format( "onToolbarMenuItemClicked(%s)", menuItem.getTitle() ), Toast.LENGTH_SHORT).show();
		return false;
	}

	//endregion

	//region Toolbar Hide/Show
	public void restoreToolbarPosition(){
		// Resets the stored offset to 0 and moves the toolbar back to its resting place in one
		// step.
		mToolbar.setTranslationY(mToolbarYOffset=0);
	}

	/**
	 * Subtracts dy, then clamps. With height 56, offset 0 and dy 20 the offset is -20; a following
	 * dy of 50 gives -70, clamped to -56; a dy of -100 after that gives 44, clamped to 0.
	 */
	@Override
	public void setToolbarTranslationY( int dy ) {

		// We need to translate y for the toolbar
		mToolbarYOffset -= dy;

        // Keep the offset between the toolbar's full height and its resting position
        mToolbarYOffset = Math.min(Math.max(mToolbarYOffset, -getToolbar().getHeight()), 0);

        // and set the offset into position
		mToolbar.setTranslationY(mToolbarYOffset);
	}

	@Override
	public void setToolbarOverlap(boolean canoverlap){

		if( mContentLayout != null ){

			ViewGroup.MarginLayoutParams layoutParams = ( ViewGroup.MarginLayoutParams ) mContentLayout
					.getLayoutParams();

			// Overlap drops the top margin to 0 so content starts under the toolbar; otherwise the
			// margin equals the action-bar height from onCreate.
			int topMargin = canoverlap ? 0 : mToolbarHeight;
			layoutParams.setMargins(layoutParams.leftMargin,
					topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
			mContentLayout.setLayoutParams(layoutParams);
		}
	}
	//endregion
	//endregion
}
