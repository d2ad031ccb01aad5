package com.dranotix.voltron;

import com.dranotix.discoveryapi.ApiEndPointProvider;
import com.dranotix.voltron.datamodel.HostType;
import com.dranotix.voltron.datamodel.HostTypeData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.api.DiscoveryApi;

import okhttp3.HttpUrl;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Discovery unit: reads events from the discovery API at {@code host} with the API key, for a
 * market ("ticketmaster-us" or "ticketmaster-uk", which also sets {@link HostTypeData#hostType}).
 * The discovery API's base-URL setting ({@link ApiEndPointProvider}, system property
 * dranotix.discovery.baseUrl) replaces the host, as for the discovery SDK. Written for this build
 * from its callers (DiscoveryFactory, EventRemoteDataSourceImpl).
 */
public class Discovery implements VoltronUnit {

    private final String host;
    private final String apiKey;
    private final String market;
    private final MapperProvider mapperProvider = new MapperProvider();
    private DiscoveryApi discoveryApi;

    public Discovery(String host, String apiKey, String market) {
        this.host = host;
        this.apiKey = apiKey;
        this.market = market;
        HostTypeData.hostType = "ticketmaster-uk".equals(market) ? HostType.UK : HostType.US;
    }

    public static Discovery getInstance() {
        return Voltron.getUnit(Discovery.class);
    }

    public String getMarket() {
        return market;
    }

    private synchronized DiscoveryApi getDiscoveryApi() {
        if (discoveryApi == null) {
            HttpUrl override = ApiEndPointProvider.Companion.getDiscoveryBaseUrl();
            String baseUrl = override != null ? override.newBuilder().encodedPath("/").build().toString()
                    : "https://" + host + "/";
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(Voltron.getConfig().isLoggingEnabled()
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            discoveryApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder()
                            .addInterceptor(logging).build())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build()
                    .create(DiscoveryApi.class);
        }
        return discoveryApi;
    }

    public NetworkCall<DiscoveryEventDetailsData> getEventDetails(String eventId) {
        return new NetworkCall<>(new DiscoveryRetrofitExecutor<>(mapperProvider.getEventDetailsDataMapper(),
                getDiscoveryApi().getEventDetails(eventId, apiKey, market)));
    }
}
