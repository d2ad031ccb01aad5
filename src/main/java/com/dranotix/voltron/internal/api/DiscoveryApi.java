package com.dranotix.voltron.internal.api;

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The discovery API calls of the Voltron Discovery unit. Written for this build from the unit's
 * callers.
 */
public interface DiscoveryApi {

    @GET("discovery/v2/events/{id}.json")
    Call<DiscoveryEventDetailsResponse> getEventDetails(
            @Path("id") String id,
            @Query("apikey") String apiKey,
            @Query("domain") String market
    );
}
