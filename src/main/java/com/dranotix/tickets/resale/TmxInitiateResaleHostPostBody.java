/*
 * Holds the body of a host resale posting, with seat posting ids, order ids, seat items, payout
 * price and event id, and turns it into JSON through Gson in toJson.
 */
package com.dranotix.tickets.resale;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TmxInitiateResaleHostPostBody
{
    @SerializedName("seat_posting_ids")
    public List<String> seatPostingIds = new ArrayList<>();

    /**
     * The JSON key includes the brackets, so the body carries a field named order_id[] verbatim.
     */
    @SerializedName("order_id[]")
    public List<String> orderIds = new ArrayList<>();

    @SerializedName("items")
    public List<SeatItem> items = new ArrayList<>();

    @SerializedName("payout_price")
    public Price payoutPrice = new Price();

    @SerializedName("event_id")
    public String mEventId;


    @SuppressWarnings({"WeakerAccess", "unused"})
    public static class Price
    {
        @SerializedName("amount")
        public String mAmount;

        @SerializedName("currency")
        public String mCurrency;
    }


    /**
     * Has no fields, so each entry in items serializes as an empty JSON object.
     */
    @SuppressWarnings("WeakerAccess")
    public static class SeatItem
    {
    }


    public static String toJson(TmxInitiateResaleHostPostBody data)
    {
        return new Gson().toJson(data);
    }
}
