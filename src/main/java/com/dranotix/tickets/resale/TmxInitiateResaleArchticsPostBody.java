/*
 * Describes a resale posting as a Gson-serialized JSON body, with ticket ids, payout price, event
 * id, seat descriptions and nested sections of rows of tickets, under the keys named by the
 * SerializedName annotations.
 */
package com.dranotix.tickets.resale;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TmxInitiateResaleArchticsPostBody
{
    @SerializedName("ticket_ids")
    public List<String> ticketIds = null;

    @SerializedName("payout_price")
    public PayoutPrice payoutPrice = new PayoutPrice();

    @SerializedName( "event" )
    public Event event = new Event();

    @SerializedName("seat_descriptions")
    public List<Object> seatDescriptions = new ArrayList<>();

    /**
     * Final, so callers fill the existing list rather than replacing it.
     */
    @SerializedName("sections")
    public final List<Section> sections = new ArrayList<>();

    public static final class Section {
        @SerializedName("rows")
        public final List<Row> rows = new ArrayList<>();
    }

    public static final class Row
    {
        @SerializedName("tickets")
        public List<Ticket> tickets = new ArrayList<>();

    }

    /**
     * Has no fields, so each ticket serializes as an empty JSON object.
     */
    public static final class Ticket
    {
    }

    public static final class PayoutPrice
    {
        @SerializedName("amount")
        public String mAmount;

        @SerializedName("currency")
        public String mCurrency;
    }

    public static final class Event
    {
        @SerializedName("event_id")
        public String mEventId;
    }

    /**
     * Builds a new Gson on each call; payout_price and event always appear as objects, empty if
     * their fields are unset, because both are created eagerly.
     */
    public static String toJson(TmxInitiateResaleArchticsPostBody data)
    {
        return new Gson().toJson(data);
    }
}
