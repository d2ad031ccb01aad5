package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge;

import com.dranotix.authenticationsdk.TMMemberInfo;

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
}
