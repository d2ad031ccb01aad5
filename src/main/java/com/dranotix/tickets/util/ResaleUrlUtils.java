/*
 * Builds the endpoint URLs for resale postings, the posting policy, the member wallet and the
 * seller profile by adding fixed paths to the base URL and config segment from TmxGlobalConstants.
 * Most methods only join strings. getPostingPolicyUrl is the one that reads ticket data. In its
 * default branch it relies on getTicketIds to expand tickets listed for resale as a group into one
 * id per seat.
 */
package com.dranotix.tickets.util;

import android.text.TextUtils;

import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class ResaleUrlUtils {
    public static final String TAG = ResaleUrlUtils.class.getSimpleName();

    public static List<String> getTicketIds(final List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        List<String> ticketIds = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket ticket : eventTickets) {

            int resaleListedCount = ticket.getMResaleListedCount();
            if (resaleListedCount > 1) {
                int ticketId = 0;
                String ticketIdNumber = ticket.getMTicketId();

                String[] idParts = ticketIdNumber != null ? ticketIdNumber.split(Pattern.quote(".")) : null;

                if (idParts == null || idParts.length != 4) {
                    ticketIds.add(ticket.getMTicketId());
                } else {
                    for (int i = 0; i < resaleListedCount; i++) {
                        ticketId = Integer.parseInt(idParts[3]) + i;
                        // The prefix keeps everything up to and including the last dot, so only
                        // the final part changes.
                        String prefix = ticket.getMTicketId().substring(0, ticket.getMTicketId().lastIndexOf(".") + 1);

                        ticketIds.add(prefix + ticketId);
                    }
                }
            } else {
                ticketIds.add(ticket.getMTicketId());
            }
        }
        return ticketIds;
    }

    /**
     * Create the cancel postings URL.
     */
    public static String getCancelPostingsUrl(TmxEventTicketsResponseBody.EventTicket ticket) {
        StringBuilder stringBuilder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/");

        // A null or empty posting id gives an empty string instead of a URL, so callers must check
        // the result before making the request.
        if (TextUtils.isEmpty(ticket.getMPostingId())) {
            Log.e(TAG, "Posting id is missing for a cancel posting endpoint call.");
            return "";
        }

        stringBuilder.append(ticket.getMPostingId());

        return stringBuilder.toString();
    }


    /**
     * Endpoint to update a given credit card.
     *
     * @return url of the given credit card in the member wallet
     */
    public static String getEditCreditCardUrl(String creditCardGuid) {
        // The guid is added as given, without encoding.
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG
                + "/member/wallet/creditCards/" +
                creditCardGuid + ".json";
    }

    /**
     * Endpoint to use to get a fan wallet token.
     *
     * @return url of the member wallet token
     */
    public static String getFanWalletTokenUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/member/wallet/token.json";
    }

    /**
     * Get Posting Policy Url
     */
    public static String getPostingPolicyUrl(boolean isSellerProfileFlow, List<TmxEventTicketsResponseBody.EventTicket> ticketList) {
        StringBuilder stringBuilder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/policy");

        // If the list is null, neither branch runs and the plain policy URL is returned. In the
        // seller profile branch the event id comes from the first ticket, so an empty list throws
        // IndexOutOfBoundsException.
        if (isSellerProfileFlow && ticketList != null) {
            stringBuilder.append("?event_id=");
            stringBuilder.append(ticketList.get(0).getMEventId());

            // Order ids pass through a HashSet, so each one appears once. Their order in the URL
            // follows the set's iteration, not the list.
            Set<String> orderSet = new HashSet<>();
            for (int i = 0; i < ticketList.size(); i++) {
                orderSet.add(ticketList.get(i).getMOrderId());
            }

            for (String order : orderSet) {
                stringBuilder.append("&order_id=");
                stringBuilder.append(order);
            }

            // Seat posting ids are added once per ticket, and repeated ids are kept.
            for (TmxEventTicketsResponseBody.EventTicket ticket : ticketList) {
                stringBuilder.append("&seat_posting_ids[]=");
                stringBuilder.append(ticket.getMSeatPostingId());
            }

        } else if (ticketList != null) {
            // The first ticket id gets '?' and later ones '&'. For example, expanded ids x and y
            // give "?ticket_ids[]=x&ticket_ids[]=y&event_id=E&section=S". Event and section come
            // from the first ticket, so the list must not be empty.
            boolean isFirst = true;
            for (String ticketId : getTicketIds(ticketList)) {
                if (isFirst) {
                    stringBuilder.append('?');
                    isFirst = false;
                } else {
                    stringBuilder.append('&');
                }
                stringBuilder.append(String.format("%s=%s", "ticket_ids[]", ticketId));
            }

            stringBuilder.append(String.format("&%s=%s", "event_id", ticketList.get(0).getMEventId()));
            stringBuilder.append(String.format("&%s=%s", "section", ticketList.get(0).getMSectionLabel()));
        }

        Log.d("Posting Policy", "Url " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Get seller profile's get seller info url.
     */
    public static String getSellerProfileInfoUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/profile";
    }
}
