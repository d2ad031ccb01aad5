/*
 * Gson model of the body sent to start a ticket transfer: event id, seat transfer ids, ticket ids,
 * a display-price flag, a note and a recipient, mapped to snake_case JSON keys by SerializedName.
 * fromJson and toJson each build a default Gson, which leaves null fields out of the output.
 */
package com.dranotix.tickets.transfer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class containing information that the user input in order to transfer tickets to another person.
 */
public final class TmxInitiateTransferPostBody {

    @SerializedName("event_id")
    public String eventId;

    @SerializedName("seat_transfer_ids")
    public List<String> seatTransferIds;

    @SerializedName("ticket_ids")
    public List<String> ticketIds;

    /**
     * A Boolean wrapper, so an absent value stays null rather than false, and isDisplayPrice can
     * return null.
     */
    @SerializedName("is_display_price")
    public Boolean displayPrice;

    @SerializedName("note")
    public String note;

    @SerializedName("recipient")
    public TransferRecipient recipient;

    /**
     * Serialized as the nested "recipient" object with the recipient's name, email and phone.
     */
    public static class TransferRecipient {

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("email")
        public String email;

        @SerializedName("phone")
        public String phone;

        public TransferRecipient(final String firstName,
                                 final String lastName,
                                 final String email,
                                 final String phone) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.phone = phone;
        }
    }

    /**
     * Keys the class does not declare are ignored, and missing keys leave their fields null.
     */
    public static TmxInitiateTransferPostBody fromJson(final String json) {
        final Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, TmxInitiateTransferPostBody.class);
    }

    /**
     * A null list or recipient is left out of the resulting JSON rather than written as null.
     */
    public static String toJson(final TmxInitiateTransferPostBody body) {
        final Gson gson = new GsonBuilder().create();
        return gson.toJson(body);
    }

    public String getEventId() {
        return eventId;
    }

    public String getNote() {
        return note;
    }

    public List<String> getSeatTransferIds() {
        return seatTransferIds;
    }

    public List<String> getTicketIds() {
        return ticketIds;
    }

    public Boolean isDisplayPrice() {
        return displayPrice;
    }
}
