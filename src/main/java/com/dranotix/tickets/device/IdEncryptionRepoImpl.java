/*
 * Gives a callback a device identifier, either as given or as an encrypted form fetched from the
 * server. getDeviceId stores the callback and picks a path. requestEncryptedId skips the network
 * for the UK host or the es-MX locale; otherwise it queues a POST whose reply body is parsed for
 * an encryptedId field. Failures on the way (non-200 status, an unknown charset, a missing field,
 * a network error) end in onFallbackToDeviceId with the plain id. The callback field is shared
 * state that each getDeviceId call overwrites.
 */
package com.dranotix.tickets.device;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.common.NetworkExtKt;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.LocaleHelper;
import com.dranotix.tickets.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class IdEncryptionRepoImpl implements IdEncryptionRepo {
  public static final String TAG = "IdEncryptionRepoImpl";

  public Context context;
  public String deviceId;
  public TmxNetworkRequestQueue queue;
  /**
   * Read by the request and response handlers, so getDeviceId must set it before
   * requestEncryptedId runs; a later call replaces it, and replies to an earlier request then
   * reach the newer callback.
   */
  public Callback callback;

  public IdEncryptionRepoImpl(Context context, String deviceId, TmxNetworkRequestQueue queue,
                              Executor executor) {
    this.context = context;
    this.deviceId = deviceId;
    this.queue = queue;
  }

  @Override
  public void getDeviceId(boolean encryptionEnabled, Callback callback) {
    // Stored before either branch because the response handlers read the field later, not this
    // parameter.
    this.callback = callback;
    if(!encryptionEnabled) {
      callback.onFallbackToDeviceId(deviceId);
    } else {
      requestEncryptedId(deviceId);
    }
  }

  public final void requestEncryptedId(final String deviceId) {
    // For the UK host or the es-MX locale no request is sent, and the plain id is returned at
    // once.
    if (TicketsSDKSingleton.INSTANCE.
            getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.UK ||
            ConfigManager.getInstance().getLocale().equalsIgnoreCase("es-MX")) {
      callback.onFallbackToDeviceId(deviceId);
      return;
    }

    final String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
            "/device/encryption/id";
    // The body is an empty string, so the device id travels only in a header; success and failure
    // go to the two private handlers below.
    JsonRequest request = new JsonRequest<String>(Request.Method.POST, url, "",
            this::onEncryptedIdResponse, this::onEncryptionError) {
      @Override
      public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-tmx-device-id", deviceId);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/vnd.amgr.v1.2+json");
        headers.put("Accept-Language", LocaleHelper.getAcceptLanguageHeader());
        headers.put("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString());
        headers.put("X-API-Key", ConfigManager.getInstance().getConsumerApiKey());
        NetworkExtKt.appendUserAgent(headers, context);
        return headers;
      }

      @Override
      public Response<String> parseNetworkResponse(NetworkResponse response) {
        if (response == null) {
          return Response.error(new VolleyError("Empty response"));
        }

        // Any status other than exactly 200, such as 201 or 204, becomes a NetworkError and so
        // ends in the fallback.
        if (response.statusCode != 200) {
          return Response.error(new NetworkError(response));
        }

        String json;
        try {
          // Decodes the bytes with the charset named in the Content-Type header, which Volley's
          // parser takes as ISO-8859-1 when none is given.
          json = new String(
                  response.data,
                  HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
          return Response.error(new ParseError(e));
        }
        return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
      }
    };
    queue.addNewRequest(request);
  }

  private void onEncryptedIdResponse(String response) {
    Log.d(TAG, "onResponse() called with: response = [" + response + "]");
    if (response != null) {
      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject(response);
        // getString throws JSONException when the key is absent, so a body like {"id":"x"}, or one
        // that isn't JSON, falls back to the plain id.
        String retVal = jsonObject.getString("encryptedId");
        callback.onDeviceIdRetrieved(retVal);
      } catch (JSONException ignored) {
        callback.onFallbackToDeviceId(deviceId);
      }
    } else {
      callback.onFallbackToDeviceId(deviceId);
    }
  }

  private void onEncryptionError(VolleyError error) {
    // Only errors that carry a network response have a status to log; the fallback follows in both
    // cases.
    if (error != null && error.networkResponse != null) {
      Log.d(TAG, "onError() called with: statusCode = [" + error.networkResponse.statusCode
              + "], error = [" + error + "]");
    }
    callback.onFallbackToDeviceId(deviceId);
  }

  /**
   * The success and fallback paths above each end in a call to one of these two methods.
   */
  public interface Callback {
    void onDeviceIdRetrieved(String encryptedId);
    void onFallbackToDeviceId(String deviceId);
  }
}
