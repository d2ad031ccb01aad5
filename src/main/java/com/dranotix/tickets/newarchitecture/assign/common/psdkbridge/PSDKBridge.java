package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge;

import com.dranotix.authenticationsdk.TMMemberInfo;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse;

import retrofit2.Retrofit;

/**
 * What the assign feature needs from the tickets SDK (PSDKBridgeImpl): the signed-in user, the
 * SDK's configured Retrofit, date formatting in the app locale, the learn-more URL and a jump to
 * an event's tickets screen. Kotlin callers read the getters in property form too
 * (psdkBridge.currentUser, psdkBridge.retrofit).
 */
public interface PSDKBridge {

    CurrentUser getCurrentUser();

    String formatDateTimeToGivenPattern(String pattern, String datetime);

    Retrofit getRetrofit();

    void openTicketsScreenByEvent(String eventId);

    String getAssignFlowLearnMoreURL();

    void initialize(TMMemberInfo member);

    /**
     * The assigned event's line under its title: its date in the app locale, then its venue, e.g.
     * "Sat, Feb 14, 2026 · 7:30 PM · Arena"; a part that is missing is left out.
     */
    default String getEventDetailsDescription(AssignDetailsResponse response) {
        StringBuilder description = new StringBuilder();
        String datetime = response.getEventDate() == null ? null : response.getEventDate().getDatetime();
        if (datetime != null) description.append(formatDateTimeToGivenPattern("EEE, MMM d, yyyy \u00b7 h:mm a", datetime));
        String venue = response.getVenue() == null ? null : response.getVenue().getName();
        if (venue != null && !venue.isEmpty()) {
            if (description.length() > 0) description.append(" \u00b7 ");
            description.append(venue);
        }
        return description.toString();
    }
}
