/*
 * Parses a resale response string into this class and declares PostingResult, which exposes a
 * posting's id, price, payout and refund methods, and ticket count.
 */
package com.dranotix.tickets.resale;

import com.google.gson.GsonBuilder;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants;

public class TmxInitiateResaleResponseBody
{

    public interface PostingResult
    {
        String getPostingId();

        String getPrice();

        AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod();

        AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod();

        int getTicketCount();
    }

    /**
     * The class declares no fields, so a parse yields an empty instance; null or empty input gives
     * null, and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static final TmxInitiateResaleResponseBody fromJson(String json)
    {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create().fromJson(json, TmxInitiateResaleResponseBody.class);
    }
}
