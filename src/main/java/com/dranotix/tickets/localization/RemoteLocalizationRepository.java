/*
 * Downloads the localization JSON from the localizations endpoint with Volley and stores the
 * parsed result through the local repository. fetch only queues the request and returns true at
 * once; the data is written later, in the response callback. The request sends If-Modified-Since
 * from shared preferences, and each 200 reply saves its Last-Modified header back there, so the
 * next request is conditional on that stamp. Any status other than 200 is turned into an error and
 * leaves the stored data untouched.
 */
package com.dranotix.tickets.localization;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.base.Fetcher;
import com.dranotix.tickets.common.NetworkExtKt;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Task for localization.
 * Does download from server, network request logic etc.
 */
public class RemoteLocalizationRepository implements Fetcher<Boolean> {

    public LocalLocalizationRepository localRepository;
    public final SharedPreferences preferences;
    private Context context;

    public static final String PREFERENCES = "Localization_Preferences";
    /**
     * Static, so it is shared by every instance, and set as soon as fetch runs, before any reply
     * arrives; isFetched therefore reports that a fetch was started, not that it succeeded.
     */
    public static boolean fetched;

    public RemoteLocalizationRepository(LocalLocalizationRepository localRepository, Context context) {
        this.localRepository = localRepository;
        this.context = context;
        // These private preferences hold only the saved Last-Modified stamp under
        // PREF_MODIFIED_SINCE, as far as this class uses them.
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public Boolean fetch() {
        fetched = true;
        String url = TmxGlobalConstants.LOCALIZATIONS_ENDPOINT + "/localisation.json";
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onLocalizationReceived(response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                RemoteLocalizationRepository.onError(error);
            }
        };
        // JsonRequest is subclassed so that parseNetworkResponse can return the raw body as a
        // UTF-8 string; parsing into LocalizationData happens later, in onLocalizationReceived.
        JsonRequest<String> localizationRequest = new JsonRequest<String>(Request.Method.GET,
                url, "", listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/vnd.api+json");
                // The stamp is read when the headers are built, so a stamp saved by an earlier
                // reply applies to the next request; before any reply is saved, a fixed fallback
                // string is sent.
                headers.put("If-Modified-Since", RemoteLocalizationRepository.this.loadModifiedSince());
                NetworkExtKt.appendUserAgent(headers, context);
                return headers;

            }

            @Override
            public Response<String> parseNetworkResponse(NetworkResponse response) {
                // A null response becomes an error, so the success listener never sees one.
                if (response == null) {
                    return Response.error(new VolleyError("Empty response"));
                }
                if (response.statusCode == HttpURLConnection.HTTP_OK) {
                    // Only 200 replies update the saved stamp, and this happens before the body is
                    // handed on; getUrl() is passed so that handleResponseHeaders can check the
                    // file name.
                    handleResponseHeaders(getUrl(), response.headers);
                    String jsonString = new String(response.data, StandardCharsets.UTF_8);
                    return Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    return Response.error(new NetworkError(response));
                }
            }
        };
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(localizationRequest);
        return true;
    }

    /**
     * Null or empty bodies are ignored, so an empty reply never overwrites the stored
     * localization.
     */
    private void onLocalizationReceived(String response) {
        if (response != null && !response.isEmpty()) {
            LocalizationData data = LocalizationData.fromJson(response);
            localRepository.write(data);
        }
    }

    /**
     * Errors are not handled here: the stored data and the saved stamp stay as they were.
     */
    private static void onError(VolleyError error) {

    }

    public static boolean isFetched() {
        return fetched;
    }

    private static final String PREF_MODIFIED_SINCE = "MODIFIED_SINCE";

    private String loadModifiedSince() {
        return preferences.getString(PREF_MODIFIED_SINCE, "Wed, 21 Oct 2015 07:28:00 GMT");
    }

    private void handleResponseHeaders(String url, Map<String, String> headers) {
        // Takes the last path segment of the URL; for the request built in fetch, that segment is
        // "localisation.json", and the check ignores case.
        String[] parameters = url.split("/");
        if (parameters.length > 0) {
            String fileName = parameters[parameters.length - 1];
            if (fileName.equalsIgnoreCase("localisation.json")) {
                String modifiedSinceStamp = headers.get("Last-Modified");
                setHeaderModifiedSince(modifiedSinceStamp);
            }
        }
    }

    public void setHeaderModifiedSince(String modifiedSince) {
        preferences.edit().putString(PREF_MODIFIED_SINCE, modifiedSince).apply();
    }
}
