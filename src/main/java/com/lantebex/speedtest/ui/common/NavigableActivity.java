/*
 * Activity base that routes screen changes: starting other activities, optionally for a result,
 * and swapping fragments in a container with or without a back-stack entry. A listener registered
 * in onCreate forwards back-stack changes to the overridable onBackStackChanged hook.
 */
package com.lantebex.speedtest.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lantebex.speedtest.ui.common.controller.NavigationController;

public class NavigableActivity extends DaggerActivity implements NavigationController {

	private FragmentManager.OnBackStackChangedListener mOnBackStackChangeListener = new FragmentManager.OnBackStackChangedListener() {
		@Override
		public void onBackStackChanged() {
				NavigableActivity.this.onBackStackChanged();
		}
	};
	
	// region AppCompatActivity methods
	@Override
	protected void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		getSupportFragmentManager().addOnBackStackChangedListener(mOnBackStackChangeListener);
	}

	// endregion

	// region navigation controller methods
	@Override
	public void navigate( Class<? extends Activity> activityClass, Bundle extras ) {
			navigateToActivity(activityClass, extras, null);
	}

	@Override
	public void navigateForResult( Class<? extends Activity> activityClass, Bundle extras, int request ) {
		navigateToActivity( activityClass, extras, request);
	}

	/**
	 * A null request selects startActivity; any Integer selects startActivityForResult with that
	 * code.
	 */
	private void navigateToActivity( Class<? extends Activity> activityClass, Bundle extras, Integer request ) {

		Intent i = new Intent( this, activityClass );

		if (extras!=null) {
			i.putExtras(extras);
		}

		if (request==null) {
			startActivity( i );
		}
		else {
			startActivityForResult( i, request );
		}
	}

	
	@Override
	public void navigateUp(){
		// Pops only the top back-stack entry; with an empty stack nothing happens.
		getSupportFragmentManager().popBackStack();
	}
	
	public void replaceFragment( final Fragment fragment, int container ) {
		replaceFragment( fragment, container, false );
	}

	@Override
	public void replaceFragment( final Fragment fragment, int container, boolean replaceBack ) {
		FragmentManager fm = getSupportFragmentManager();
		if (fm!=null) {
			FragmentTransaction transaction = fm.beginTransaction();

			// The tag is the class's toString, such as "class a.b.Foo" for Foo, so a lookup by tag
			// needs that exact form.
			transaction.replace( container, fragment, fragment.getClass().toString() );

			if (replaceBack) {
				transaction.addToBackStack( fragment.getClass().toString() );
			} else {
				// Without a back entry the whole stack is cleared: a null name with
				// POP_BACK_STACK_INCLUSIVE pops every entry, so the new fragment becomes the root.
				fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}

			transaction.commit();
		}
	}
	
	// endregion


	public void onBackStackChanged(){
	}
	
	public Fragment getCurrentFragment(int container){
		return getSupportFragmentManager().findFragmentById(container);
	}
}
