/*
 * Fetches the resale posting policy for a set of event tickets from one of two backends, chosen by
 * the host flag, and stores the parsed reply in the shared PostingPolicyCache. getPostingPolicy
 * saves the flag and an optional, weakly held listener in fields. It builds the URL through
 * PostingBodyBuilder and, for host only, a JSON array body through buildRequestBody and
 * ticketToJson, then queues the request. responseListener reads those same fields when the answer
 * arrives, so a second call before the first answer changes the routing the first answer will use.
 * isPostingPolicyLoaded and setPolicyDirty work on the cache's dirty flag, which a successful
 * parse clears.
 */
package com.dranotix.tickets.resale.posting;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.resale.TmxResalePostingPolicyArchticsResponseBody;
import com.dranotix.tickets.resale.TmxResalePostingPolicyHostResponseBody;
import com.dranotix.tickets.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of PostingPolicyRepo
 * Mainly, it makes an API call depending of who is the classification user (host or not)
 */

public class PostingPolicyRepoImpl implements PostingPolicyRepo {
    public static final String TAG = "PostingPolicyRepoImpl";
    /**
     * Held weakly so this repo does not keep the listener alive; every callback is skipped once
     * the reference is cleared or was created with null.
     */
    public WeakReference<PostingPolicyListener> listenerRef;
    public Context context;
    public TmxNetworkRequestQueue requestQueue;
    /**
     * Backend of the most recent request; the response callbacks read this field, not the request,
     * to pick host or Archtics callbacks.
     */
    public boolean host;
    public PostingBodyBuilder bodyBuilder = new PostingBodyBuilder();

    public PostingPolicyRepoImpl(Context context) {
        this.context = context;
        requestQueue = TmxNetworkRequestQueue.getInstance(context);
    }

    @Override
    public void getPostingPolicy(final boolean host,
                                 final List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        // Passes a null listener, which replaces any earlier listener, so no callbacks fire for
        // this request.
        getPostingPolicy(host, eventTickets, null);
    }

    @Override
    public void getPostingPolicy(final boolean host,
                                 final List<TmxEventTicketsResponseBody.EventTicket> eventTickets,
                                 PostingPolicyListener listener) {
        // Stored before the request is queued so the shared response listener routes the answer to
        // the matching callbacks.
        this.host = host;
        this.listenerRef = new WeakReference<>(listener);
        String url = bodyBuilder.build(host, eventTickets);

        // request method: 1 for host, 0 otherwise
        TmxNetworkRequest request = new TmxNetworkRequest(context,
                host ? 1 : 0,
                url,
                host ? buildRequestBody(eventTickets) : "",
                host,
                !host,
                new TmxNetworkResponseListener(responseListener),
                new TmxNetworkResponseErrorListener(responseListener)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();

                // super.getHeaders() may return null; a fresh map is used then so the token header
                // can still be added.
                if (headers == null) {
                    headers = new HashMap<>();
                }

                // Uses the captured method parameter rather than the field, so each request keeps
                // its own backend's header name and token even if a later call changes the field;
                // the token is read when headers are built, not when the request is queued.
                headers.put(host ? "Access-Token-Host" : "Access-Token-Archtics",
                        host
                                ? TokenManager.getInstance(PostingPolicyRepoImpl.this.context).getAccessToken(TMLoginApi.BackendName.HOST)
                                : TokenManager.getInstance(PostingPolicyRepoImpl.this.context).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
                return headers;
            }
        };
        request.enableHostRequest(host);
        request.enableArchticsRequest(!host);
        // Tags the request as a resell-policy fetch on the queue.
        request.setTag(RequestTag.GET_RESELL_POLICY);
        requestQueue.addNewRequest(request);

        // Fires after the request is queued, so the listener learns of it only once it is on the
        // queue.
        if (null != this.listenerRef.get()) {
            this.listenerRef.get().onPostingPolicyRequested();
        }
    }

