/*
 * Supplies data-layer objects to Dagger 1: a Retrofit ApiService, the speedtest service manager,
 * connectivity and location managers, and preference wrappers over one SharedPreferences file.
 * Providers marked @Singleton are built once per graph, and the rest are built on every injection.
 * Context arrives as a parameter and is not provided here.
 */
package com.lantebex.speedtest.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantebex.speedtest.core.data.ApiService;
import com.lantebex.speedtest.domain.preferences.SettingsPreference;
import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;
import com.lantebex.speedtest.domain.service.AppConnectivityManager;
import com.lantebex.speedtest.domain.service.LocateUserManager;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@dagger.Module(
        includes = {
                InteractorsModule.class,
                AvailableServerModule.class

        },
        complete = false,
        library = true
)
public class DataModule {

    @Provides @Singleton
    public ApiService provideApiService(){

        // Uses the same property and fallback as AvailableServerModule. No client, timeouts or
        // logging are set, so Retrofit's defaults apply.
        final String apiUrl = System.getProperty("lantebex.api.url", "https://api.testdevelocidad.es/");

        final RestAdapter.Builder adapterBuilder = new RestAdapter.Builder()
                .setEndpoint(apiUrl);

        final RestAdapter adapter = adapterBuilder.build();

        return adapter.create(ApiService.class);
    }

    @Provides @Singleton
    public SpeedtestApiServiceManager provideSpeedtestApiServiceManager(Context context) {
        // Built with the public constructor, so this manager is a different object from
        // getInstance's. The ports equal the field defaults, and the server address keeps its
        // default.
        final SpeedtestApiServiceManager manager = new SpeedtestApiServiceManager(context);
        manager.setDownloadPort(3550);
        manager.setUploadPort(3551);
        return manager;
    }

    @Provides @Singleton AppConnectivityManager appConnectivityManagerProvider(){
        return new AppConnectivityManager();
    }

    // Not @Singleton, so each injection gets a new LocateUserManager for the given Context.
    @Provides LocateUserManager locateUserProvider(Context context) {
        return new LocateUserManager(context);
    }

    @Provides SharedPreferences sharedPreferencesProvider(Context context) {
        // MODE_PRIVATE limits the file to this app. Both preference wrappers below read this same
        // file.
        return context.getSharedPreferences("com.lantebex.speedtest.PREFERENCES",Context.MODE_PRIVATE);
    }

    @Provides SpeedTestInfosPreference provideSpeedTestInfosPreference(SharedPreferences prefs){
        // The two wrappers pass different second arguments ("speedtest_info_prefs" and
        // "settings_prefs") to separate their data.
        return new SpeedTestInfosPreference(prefs,"speedtest_info_prefs");
    }

    @Provides SettingsPreference provideSettingsPreference(SharedPreferences prefs) {
        return new SettingsPreference(prefs,"settings_prefs");
    }

}
