/*
 * Declares one Retrofit POST to the collect path, sending each map entry as a URL query parameter.
 */
package com.dranotix.voltron;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface GoogleAnalyticsApi {

    @POST("collect")
    Call<Void> trackData(
            @QueryMap Map <String, String> postData
    );
}
