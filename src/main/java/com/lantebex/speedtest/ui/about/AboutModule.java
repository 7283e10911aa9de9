/*
 * Dagger module, added on top of the application graph, that supplies AboutFragment with the view
 * it was built with and a presenter wrapping that view.
 */
package com.lantebex.speedtest.ui.about;

import com.lantebex.speedtest.domain.presenter.AboutPresenter;
import com.lantebex.speedtest.modules.AppModule;

import dagger.Module;
import dagger.Provides;

@Module(
        addsTo = AppModule.class,
        injects = AboutFragment.class
)
public class AboutModule {

	private AboutView mAboutView;

	public AboutModule( AboutView aboutView ) {
		mAboutView = aboutView;
	}

	@Provides
	AboutPresenter provideAboutPresenter( AboutView aboutView ){
		return new AboutPresenterImpl( aboutView ); 
	}

	@Provides
	AboutView provideAboutView() {
		return mAboutView;
	}
}
