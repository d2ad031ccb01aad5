package com.dranotix.voltron;

import a40.l_2;

import j80.x_2;

import java.util.Objects;

import qb0.c0_2;

import rb0.a_2;

public class GoogleAnalyticsApiProvider {
    private a_2 gsonConverterFactory;
    private GoogleAnalyticsApi googleAnalyticsApi;
    private x_2 googleAnalyticsClient;

    private a_2 getConverter() {
        if (gsonConverterFactory == null) {
            gsonConverterFactory = a_2.d(GsonProvider.getGson());
        }

        return gsonConverterFactory;
    }

    /**
     * Built once and cached, so later changes to the endpoint or the logging setting do not reach
     * this instance.
     */
    public GoogleAnalyticsApi getGoogleAnalyticsApi() {
        if (googleAnalyticsApi == null) {
            c0_2.b_2 googleAnalyticFactory = new c0_2.b_2();
            googleAnalyticFactory.b(GoogleAnalyticsEndpointHelper.getGoogleAnalyticsEndpoint());
            x_2 client = getGoogleAnalyticsClient();
            // Fails fast with "client == null", because the field is assigned directly below.
            Objects.requireNonNull(client, "client == null");
            googleAnalyticFactory.a = client;
            googleAnalyticFactory.a(getConverter());
            googleAnalyticsApi = googleAnalyticFactory.c().b(GoogleAnalyticsApi.class);
        }

        return googleAnalyticsApi;
    }

    public x_2 getGoogleAnalyticsClient() {
        if (googleAnalyticsClient == null) {
            // Starts from the default client's builder and adds a logging interceptor. The level
            // is read only on the first build: BODY when logging is enabled, otherwise NONE.
            x_2.a_2 builder = OkHttpProvider.getInstance().getDefaultOkhttpClient().b();
            w80.a_2 logging = new w80.a_2();
            w80.a_2.a_3 level = Voltron.getConfig().isLoggingEnabled()
                    ? w80.a_2.a_3.BODY : w80.a_2.a_3.NONE;
            l_2.e(level, "level");
            logging.c = level;
            builder.a(logging);
            googleAnalyticsClient = new x_2(builder);
        }

        return googleAnalyticsClient;
    }
}
