package com.lantebex.speedtest.ui.about;

import android.os.Bundle;

import com.lantebex.speedtest.domain.presenter.AboutPresenter;

import javax.inject.Inject;

/**
 * Holds only the view and keeps no state, so nothing survives recreation.
 */
public class AboutPresenterImpl implements AboutPresenter {

	/**
	 * Vista que estamos representando. En nuestro caso un Fragment.
	 */
	private final AboutView mAboutView;

	/**
	 * A la hora de crear el presentador tenemos que pasarle el interface de la 
	 * vista 
	 */
	@Inject
	public AboutPresenterImpl( AboutView aboutView ) {

		mAboutView = aboutView;
	}

	/**
	 * No Bundle keys are written here or read in restoreState.
	 */
	@Override 
	public void saveState( Bundle outState ) {


	}

	//Metodo que se llama al recrear el activity
	@Override 
	public void restoreState( Bundle savedState ) {

	}
}
