/*
 * Builds the Google Analytics Retrofit API on first request and caches it, along with its Gson
 * converter and HTTP client, in instance fields. getGoogleAnalyticsApi takes the base URL from the
 * endpoint helper, the client from getGoogleAnalyticsClient and the converter from getConverter,
 * so each is created once per provider and reused on later calls.
 */
package com.dranotix.voltron;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleAnalyticsApiProvider {
    private GsonConverterFactory gsonConverterFactory;
    private GoogleAnalyticsApi googleAnalyticsApi;
    private OkHttpClient googleAnalyticsClient;

    private GsonConverterFactory getConverter() {
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create(GsonProvider.getGson());
        }

        return gsonConverterFactory;
    }

    public GoogleAnalyticsApi getGoogleAnalyticsApi() {
        if (googleAnalyticsApi == null) {
            Retrofit.Builder googleAnalyticFactory = new Retrofit.Builder();
            googleAnalyticFactory.baseUrl(GoogleAnalyticsEndpointHelper.getGoogleAnalyticsEndpoint());
            OkHttpClient client = getGoogleAnalyticsClient();
            Objects.requireNonNull(client, "client == null");
            googleAnalyticFactory.client(client);
            googleAnalyticFactory.addConverterFactory(getConverter());
            googleAnalyticsApi = googleAnalyticFactory.build().create(GoogleAnalyticsApi.class);
        }

        return googleAnalyticsApi;
    }

    public OkHttpClient getGoogleAnalyticsClient() {
        if (googleAnalyticsClient == null) {
            // Starts from a builder copied from the shared default client, so adding the logging
            // interceptor leaves that default client unchanged.
            OkHttpClient.Builder builder = OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // The logging setting is read only when the client is first built, so a later config
            // change does not affect the cached client.
            HttpLoggingInterceptor.Level level = Voltron.getConfig().isLoggingEnabled()
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
            Objects.requireNonNull(level, "level");
            logging.setLevel(level);
            builder.addInterceptor(logging);
            googleAnalyticsClient = builder.build();
        }

        return googleAnalyticsClient;
    }
}