    /**
     * One listener instance is shared by every request this repo sends; it has no per-request
     * state beyond the host and listenerRef fields.
     */
    public final TmxNetworkRequestListener responseListener = new TmxNetworkRequestListener() {

        @Override
        public void onError(int code, String message) {
            // Without a live listener, errors are dropped with no other report.
            if (null == listenerRef.get()) {
                return;
            }

            if (PostingPolicyRepoImpl.this.host) {
                listenerRef.get().onHostPolicyError(code, message);
            } else {
                listenerRef.get().onArchticsPolicyError(code, message);
            }
        }

        @Override
        public void onResponse(String responseMessage) {
            // Null or empty bodies become error code -1 and follow the same host or Archtics
            // routing as network errors.
            if (TextUtils.isEmpty(responseMessage)) {
                onError(-1, "Posting Policy response is empty");
                return;
            }

            Log.d(TAG, "Policy -> " + responseMessage);

            // Parsing runs before the listener check, so the cache is still filled when nobody is
            // listening.
            boolean parsed = parseResponse(responseMessage);

            // A failed parse has already been reported through onError inside parseResponse, so it
            // only returns here.
            if (!parsed || null == listenerRef.get()) {
                return;
            }

            if (PostingPolicyRepoImpl.this.host) {
                listenerRef.get().onHostPolicyReceived();
            } else {
                listenerRef.get().onArchticsPolicyReceived();
            }
        }

        // Runs only for non-null input. Any exception from parsing or caching is reported through
        // onError with code -1. Returns true once parsing and caching succeed; only then is the
        // cache marked clean.
        public final boolean parseResponse(String responseMessage) {
            if (responseMessage == null) {
                return false;
            }
            // Picks the parser from the host field at response time.
            if (host) {
                try {
                    List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> resalePostingPolicyHost =
                            TmxResalePostingPolicyHostResponseBody.fromJson(responseMessage);

                    // The policy list is cached first, and the host pricing is then set from the
                    // same list.
                    PostingPolicyCache.getInstance().setHostPostingPolicy(resalePostingPolicyHost);

                    PostingPolicyCache.getInstance().setHostPricing(resalePostingPolicyHost);
                    // The dirty flag is cleared only after every cache write succeeded; an
                    // exception above leaves it unchanged.
                    setPolicyDirty(false);
                    return true;
                } catch (Exception e) {
                    onError(-1, "Posting Policy response is not valid: " + e.getMessage());
                    return false;
                }
            } else {
                try {
                    List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> resalePostingPolicyArchtics =
                            TmxResalePostingPolicyArchticsResponseBody.fromJson(responseMessage);

                    PostingPolicyCache.getInstance().setArchticsPostingPolicy(resalePostingPolicyArchtics);

                    PostingPolicyCache.getInstance().setArchticsPricing(resalePostingPolicyArchtics);
                    // The Archtics path also stores price guidance, which the host path does not.
                    PostingPolicyCache.getInstance().setArchticsPricesGuidance(resalePostingPolicyArchtics);
                    setPolicyDirty(false);
                    return true;
                } catch (Exception e) {
                    onError(-1, "Posting Policy response is not valid: " + e.getMessage());
                    return false;
                }
            }
        }
    };

    /**
     * Creates a Json Object
     */
    public final JSONObject ticketToJson(TmxEventTicketsResponseBody.EventTicket.PostingPolicyBody ticket) {
        // A JSONException is only logged, and the partly filled object built so far is still
        // returned.
        JSONObject ticketJson = new JSONObject();
        try {
            ticketJson.put("seat_posting_id", ticket.getSeatPostingId());
            ticketJson.put("section", ticket.getSectionLabel());
            ticketJson.put("row", ticket.getRowLabel());
            ticketJson.put("seat", ticket.getSeatLabel());
            ticketJson.put("barcode", ticket.getBarcode());
            ticketJson.put("isGA", ticket.isGeneralAdmision());
            TmxEventTicketsResponseBody.Price originalFaceValue = ticket.getOriginalFaceValue();
            // With no face value, both originalFaceValue and lastSoldValue are left out; otherwise
            // lastSoldValue gets the same face value.
            if (originalFaceValue != null) {
                ticketJson.put("originalFaceValue", originalFaceValue.toJSON());
                ticketJson.put("lastSoldValue", originalFaceValue.toJSON());
            }
        } catch (JSONException e) {
            Log.e(TAG, "Creating request body for HOST Posting Policy: Error "
                    + e.getMessage());
        }

        return ticketJson;
    }


    /**
     * Creates the Request body
     */
    public final String buildRequestBody(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        // A null ticket list yields the string "[]".
        JSONArray ticketsArray = new JSONArray();

        if (eventTickets != null) {
            for (TmxEventTicketsResponseBody.EventTicket eventTicket : eventTickets) {
                // A ticket with its own posting-policy entries adds one element per entry;
                // otherwise the ticket itself is converted to one entry. For example, two tickets,
                // the first with 3 entries and the second with none, give an array of 4.
                if (eventTicket.getPostingPolicyTickets().size() > 0) {
                    for (TmxEventTicketsResponseBody.EventTicket.PostingPolicyBody posting : eventTicket.getPostingPolicyTickets()) {
                        ticketsArray.put(ticketToJson(posting));
                    }
                } else {
                    ticketsArray.put(ticketToJson(eventTicket.toPostingPolicyBody()));
                }
            }
        }

        Log.d(TAG, "Body: " + ticketsArray.toString());

        return ticketsArray.toString();
    }

    @Override
    public boolean isPostingPolicyLoaded() {
        // Returns true only when the cache is not dirty and at least one backend's list is
        // non-empty; either backend counts, whatever the current host flag is.
        boolean hostPolicyExists = PostingPolicyCache.getInstance().getPostingPolicyHost() != null &&
                !PostingPolicyCache.getInstance().getPostingPolicyHost().isEmpty();
        boolean archticsPolicyExists = PostingPolicyCache.getInstance().getPostingPolicyArchtics() != null &&
                !PostingPolicyCache.getInstance().getPostingPolicyArchtics().isEmpty();
        return !PostingPolicyCache.getInstance().getIsDirty() && (hostPolicyExists || archticsPolicyExists);
    }

    @Override
    public void setPolicyDirty(boolean isDirty) {
        PostingPolicyCache.getInstance().setIsDirty(isDirty);
    }
}
