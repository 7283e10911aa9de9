/*
 * Supplies the app's interactors to a Dagger object graph. Each provider method wraps one
 * preference or service object in a new interactor, and Dagger resolves that parameter from the
 * graph when an interactor is injected. None of the methods is scoped, so each injection builds a
 * separate interactor instance.
 */
package com.lantebex.speedtest.modules;

import com.lantebex.speedtest.domain.interactor.AboutInteractor;
import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.interactor.LocateInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.domain.interactor.SettingsInteractor;
import com.lantebex.speedtest.domain.interactor.SpeedTestInteractor;
import com.lantebex.speedtest.domain.preferences.SettingsPreference;
import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;
import com.lantebex.speedtest.domain.service.AppConnectivityManager;
import com.lantebex.speedtest.domain.service.AvailableServerAPI;
import com.lantebex.speedtest.domain.service.LocateUserManager;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager;

import dagger.Module;
import dagger.Provides;

/**
 * library = true stops Dagger from rejecting provider methods that no injection point uses;
 * complete = false lets the preference and service parameters be bound by other modules in the
 * same graph.
 */
@Module(
		library = true,
		complete = false
)
public class InteractorsModule{

    /**
     * This is the only provider here that takes no input, so it needs nothing else bound.
     */
    @Provides
    public AboutInteractor provideAboutInteractor() {
        return new AboutInteractor();
    }

    @Provides
	public HistoryInteractor provideHistoryInteractor(SpeedTestInfosPreference speedTestInfosPreference) {
		return new HistoryInteractor(speedTestInfosPreference);
	}

    @Provides
    public SettingsInteractor provideSettingsInteractor(SettingsPreference settingsPreference)
    {
        return new SettingsInteractor(settingsPreference);
    }

    @Provides
    public SpeedTestInteractor provideSpeedTestInteractor(SpeedtestApiServiceManager speedtestApiServiceManager)
    {
        return new SpeedTestInteractor(speedtestApiServiceManager);
    }

    @Provides
    public LocateInteractor provideLocateInteractor(LocateUserManager locateUserManager)
    {
        return new LocateInteractor(locateUserManager);
    }

    @Provides
    public ConnectivityInteractor provideConnectivityInteractor(AppConnectivityManager appConnectivityManager)
    {
        return new ConnectivityInteractor(appConnectivityManager);
    }

    /**
     * Dagger matches the parameter by type, so its name has no effect on which object is passed
     * in.
     */
    @Provides
    public ServerApiInteractor provideAvailableServerInteractor(AvailableServerAPI loader)
    {
        return new ServerApiInteractor(loader);
    }

}
