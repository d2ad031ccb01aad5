package com.dranotix.voltron;

import java.util.Map;

import qb0.d_2;

import vb0.o_2;
import vb0.u_2;

public interface GoogleAnalyticsApi {

    /**
     * Relative path, resolved against the endpoint from GoogleAnalyticsEndpointHelper.
     */
    @o_2("collect")
    d_2<Void> trackData(
            @u_2 Map <String, String> postData
    );
}
