package com.dranotix.voltron;

/**
 * Base URL of the GoogleAnalytics unit. The system property {@value #BASE_URL_PROPERTY} replaces
 * it (tests point it at a local server). Written for this build from its caller.
 */
public final class GoogleAnalyticsEndpointHelper {

    public static final String BASE_URL_PROPERTY = "dranotix.voltron.googleAnalyticsBaseUrl";
    private static final String PRODUCTION = "https://www.google-analytics.com/";

    private GoogleAnalyticsEndpointHelper() {
    }

    public static String getGoogleAnalyticsEndpoint() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return PRODUCTION;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
