package com.dranotix.voltron;

import com.dranotix.voltron.internal.MapperProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import retrofit2.Call;

/**
 * The GoogleAnalytics unit sends tracking data to Google Analytics.
 *
 */
public class GoogleAnalytics implements VoltronUnit {

    /**
     * Endpoint for the GoogleAnalytics unit.
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Endpoint {
        /**
         * This is the only endpoint constant, so 0 is the only documented value for the
         * constructor.
         */
        int ENDPOINT_PRODUCTION = 0;
    }

    private final int endpoint;
    /**
     * Each instance builds and caches its own API and HTTP client, lazily on first use.
     */
    private final GoogleAnalyticsApiProvider apiProvider = new GoogleAnalyticsApiProvider();
    private final MapperProvider mapperProvider = new MapperProvider();



    /**
     * Gets an instance of the GoogleAnalytics unit.
     *
     * @return instance of this unit
     */
    public static GoogleAnalytics getInstance() {
        return Voltron.getUnit(GoogleAnalytics.class);
    }

    /**
     * Constructs an instance of the GoogleAnalytics unit.
     *
     */
    public GoogleAnalytics(@Endpoint int endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Get the {@link Endpoint endpoint} this unit is pointing to.
     *
     * @return the endpoint being used by the SDK
     */
    public @Endpoint int getEndpoint() {
        return endpoint;
    }

    /**
     * Only builds the call; running it through NetworkCall gives a placeholder object on success,
     * because no mapper is used.
     */
    public NetworkCall<Object> trackData(Map<String, String> postData){
        Call<Void> trackDataCall = apiProvider.getGoogleAnalyticsApi().trackData(postData);
        return new NetworkCall<>(GoogleAnalyticsRetrofitExecutor.withOutMapper(trackDataCall));
    }
}
