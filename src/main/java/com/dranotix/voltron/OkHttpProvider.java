package com.dranotix.voltron;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the default HTTP client whose builder each unit starts from. Written for this build from
 * its callers.
 */
public final class OkHttpProvider {

    private static OkHttpProvider instance;

    private OkHttpClient defaultOkhttpClient;

    private OkHttpProvider() {
    }

    public static synchronized OkHttpProvider getInstance() {
        if (instance == null) {
            instance = new OkHttpProvider();
        }
        return instance;
    }

    public synchronized OkHttpClient getDefaultOkhttpClient() {
        if (defaultOkhttpClient == null) {
            defaultOkhttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return defaultOkhttpClient;
    }
}
