/*
 * Declares a Retrofit interface with two JSON POST calls. Each sends a user id and password hash
 * as headers and delivers its reply asynchronously through a Callback.
 */
package com.lantebex.speedtest.core.data;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface ApiService {

    String ENDPOINT = "https://api.measure.example/";

    /**
     * Posts the current connection type and receives the server info in return.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/info")
    void getNodes(
        @Header("X-USER-ID") String userName,
        @Header("X-PASSWORD") String hash,
        @Body ConnectionInfo connectionInfo,
        Callback<ApiServiceServerInfo> httpResult);

    @Headers("Content-Type: application/json")
    @POST("/api/result")
    void postResult(
            @Header("X-USER-ID") String userName,
            @Header("X-PASSWORD") String hash,
            @Body TestResult result,
            Callback<Object> httpResult);
}
