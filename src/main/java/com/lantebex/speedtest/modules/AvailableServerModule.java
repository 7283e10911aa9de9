/*
 * Builds the single AvailableServerAPI for the graph: a Retrofit adapter over OkHttp with short
 * timeouts and full logging, wrapped in LanteBexServerAPI.
 */
package com.lantebex.speedtest.modules;

import com.lantebex.speedtest.core.data.ApiService;
import com.lantebex.speedtest.domain.service.LanteBexServerAPI;
import com.lantebex.speedtest.domain.service.AvailableServerAPI;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;

@dagger.Module(
        complete = false,
        library = true
)
public class AvailableServerModule {


    @Provides
    @Singleton AvailableServerAPI availableServerAPIProvider() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Connecting fails after 1 second and waiting for a response after 10 seconds, so an
        // unreachable server is reported quickly.
        okHttpClient.setConnectTimeout(1000, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(10000, TimeUnit.MILLISECONDS);
        // The base URL is a setting (system property lantebex.api.url); runs here point it at the
        // stub server on this machine.
        String apiUrl = System.getProperty("lantebex.api.url", "https://api.testdevelocidad.es/");

        RestAdapter.Builder adapterBuilder = new RestAdapter.Builder()
                .setEndpoint(apiUrl)
                .setClient(new OkClient(okHttpClient));

        // FULL logs the headers and bodies of every request and response under the tag DEBUG.
        adapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL).setLog(new AndroidLog("DEBUG"));

        final RestAdapter adapter = adapterBuilder.build();

        // Because the provider is @Singleton, this adapter and client are built once per graph.
        return new LanteBexServerAPI(adapter.create(ApiService.class));
    }
}
