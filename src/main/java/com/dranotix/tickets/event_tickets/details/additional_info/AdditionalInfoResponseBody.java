/*
 * Holds one ticket's id and price codes, read by Gson from the "ticket_id" and "price_codes" keys,
 * and builds a lookup map from ticket id to entry.
 */
package com.dranotix.tickets.event_tickets.details.additional_info;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class AdditionalInfoResponseBody {
    @SerializedName("ticket_id")
    public String ticketId;
    @SerializedName("price_codes")
    public List<String> priceCodes;

    /**
     * If two entries share a ticket id, the later one in the list replaces the earlier one in the
     * map; a null list throws when the loop starts.
     */
    public static HashMap<String, AdditionalInfoResponseBody> indexByTicketId(List<AdditionalInfoResponseBody> bodies){
        HashMap<String, AdditionalInfoResponseBody> bodyMap = new HashMap<>();

        for(AdditionalInfoResponseBody body: bodies){
            bodyMap.put(body.getTicketId(), body);
        }
        return bodyMap;
    }

    public List<String> getPriceCodes() {
        return priceCodes;
    }

    public String getTicketId() {
        return ticketId;
    }
}
