/*
 * Wraps a ticket-list response and, before it is built, copies price codes from a separate list of
 * per-ticket entries onto the matching tickets. setPriceCodes matches entries to tickets by ticket
 * id and calls setPriceCodes on the tickets returned by the response, and build() stores the same
 * response reference the builder was given rather than a copy.
 */
package com.dranotix.tickets.event_tickets.details.additional_info;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;

import java.util.HashMap;
import java.util.List;

public class EventTicketsAdditionalInfo {

    public TmxEventTicketsResponseBody responseBody;

    private EventTicketsAdditionalInfo(Builder builder) {
        this.responseBody = builder.responseBody;
    }

    public TmxEventTicketsResponseBody getResponseBody() {
        return this.responseBody;
    }

    /**
     * Builder
     */
    public static class Builder {
        private TmxEventTicketsResponseBody responseBody;

        public Builder(TmxEventTicketsResponseBody aResponseBody) {
            this.responseBody = aResponseBody;
        }

        public EventTicketsAdditionalInfo build() {
            return new EventTicketsAdditionalInfo(this);
        }

        public Builder setPriceCodes(List<AdditionalInfoResponseBody> additionalInfoList){
            HashMap<String, AdditionalInfoResponseBody> indexedAdditionalInfoMap = AdditionalInfoResponseBody.indexByTicketId(additionalInfoList);

            // The loop is skipped when the response has no ticket list or the entry list was
            // empty, since an empty map can match nothing.
            if(responseBody.getTickets()!= null && indexedAdditionalInfoMap.size() != 0){

                for(TmxEventTicketsResponseBody.EventTicket ticket: responseBody.getTickets()){
                    // A ticket with no matching entry, or whose entry has a null or empty code
                    // list, keeps whatever price codes it already had.
                    if(indexedAdditionalInfoMap.get(ticket.getMTicketId()) == null){
                        continue;
                    }
                    List<String> priceCodes = indexedAdditionalInfoMap.get(ticket.getMTicketId()).getPriceCodes();
                    if(priceCodes == null || priceCodes.size() == 0){
                        continue;
                    }
                    ticket.setPriceCodes(priceCodes);
                }
            }

            return this;
        }
    }
}
