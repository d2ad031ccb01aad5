package com.dranotix.voltron;

import java.util.Map;

import retrofit2.Call;

import vb0.o_2;
import vb0.u_2;

public interface GoogleAnalyticsApi {

    /**
     * Relative path, resolved against the endpoint from GoogleAnalyticsEndpointHelper.
     */
    @o_2("collect")
    Call<Void> trackData(
            @u_2 Map <String, String> postData
    );
}
