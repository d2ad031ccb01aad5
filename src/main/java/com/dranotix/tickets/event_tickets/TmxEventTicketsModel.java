/*
 * Loads, merges and caches the ticket data of one selected event, then hands sorted ticket lists
 * to the presenter. getData resets the load state, can first render the serialized local files
 * through loadCachedData, and then queues ticket requests on the shared request queue. Each
 * tickets response passes through processTicketsResponse and classifyTickets into
 * pendingTicketData; for non-host events it also triggers the posting and transfer requests
 * through loadMemberPermissions. The callbacks set ticketsLoaded, postingsLoaded and
 * transferDetailsLoaded, and onTicketInfoRequestsFinished checks these flags before it swaps
 * pendingTicketData into currentTicketData and updates the view. The markTickets*Pending methods
 * edit currentTicketData and the cache files directly, so a posting or transfer shows up before
 * the next reload.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.common.ErrorResponse;
import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.common.TmxNotificationInfoView;
import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.entry.PresenceEntry;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.HostPollingOrder;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.HostVoidedOrder;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants;
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.NetworkCodes;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkUtil;
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.transfer.TmxTransferDetailsListener;
import com.dranotix.tickets.transfer.TmxTransferDetailsRepo;
import com.dranotix.tickets.transfer.TmxTransferDetailsRepoImpl;
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.DateUtil;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.dranotix.tickets.util.TmxTransactionUtilsKt;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Model for the event tickets screen. getData() requests the tickets of the selected event; once the ticket
 * responses arrive, the posting and transfer details are requested as well. When the ticket info requests have
 * finished, onTicketInfoRequestsFinished() passes the collected tickets to the presenter.
 * <p>
 * If a request fails, locally cached data is used to render the tickets list.
 */
public class TmxEventTicketsModel implements TmxNetworkRequestQueue.TicketInfoRequestsListener {
    public static final String TAG = "TmxEventTicketsModel";
    /**
     * Holds what is on screen. markTicketsPostingPending, markTicketsTransferPending and
     * buildEventDetails read or edit it in place. A finished load replaces it with the
     * pendingTicketData instance instead of copying into it.
     */
    public TicketData currentTicketData = new TicketData();
    /**
     * Collects the results of the load in progress from every response and error callback.
     * loadCachedData and onTicketInfoRequestsFinished replace it with a new TicketData when they
     * finish, so callbacks that arrive later write into a fresh instance.
     */
    public TicketData pendingTicketData = new TicketData();
    /**
     * Builds the synthetic cards this class shows: the voided order, posting, transfer and host
     * order placeholder tickets.
     */
    public TicketBuilder ticketBuilder;

    public Context context;
    /**
     * The presenter. The constructor returns early when it or its ticketsView is null, which
     * leaves most fields below unset, so the model works only when both are present.
     */
    public TicketsPresenter view;
    /**
     * Read when the constructor runs and again in getData. The request header getters read this
     * field when a request is sent, so a token refreshed before the request goes out is the one
     * used.
     */
    public String hostAccessToken;
    /**
     * To request to get all posting details.
     */
    public TmxNetworkRequest resellInfoRequest;
    /**
     * Buffer for transfer items parsed from host order responses in handleTransferDetailsResponse.
     * It grows across orders until every order has been counted, then it is passed on and cleared.
     */
    public List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferItems;
    public String archticsAccessToken;
    /**
     * Counts the tickets responses that carried only voided orders. getData resets it.
     */
    public int voidedOrderResponseCount = 0;
    /**
     * used to keep track during loading order details.
     */
    public int ordersLoadedCount = 0;

    /**
     * Set to !useCache when a load is published, so it is true after a network load and false
     * after a cached one. refreshIfPending broadcasts the updated event only while it is true.
     * loadMemberPermissions and finishTransferDetailsLoad reset it.
     */
    public AtomicBoolean refreshPending = new AtomicBoolean(false);
    /**
     * The three loaded flags are reset by getData, and each one is set when its phase succeeds,
     * fails or is not needed. onTicketInfoRequestsFinished publishes only when all three are set,
     * except in the UK host environment or the es-MX locale.
     */
    public boolean transferDetailsLoaded = false;
    public boolean postingsLoaded = false;
    public boolean ticketsLoaded = false;
    /**
     * Process-wide queue from getInstance. This model registers as its ticket info listener, so
     * the queue calls onTicketInfoRequestsFinished here.
     */
    public TmxNetworkRequestQueue requestQueue;
    /**
     * Schedules the delayed polling event ticket requests.
     */
    public Handler uiHandler;
    /**
     * To record all relevant host order ids.
     */
    public List<String> pendingOrderIds;
    /**
     * Keeps more than one error banner from stacking up. It is cleared only by a banner's retry
     * action, so after a dismissed banner no further banner appears during the same screen
     * session.
     */
    public boolean errorBannerShown = false;
    /**
     * Becomes true once the user presses retry on any banner, and it is passed to every banner
     * shown after that.
     */
    public boolean retryEnabled = false;
    /**
     * Set to 0 by a successful tickets response. handleTicketsError sets it to 1 when there is no
     * HTTP response, otherwise to the HTTP status. When nothing can be shown, 0 selects the voided
     * order notification and any other value selects the generic error.
     */
    public int errorStatusCode = 0;

    /**
     * The selected event.
     */
    public TmxEventListModel.EventInfo eventInfo;

    /**
     * Reads both backend tokens, the selected event and the shared queue. The tokens are read
     * again in getData, because the screen can stay open across a token refresh.
     */
    public TmxEventTicketsModel(Context context, Bundle extras, TicketsPresenter eventTicketsPresenter) {
        this.context = context;
        this.view = eventTicketsPresenter;
        refreshPending.set(false);
        if (view == null || view.ticketsView == null) {
            Log.e(TAG, "Presenter or view object is null.");
            return;
        }
        hostAccessToken = TokenManager.getInstance(view.ticketsView.getApplicationContext()).
                                              getAccessToken(TMLoginApi.BackendName.HOST);
        archticsAccessToken = TokenManager.getInstance(this.context).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        // The same "selected_event" key is used by sendEventUpdateBroadcast, so receivers get this
        // object back with its recalculated counts.
        eventInfo = extras.getParcelable("selected_event");
        ticketBuilder = new TicketBuilder(this.context, eventInfo);
        requestQueue = TmxNetworkRequestQueue.getInstance(this.context);
        // From here on the queue reports completion to onTicketInfoRequestsFinished. onDestroy
        // removes the listener again.
        requestQueue.setTicketInfoListener(this);
        // A Handler created without a Looper argument binds to the looper of the calling thread.
        // The constructor must therefore run on a looper thread, and the delayed polling requests
        // in processTicketsResponse run on that thread.
        uiHandler = new Handler();
        transferItems = new ArrayList<>();
    }

    /**
     * Builds the analytics summary from eventInfo counts and from the tickets currently on screen.
     * It therefore reflects the last published load, not one still in progress.
     */
    public AnalyticsConstants.EventDetails buildEventDetails() {
        AnalyticsConstants.EventDetails details = new AnalyticsConstants.EventDetails(eventInfo.mEventId);
        // Third-party resale wins over host, and any event that is neither is reported as
        // ARCHTICS.
        details.type = eventInfo.mThirdPartyResale ? AnalyticsConstants.Type.THIRDPARTY :
                eventInfo.mIsHostEvent ? AnalyticsConstants.Type.HOST :
                        AnalyticsConstants.Type.ARCHTICS;
        // Integer division by 86,400,000 ms per day truncates toward zero. For example,
        // 129,600,000 ms (1.5 days) gives 1, and an event that has already started gives zero or a
        // negative value.
        details.daysToEvent = (int) (DateUtil.getMillisToEventStart(eventInfo.mEventDate)
                / 86400000L);
        details.ticketCount = eventInfo.mTicketCount;
        details.postedTicketCount = eventInfo.mResaleCount;
        details.soldTicketCount = eventInfo.mResaleSoldCount;
        details.claimedTicketCount = eventInfo.mTransferCompleteCount;
        // Transferred here means sent but not yet claimed. For example, mTransferCount 5 with
        // mTransferCompleteCount 2 gives 3.
        details.transferredTicketCount = eventInfo.mTransferCount - eventInfo.mTransferCompleteCount;

        for (EventTicket ticket : currentTicketData.displayTickets) {
            if (ticket.isVoidedOrder) {
                // A voided placeholder can carry several orders, so each order id it holds is
                // counted rather than the card itself.
                details.voidedOrderCount += ticket.voidedOrderIds.size();
            }
            if ("VIP".equalsIgnoreCase(ticket.mTicketType)) {
                details.vipTicketCount += 1;
            }
            // A ticket counts as delayed entry only if it has a delivery date and the time
            // remaining until that date is still positive.
            boolean isDelayedEntryTicket = ticket.mDelivery != null && !TextUtils.isEmpty(ticket.mDelivery.mDeliveryDate)
                    && ticket.getDurationToDeliveryDate() > 0;
            // An available BARCODE ticket is counted as barcode entry, and continue skips the
            // delayed entry and delivery service checks, so such a ticket is counted in only one
            // of those buckets.
            if ("AVAILABLE".equalsIgnoreCase(ticket.mRenderStatus)) {
                if (ticket.mDelivery != null) {
                    String segmentType = ticket.mDelivery.segmentType;
                    if (segmentType != null
                            && segmentType.equalsIgnoreCase(TicketDeliveryTypes.SegmentType.BARCODE.name())) {
                        details.barcodeEntryTicketCount += 1;
                        continue;
                    }
                }
            }
            // Delayed entry also requires that the ticket is still owned, meaning neither
            // transferred nor posted. Otherwise the delivery service type decides, and a type
            // other than the four listed is counted nowhere.
            if (isDelayedEntryTicket && ("AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus) ||
                    "NOT AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus)) &&
                    ("AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus) ||
                            "NOT AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus))) {
                details.delayedEntryTicketCount += 1;
            } else if (!TextUtils.isEmpty(ticket.mDeliveryServiceType)) {
                if ("CREDITCARD".equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                    details.creditCardEntryCount += 1;
                } else if ("PRINTER".equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                    details.printAtHomeCount += 1;
                } else if ("BOXOFFICE".equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                    details.willCallCount += 1;
                } else if ("MAIL".equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                    details.sentByMailCount += 1;
                }
            }
        }
        return details;
    }

    /**
     * Receives the posting groups from classifyTickets, keyed by posting id. Only the head ticket
     * of each group is added to the display list, so a posting of several seats appears as one
     * card.
     */
    public void fixBundledSeatLabels(Map<String, EventTicket> map) {
        for (String seatLabel : map.keySet()) {
            EventTicket listedTicket = map.get(seatLabel);
            // The head ticket is added to its own label list by mergePostingTicket, so a size
            // above 1 means at least two tickets. The labels are sorted as strings and joined
            // first-to-last: "3","1","2" becomes "1-3". A single ticket keeps its own label.
            if (listedTicket.mBundledSeatLabelList.size() > 1) {
                Collections.sort(listedTicket.mBundledSeatLabelList);
                listedTicket.mSeatLabel = listedTicket.mBundledSeatLabelList.get(0) + "-" +
                        listedTicket.mBundledSeatLabelList.get(listedTicket.mBundledSeatLabelList.size() - 1);
            }
            pendingTicketData.displayTickets.add(listedTicket);
        }
    }

    /**
     * Transfer details for non-host events. Both outcomes go through a TransferDetailsCallback
     * bound to ARCHTICS, which picks the archtics cache file. If the parse returns null, nothing
     * is forwarded and transferDetailsLoaded is left unchanged.
     */
    public final void loadArchticsTransferDetails(String eventId) {
        TmxTransferDetailsRepo transferDetailsRepo = new TmxTransferDetailsRepoImpl(context);
        TransferDetailsCallback transferDetailsCallback = new TransferDetailsCallback(TMLoginApi.BackendName.ARCHTICS);
        transferDetailsRepo.getTransferDetailsArchtics(eventId, new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String jsonResponse) {
                List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetails = TmxTransferDetailsResponseBody.fromJson(jsonResponse);
                if (transferDetails != null) {
                    transferDetailsCallback.onDetailsResponse(transferDetails);
                }
            }

            @Override
            public void onError(int statusCode, String error) {
                transferDetailsCallback.onDetailsError(statusCode, error);
            }
        });
    }

    /**
     * Handles one tickets response for orderId, which is "" for non-host events. There are three
     * outcomes: tickets are cached and classified; voided orders become or extend one placeholder
     * card; polling orders are re-requested later.
     */
    public final void processTicketsResponse(String jsonResponse, String orderId) {
        // An empty body returns before ticketsLoaded is set, so the load still waits for another
        // tickets callback.
        if (TextUtils.isEmpty(jsonResponse)) {
            return;
        }
        // Set before parsing, so a body that cannot be parsed still counts as loaded and does not
        // block onTicketInfoRequestsFinished.
        ticketsLoaded = true;
        TmxEventTicketsResponseBody tempTicketResp = TmxEventTicketsResponseBody.fromJson(jsonResponse);
        if (tempTicketResp == null) {
            return;
        }

        List<TmxAlertMessageResponseObject> alertMessagesListJson = tempTicketResp.getAlertMessages();
        view.showAlertMessages(alertMessagesListJson);

        if (tempTicketResp.hasRotatingEntryTicket()) {
            CommonUtils.getCalriVexClock(context).m();
        }
        // These two helpers run before getTickets is called, so the changes they make to the
        // parsed response are what the rest of this method reads.
        HostEncodedOrderSetter encodedOrderSetter = new HostEncodedOrderSetter(eventInfo);
        VoidedOrderAdder voidedOrderAdder = new HostVoidedOrderAdder(eventInfo, new VoidTicketMapper());
        encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(tempTicketResp);
        voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(tempTicketResp);
        List<EventTicket> eventTickets = tempTicketResp.getTickets();
        if (eventTickets != null && !eventTickets.isEmpty()) {
            //we have some valid tickets
            ordersLoadedCount++;
            TmxListDataStorage<EventTicket> ticketListDataStorage = new TmxListDataStorage<>(context, EventTicket.class);
            // The file is named from event, order id and member id. loadCachedData,
            // handleTicketsError and both markTickets*Pending methods read the same name, so each
            // order has its own offline copy.
            if (!ticketListDataStorage.storeLatestDataToLocalFile(eventTickets, PresenceSdkFileUtils.buildTicketsFilename
                    (eventInfo, orderId, UserInfoManager.getInstance(context).getMemberId()))) {
                Log.e(TAG, "Failed to store latest event tickets info in local storage.");
            }
            // allTickets keeps the raw list for later passes (transfer placeholders, posting
            // placeholders, applyEventDetailsToTickets). classifyTickets splits it into the
            // display, resale and transfer lists, and the counts on eventInfo are recomputed each
            // time.
            pendingTicketData.allTickets.addAll(eventTickets);
            classifyTickets(eventTickets, false);
            recalculateTicketCounts();
        } else {
            // All voided orders of a load share one card. The first voided ticket already in the
            // display list is reused. For example, order B voided and then order A voided gives
            // one placeholder with ids [A, B] after the sort.
            if (tempTicketResp.getVoidedOrders() != null && tempTicketResp.getVoidedOrders().size() > 0) {
                ordersLoadedCount++;
                voidedOrderResponseCount++;
                EventTicket placeholderTicket = null;
                for (EventTicket aTicket : pendingTicketData.displayTickets) {
                    if (aTicket.isVoidedOrder) {
                        placeholderTicket = aTicket;
                        break;
                    }
                }
                if (placeholderTicket == null) {
                    placeholderTicket = ticketBuilder.buildVoidedOrderTicket(tempTicketResp.getVoidedOrders());
                    pendingTicketData.displayTickets.add(placeholderTicket);
                } else {
                    ticketBuilder.addVoidedOrders(placeholderTicket, tempTicketResp.getVoidedOrders());
                    Collections.sort(placeholderTicket.voidedOrderIds);
                }
                // The cache receives a fresh placeholder built only from this response's voided
                // orders, so each order file describes only its own order and loadCachedData
                // merges them again.
                EventTicket toCache = ticketBuilder.buildVoidedOrderTicket(tempTicketResp.getVoidedOrders());
                TmxListDataStorage<EventTicket> ticketListDataStorage = new TmxListDataStorage<>(context, EventTicket.class);
                if (!ticketListDataStorage.storeLatestDataToLocalFile(Arrays.asList(toCache),
                        PresenceSdkFileUtils.buildTicketsFilename(eventInfo, orderId, UserInfoManager.getInstance(context).getMemberId()))) {
                    Log.e(TAG, "Failed to store latest voided orders in local storage.");
                }
                // Removes the voided ids from pendingOrderIds. finishTransferDetailsLoad stores
                // transfer details only while some order id is left, and once every order is
                // voided the host transfer cache is cleared instead.
                for (HostVoidedOrder element : tempTicketResp.getVoidedOrders()) {
                    pendingOrderIds.remove(element.mOrderId);
                }
                // A response with voided orders returns here and skips the polling step.
                return;
            }
            List<HostPollingOrder> pollingOrders = tempTicketResp.getPollingOrders();
            if (pollingOrders != null && !pollingOrders.isEmpty()) {
                // Each polling order is re-requested after mWait seconds, for example mWait 5
                // gives 5000 ms. The polling URL goes in as the second order id and useCache is
                // true. The requests run on uiHandler's thread and enter the same queue, so they
                // can still reach this model.
                for (final HostPollingOrder hostPollingOrder : pollingOrders) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestQueue.addNewRequest(buildTicketsRequest(hostPollingOrder.mOrderId, hostPollingOrder.mPollingUrl, true));
                        }
                    }, hostPollingOrder.mWait * 1000);
                }
            }
        }
    }

    /**
     * Builds one transfer item from a group produced by groupTicketsByTransferId, so tickets has
     * at least one entry. The first ticket supplies recipient, transfer id and reference order id.
     */
    public final TmxTransferDetailsResponseBody.TmxTransferDetailItem buildTransferDetailItem(List<EventTicket> tickets) {
        TmxTransferDetailsResponseBody.TmxTransferDetailItem detailItem = new TmxTransferDetailsResponseBody.TmxTransferDetailItem();
        EventTicket ticket = tickets.get(0);
        detailItem.setRecipient(ticket.mRecipient);
        detailItem.setTransferId(ticket.mTransferId);
        detailItem.setRefOrderId(ticket.mRefOrderId);
        // The comparisons are exact and case-sensitive. "TRANSFER PENDING" maps to "pending" and
        // "TRANSFER COMPLETE" maps to "complete", and any other status leaves the item's status
        // unset.
        if ("TRANSFER PENDING".equals(ticket.mTransferStatus)) {
            detailItem.setStatus("pending");
        }
        if ("TRANSFER COMPLETE".equals(ticket.mTransferStatus)) {
            detailItem.setStatus("complete");
        }
        detailItem.setTicketCount(tickets.size());
        detailItem.setTickets(buildTransferTickets(tickets));
        return detailItem;
    }

    /**
     * Converts tickets into the ticket entries of a transfer item, in the same order. It serves
     * both parsed transfer groups and markTicketsTransferPending.
     */
    public final List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> buildTransferTickets(List<EventTicket> tickets) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> transferTickets = new ArrayList<>();
        for (EventTicket listItem : tickets) {
            TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket ticket = new TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket();
            ticket.setEventId(listItem.mEventId);
            ticket.setEventName(listItem.mEventName);
            ticket.setIsHostTicket(listItem.mIsHostTicket);
            ticket.setSectionLabel(listItem.mSectionLabel);
            ticket.setRowLabel(listItem.mRowLabel);
            // A combined label keeps only the part before the first '-': "12-15" becomes "12".
            // Null, empty and plain labels are passed through unchanged.
            ticket.setSeatLabel(TextUtils.isEmpty(listItem.mSeatLabel) ? listItem.mSeatLabel :
                    !listItem.mSeatLabel.contains("-") ? listItem.mSeatLabel :
                            listItem.mSeatLabel.substring(0, listItem.mSeatLabel.indexOf("-")));
            ticket.setOrderId(listItem.mOrderId);
            // The seat id comes from getTransferSeatId, the same key markTicketsTransferPending
            // uses to find the cached tickets of a transfer.
            ticket.setSeatId(listItem.getTransferSeatId());
            transferTickets.add(ticket);
        }
        return transferTickets;
    }

    /**
     * Only markTicketsPostingPending calls this, so every entry is stamped "PENDING POSTED"
     * whatever the ticket's current posting status. The seat label is trimmed the same way as in
     * buildTransferTickets.
     */
    public final List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket> buildPostingTickets(List<EventTicket> tickets) {
        List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket> postingTickets = new ArrayList<>();
        for (EventTicket listItem : tickets) {
            TmxPostingDetailsResponseBody.TmxPostingItem.Ticket ticket = new TmxPostingDetailsResponseBody.TmxPostingItem.Ticket();
            ticket.eventId = listItem.mEventId;
            ticket.eventName = listItem.mEventName;
            ticket.isHostTicket = listItem.mIsHostTicket;
            ticket.postingStatus = "PENDING POSTED";
            ticket.renderStatus = listItem.mRenderStatus;
            ticket.transferStatus = listItem.mTransferStatus;
            ticket.sectionLabel = listItem.mSectionLabel;
            ticket.rowLabel = listItem.mRowLabel;
            ticket.seatLabel = TextUtils.isEmpty(listItem.mSeatLabel) ? listItem.mSeatLabel :
                    !listItem.mSeatLabel.contains("-") ? listItem.mSeatLabel :
                            listItem.mSeatLabel.substring(0, listItem.mSeatLabel.indexOf("-"));
            ticket.orderId = listItem.mOrderId;
            postingTickets.add(ticket);
        }
        return postingTickets;
    }

    /**
     * Derives transfer items from a tickets response body. It is used for mUseTmtt events, where
     * buildTicketsRequest hands the tickets response here instead of requesting transfers
     * separately. It returns an empty list, never null, for an empty or unparseable body or one
     * without tickets.
     */
    public final List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> parseTransferDetails(String transferDetailsJson) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetails = new ArrayList<>();
        if (TextUtils.isEmpty(transferDetailsJson)) {
            return transferDetails;
        }
        TmxEventTicketsResponseBody tickets = TmxEventTicketsResponseBody.fromJson(transferDetailsJson);
        if (tickets == null) {
            return transferDetails;
        }
        List<EventTicket> ticketList = tickets.getTickets();
        if (ticketList == null || ticketList.isEmpty()) {
            return transferDetails;
        }
        // There is one item per distinct transfer id, and tickets without a transfer id are
        // dropped. The items follow HashMap iteration order, which is unspecified.
        Map<String, List<EventTicket>> groupByTransferId = groupTicketsByTransferId(ticketList);
        for (String transferId : groupByTransferId.keySet()) {
            transferDetails.add(buildTransferDetailItem(groupByTransferId.get(transferId)));
        }
        return transferDetails;
    }

    /**
     * Within a group the tickets keep their input order, so the first ticket of a group is the
     * earliest in the response. Null and empty transfer ids are skipped.
     */
    public final Map<String, List<EventTicket>> groupTicketsByTransferId(List<EventTicket> tickets) {
        Map<String, List<EventTicket>> dictionary = new HashMap<>();
        for (EventTicket ticket : tickets) {
            if (TextUtils.isEmpty(ticket.mTransferId)) {
                continue;
            }
            if (dictionary.containsKey(ticket.mTransferId)) {
                dictionary.get(ticket.mTransferId).add(ticket);
            } else {
                List<EventTicket> group = new ArrayList<>();
                group.add(ticket);
                dictionary.put(ticket.mTransferId, group);
            }
        }
        return dictionary;
    }

    /**
     * Sets transferDetailsLoaded even for null or empty input, so an empty result does not hold
     * back onTicketInfoRequestsFinished. Nothing is cached or applied in that case.
     */
    public final void storeTransferDetails(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetails, TMLoginApi.BackendName backend) {
        transferDetailsLoaded = true;
        if (transferDetails == null || transferDetails.isEmpty()) {
            return;
        }
        String cachedFileName = "";
        // For event id "E1" the cache file is "E1_host_transferdetails.ser" or
        // "E1_archtics_transferdetails.ser". Any other backend leaves the name empty.
        if (TMLoginApi.BackendName.HOST == backend) {
            cachedFileName = String.format("%s_%s%s", eventInfo.mEventId, "host_transferdetails", ".ser");
        } else if (TMLoginApi.BackendName.ARCHTICS == backend) {
            cachedFileName = String.format("%s_%s%s", eventInfo.mEventId, "archtics_transferdetails", ".ser");
        }
        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> detailsDataStorage = new TmxListDataStorage<>(context, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
        if (!detailsDataStorage.storeLatestDataToLocalFile(transferDetails, cachedFileName)) {
            Log.e(TAG, "Failed to store latest mPosting details info in local storage.");
        }
        if (!transferDetails.isEmpty()) {
            applyTransferDetails(transferDetails);
        } else {
            pendingTicketData.displayTickets.addAll(pendingTicketData.transferTickets);
        }
    }

    /**
     * Merges transfer items into pendingTicketData in two passes. First, each item becomes one
     * placeholder card built against allTickets. Second, every transfer ticket from
     * classifyTickets that no item covers is shown on its own.
     */
    public final void applyTransferDetails(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetail) {
        pendingTicketData.transferItems.addAll(transferDetail);
        //convert transfer details to transfer event ticket
        for (TmxTransferDetailsResponseBody.TmxTransferDetailItem item : transferDetail) {
            EventTicket transferTicket = ticketBuilder.buildTransferTicket(item, pendingTicketData.allTickets);
            transferTicket.mStreamingEvent = eventInfo.mStreamingEvent;
            transferTicket.mUseTmtt = eventInfo.mUseTmtt;
            transferTicket.mRefOrderId = item.getRefOrderId();
            // contains relies on EventTicket equality, so a placeholder equal to one already in
            // the list is not added twice when this runs more than once in a load.
            if (!pendingTicketData.displayTickets.contains(transferTicket)) {
                pendingTicketData.displayTickets.add(transferTicket);
            }
        }
        for (EventTicket ticket : pendingTicketData.transferTickets) {
            boolean matchFound = false;
            for (TmxTransferDetailsResponseBody.TmxTransferDetailItem item : transferDetail) {
                // This check does not depend on the item. A ticket missing a section, row or seat
                // label therefore never matches and is always shown individually.
                if (TextUtils.isEmpty(ticket.mSectionLabel) || TextUtils.isEmpty(ticket.mRowLabel) || TextUtils.isEmpty(ticket.mSeatLabel)) {
                    continue;
                }
                List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> list = item.getTickets();
                if (list != null && !list.isEmpty()) {
                    for (TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket ticket1 : list) {
                        // A match needs section, row and seat to be equal, ignoring case. For
                        // example, ticket 101/A/5 is covered by an item that contains 101/A/5, so
                        // only that item's placeholder shows it.
                        if (ticket.mSectionLabel.equalsIgnoreCase(ticket1.getSectionLabel()) &&
                                ticket.mRowLabel.equalsIgnoreCase(ticket1.getRowLabel()) &&
                                ticket.mSeatLabel.equalsIgnoreCase(ticket1.getSeatLabel())) {
                            matchFound = true;
                            break;
                        }
                    }
                    if (matchFound) {
                        break;
                    }
                }
            }
            // The recipient is copied from the ticket's own embedded transfer record so the
            // individual card can still show who received it.
            if (!matchFound) { //populate transfer info to the ticket, which is with no recipient info.
                if (ticket.mTransfer != null && ticket.mTransfer.getRecipient() != null) {
                    ticket.setRecipient(ticket.mTransfer.getRecipient());
                }
                if (!pendingTicketData.displayTickets.contains(ticket)) {
                    pendingTicketData.displayTickets.add(ticket);
                }
            }
        }
        recalculateTicketCounts();
    }

    public boolean isAddToPhoneBannerShown() {
        return eventInfo.hasAddToPhoneBannerShown;
    }

    /**
     * Sets the flag on the in-memory event and writes it into the cached event list, so the banner
     * stays hidden after the list is reloaded from disk.
     */
    public void markAddToPhoneBannerShown() {
        eventInfo.hasAddToPhoneBannerShown = true;
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> cachedEvents = new TmxListDataStorage<>(context, TmxEventListResponseBody.TmEvent.class);
        List<TmxEventListResponseBody.TmEvent> events = cachedEvents.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);
        if (events == null) {
            return;
        }
        //copy the banner flag to the cached entries of this event
        for (TmxEventListResponseBody.TmEvent event : events) {
            // Host events are matched by mHostEventId and other events by their archtics event id,
            // and the selected event's mEventId is compared with whichever applies.
            String hostEventId;
            if (event.isHostEvent()) {
                hostEventId = event.mHostEventId;
            } else {
                hostEventId = event.getArchticsEventId();
            }
            if (this.eventInfo.mEventId != null && !TextUtils.isEmpty(this.eventInfo.mEventId) &&
                    !TextUtils.isEmpty(hostEventId)) {
                // the member id filter has to match as well to identify the event
                if (this.eventInfo.mEventId.equals(hostEventId) && event.memberIdFilter != null && event.memberIdFilter.equals(eventInfo.memberIdFilter)) {
                    event.hasAddToPhoneBannerShown = this.eventInfo.hasAddToPhoneBannerShown;
                }
            }
        }
        if (!cachedEvents.storeLatestDataToLocalFile(events, TmxConstants.Events.EVENTLIST_SER_FILENAME)) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * Writes an empty list instead of deleting the file. loadCachedData and
     * onTicketInfoRequestsFinished then read a non-null empty list and run applyTransferDetails
     * with nothing, rather than falling back to applyEventDetailsToTickets. Only the host file is
     * touched.
     */
    public final void clearTransferDetailsCache() {
        String cachedTransferFilename = String.format("%s_%s%s", eventInfo.mEventId, "host_transferdetails", ".ser");
        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> detailsDataStorage = new TmxListDataStorage<>(context, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
        boolean storeTransferResult = detailsDataStorage.storeLatestDataToLocalFile(new ArrayList<TmxTransferDetailsResponseBody.TmxTransferDetailItem>(), cachedTransferFilename);
        if (!storeTransferResult) {
            Log.e(TAG, "Failed to clear transfer details.");
        }
    }

    /**
     * Adds one to tmeTicket's listed or sold count according to hostTicket's posting status.
     * classifyTickets passes the posting group's head as tmeTicket, so the head collects the
     * counts for the whole posting: three POSTED tickets add 3 to its listed count. Other statuses
     * change nothing.
     */
    public void updateResaleCounts(EventTicket hostTicket, EventTicket tmeTicket) {
        if ("POSTED".equalsIgnoreCase(hostTicket.mPostingStatus) ||
                "PENDING POSTED".equalsIgnoreCase(hostTicket.mPostingStatus)) {
            tmeTicket.mResaleListedCount++;
        } else if ("SOLD".equalsIgnoreCase(hostTicket.mPostingStatus)) {
            tmeTicket.mResaleSoldCount++;
        }
    }

    public TmxEventListResponseBody.EventDate getEventDate() {
        return eventInfo.mEventDate;
    }

    /**
     * Renders tickets from disk before or instead of the network. It picks the ticket files by
     * market and event type, then adds cached postings (non-host only) and cached transfer
     * details, and publishes. It finishes by resetting pendingTicketData so the network load
     * starts empty.
     */
    public final void loadCachedData(boolean connectionAvailable) {
        List<EventTicket> tickets;
        EventTicket voidedOrderTicket = null;
        // Stays true unless some ticket file, or for host orders a voided order record, is found.
        // It decides between the offline notification and showing what was found.
        boolean shouldShowNoResults = true;
        ConfigManager cm = ConfigManager.getInstance(this.context);
        if (eventInfo != null &&
                (cm.isUKEnvironment() || cm.isMx() || cm.isNewZealand() || cm.isAustralia())) {
            TmxListDataStorage<EventTicket> ticketListDataStorage = new TmxListDataStorage<>(context, EventTicket.class);
            tickets = ticketListDataStorage.getLatestKnownDataFromLocalFile(PresenceSdkFileUtils.buildTicketsFilename
                    (eventInfo, eventInfo.mHostEventId, UserInfoManager.getInstance(context).getMemberId()));
            if (tickets != null) {
                pendingTicketData.allTickets.addAll(tickets);
                shouldShowNoResults = false;
            }
            if (tickets != null) {
                classifyTickets(tickets, true);
            }
        } else {
            if (eventInfo != null && eventInfo.mIsHostEvent && eventInfo.mHostOrderIds != null) {
                TmxListDataStorage<EventTicket> ticketListDataStorage;
                // Host events with order ids start with results assumed. Each order that has no
                // ticket file then sets the flag by whether that order is in VOIDED_ORDERS.ser, so
                // the last such order decides. An order with a file leaves the flag unchanged.
                shouldShowNoResults = false;
                for (String anOrderId : eventInfo.mHostOrderIds) {
                    ticketListDataStorage = new TmxListDataStorage<>(context, EventTicket.class);
                    tickets = ticketListDataStorage.getLatestKnownDataFromLocalFile(PresenceSdkFileUtils.buildTicketsFilename
                            (eventInfo, anOrderId, UserInfoManager.getInstance(context).getMemberId()));
                    if (tickets != null) {
                        pendingTicketData.allTickets.addAll(tickets);
                        classifyTickets(tickets, true);
                    } else {
                        TmxListDataStorage<HostVoidedOrder> voidedOrderStorage =
                                new TmxListDataStorage<>(context, HostVoidedOrder.class);
                        List<HostVoidedOrder> voidedOrders =
                                voidedOrderStorage.getLatestKnownDataFromLocalFile("VOIDED_ORDERS.ser");
                        boolean isVoidedOrder = false;
                        if (voidedOrders != null) {
                            for (HostVoidedOrder vOrder : voidedOrders) {
                                if (!TextUtils.isEmpty(vOrder.mOrderId) && vOrder.mOrderId.equalsIgnoreCase(anOrderId)) {
                                    isVoidedOrder = true;
                                    List<HostVoidedOrder> orders = new ArrayList<>();
                                    orders.add(vOrder);
                                    EventTicket voidedTicket = ticketBuilder.buildVoidedOrderTicket(orders);
                                    pendingTicketData.displayTickets.add(voidedTicket);
                                    break;
                                }
                            }
                        }
                        shouldShowNoResults = !isVoidedOrder;
                    }
                }
                // merge all voided order tickets into the first one
                Iterator<EventTicket> displayIterator = pendingTicketData.displayTickets.iterator();
                while (displayIterator.hasNext()) {
                    EventTicket ticket = displayIterator.next();
                    if (ticket.isVoidedOrder) {
                        if (voidedOrderTicket == null) {
                            voidedOrderTicket = ticket;
                        } else {
                            voidedOrderTicket.voidedOrderIds.addAll(ticket.voidedOrderIds);
                            displayIterator.remove();
                        }
                    }
                }
                if (voidedOrderTicket != null) {
                    Collections.sort(voidedOrderTicket.voidedOrderIds); //sort order ids
                }
            } else {
                TmxListDataStorage<EventTicket> ticketListDataStorage = new TmxListDataStorage<>(context, EventTicket.class);
                // Non-host tickets use "" as order id, the same name getData's request and
                // processTicketsResponse write to.
                tickets = ticketListDataStorage.getLatestKnownDataFromLocalFile(PresenceSdkFileUtils.buildTicketsFilename
                        (eventInfo, "", UserInfoManager.getInstance(context).getMemberId()));
                if (tickets != null) {
                    classifyTickets(tickets, true);
                    shouldShowNoResults = false;
                }
            }
        }

        if (!eventInfo.mIsHostEvent) {
            // Same file name as buildPostingsRequest and markTicketsPostingPending write. Host
            // events skip cached postings.
            String archticsPostingDetailsFileName = String.format("%s_%s%s", eventInfo.mEventId, "archtics_postingdetails", ".ser");
            TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> postingListDataStorage = new TmxListDataStorage<>(context, TmxPostingDetailsResponseBody.TmxPostingItem.class);
            List<TmxPostingDetailsResponseBody.TmxPostingItem> postingList = postingListDataStorage.getLatestKnownDataFromLocalFile(archticsPostingDetailsFileName);
            if (postingList != null) {
                pendingTicketData.postingItems = postingList;
                applyPostingItems();
            }
        }
        boolean isHost = eventInfo.mIsHostEvent;
        String eventId = eventInfo.mEventId;
        String cachedTransferFilename = isHost ? String.format("%s_%s%s", eventId, "host_transferdetails", ".ser") :
                String.format("%s_%s%s", eventId, "archtics_transferdetails", ".ser");
        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferListDataStorage = new TmxListDataStorage<>(context, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferList = transferListDataStorage.getLatestKnownDataFromLocalFile(cachedTransferFilename);
        // Cached transfer details produce the transfer cards. Without the file, the cards are
        // derived from the ticket statuses instead.
        if (transferList != null) {
            applyTransferDetails(transferList);
        } else {
            applyEventDetailsToTickets();
        }

        // Offline with nothing cached shows the offline notice. Online with nothing cached shows
        // nothing here and leaves the screen to the network load.
        if (shouldShowNoResults && !connectionAvailable) {
            view.showNotification(TmxNotificationInfoView.NotificationInfoState.OFFLINE_ERROR);
        } else if (!shouldShowNoResults) {
            // The same instance becomes the current data; the pendingTicketData reset below does
            // not affect it.
            currentTicketData = pendingTicketData;
            if (!currentTicketData.displayTickets.isEmpty()) {
                Collections.sort(currentTicketData.displayTickets, new EventTicketComparator());
                // The last argument is false here, while onTicketInfoRequestsFinished passes true
                // for a completed network load.
                view.updateTickets(currentTicketData.displayTickets, currentTicketData.resellableTickets,
                        currentTicketData.transferableTickets, null, connectionAvailable, false);
            }
        }
        pendingTicketData = new TicketData();
    }

    /**
     * Starts a full reload. With useCache the local copy is shown first, and when the device is
     * offline the method stops after that. The network requests are then queued, and
     * onTicketInfoRequestsFinished publishes once the loaded flags allow it.
     */
    public void getData(final boolean useCache) {
        // Cancels the previous load's requests so their responses do not mix into the new
        // pendingTicketData.
        this.requestQueue.cancelTicketInfoRequests();
        voidedOrderResponseCount = 0;
        ticketsLoaded = false;
        postingsLoaded = false;
        transferDetailsLoaded = false;
        currentTicketData.clear();
        pendingTicketData = new TicketData();
        ordersLoadedCount = 0;
        boolean connectionAvailable = TmxNetworkUtil.isDeviceConnected();
        // The offline banner is shown once. Its retry clears errorBannerShown and calls getData
        // again with the same useCache.
        if (!connectionAvailable && !errorBannerShown && view.ticketsView != null) {
            errorBannerShown = true;
            long timestamp = eventInfo.lastUpdate;
            // A lastUpdate of 0 means this event has not been saved yet, so the banner falls back
            // to the prefetch timestamp.
            if (timestamp == 0) {
                timestamp = ErrorBannerHelper.getLastUpdate(context, "prefetch_last_updated");
            }
            view.ticketsView.showErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, timestamp, retryEnabled, new TmxSnackbar.TmxSnackbarCallback() {
                @Override
                public void onAction() {
                    errorBannerShown = false;
                    retryEnabled = true;
                    getData(useCache);
                }
            });
        }

        // A forced network load deletes the cached transfer details so that
        // onTicketInfoRequestsFinished cannot merge a stale file into the fresh result.
        if (!useCache) {
            boolean isHost = eventInfo.mIsHostEvent;
            String cachedTransferFilename = isHost ? String.format("%s_%s%s", eventInfo.mEventId, "host_transferdetails", ".ser") :
                    String.format("%s_%s%s", eventInfo.mEventId, "archtics_transferdetails", ".ser");
            TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> resultTransferStorageHelper = new TmxListDataStorage<>(context, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
            resultTransferStorageHelper.deleteFile(cachedTransferFilename);
        }

        if (eventInfo != null && useCache) {
            //show the locally stored tickets first
            loadCachedData(connectionAvailable);
            if (!connectionAvailable) {
                return;
            }
        }
        // Read again so that a token refreshed since the constructor is used in the request
        // headers.
        hostAccessToken = TokenManager.getInstance(this.context).getAccessToken(TMLoginApi.BackendName.HOST);
        archticsAccessToken = TokenManager.getInstance(this.context).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        // postingItems is kept non-null and emptied on currentTicketData only. New postings arrive
        // in pendingTicketData.
        if (currentTicketData.postingItems == null) {
            currentTicketData.postingItems = new ArrayList<>();
        }
        currentTicketData.postingItems.clear();

        //host
        if (eventInfo.mIsHostEvent) {
            ConfigManager cm = ConfigManager.getInstance(context);
            // Host orders in the US or Canada get one request each, cached per order id. Otherwise
            // one request is keyed by mHostEventId, matching the single file read in
            // loadCachedData. Non-host events send one request with an empty order id and useCache
            // true.
            if ((eventInfo.mHostOrders != null && !eventInfo.mHostOrders.isEmpty())
                    && (cm.isUS() || cm.isCanada())) {
                for (HostOrder hostOrder : eventInfo.mHostOrders) {
                    TmxNetworkRequest ticketsRequest = buildTicketsRequest(hostOrder.mOrderId, null, false);
                    requestQueue.addNewRequest(ticketsRequest);
                }
            } else {
                TmxNetworkRequest hostTicketsRequest = buildTicketsRequest(eventInfo.mHostEventId, null, false);
                requestQueue.addNewRequest(hostTicketsRequest);
            }
        } else {
            TmxNetworkRequest archticsTicketsRequest = buildTicketsRequest("", null, true);
            requestQueue.addNewRequest(archticsTicketsRequest);
        }

        String getPostingsEndpoint = "";
        if (eventInfo.mIsHostEvent) {
            // Rebuilt on each load from the host orders, with the legacy id preferred over the
            // order id. processTicketsResponse removes voided ids, and finishTransferDetailsLoad
            // looks at what remains.
            pendingOrderIds = new ArrayList<>();
            // record the (legacy) order id of every host order
            if (eventInfo.mHostOrders != null && !eventInfo.mHostOrders.isEmpty()) {
                for (HostOrder hostOrder : eventInfo.mHostOrders) {
                    if (!TextUtils.isEmpty(hostOrder.mLegacyOrderId)) {
                        pendingOrderIds.add(hostOrder.mLegacyOrderId);
                    } else {
                        pendingOrderIds.add(hostOrder.mOrderId);
                    }
                }
            }
        } else {
            // Built here but queued only by loadMemberPermissions, after a tickets response
            // arrives and the member is allowed to resell.
            getPostingsEndpoint = GetTicketsUrlBuilder.buildGetPostingsUrlArchtics(eventInfo.mEventId);
            resellInfoRequest = buildPostingsRequest(getPostingsEndpoint, TMLoginApi.BackendName.ARCHTICS);
        }
    }

    /**
     * Shows a just-submitted listing right away. The listed tickets leave the current lists and
     * the first one becomes a "PENDING POSTED" card. The order's ticket cache is updated, and for
     * non-host tickets a posting item is appended to the posting cache. A null or empty list does
     * nothing.
     */
    public void markTicketsPostingPending(List<EventTicket> postedTicket, String activeOrderIdToUse) {
        if (postedTicket == null || postedTicket.isEmpty()) {
            return;
        }
        // Remove the posted tickets from current list of tickets
        for (EventTicket ticket : postedTicket) {
            // Matching is by row, section and seat (see removeMatchingTicket), so one entry per
            // ticket is removed from each of the three lists.
            removeMatchingTicket(currentTicketData.displayTickets, ticket);
            removeMatchingTicket(currentTicketData.resellableTickets, ticket);
            removeMatchingTicket(currentTicketData.transferableTickets, ticket);
        }
        // The first ticket is changed in place and acts as the posting head. Its new empty posting
        // item marks it as listed.
        EventTicket pendingTicket = postedTicket.get(0);
        pendingTicket.mPostingStatus = "PENDING POSTED";
        pendingTicket.mPosting = new TmxPostingDetailsResponseBody.TmxPostingItem();
        TmxListDataStorage<EventTicket> ticketListDataStorage = new TmxListDataStorage<>(context, EventTicket.class);
        String activeOrderId = "";
        // For host tickets the order id (legacy or new) is mapped to the order's mOrderId, which
        // names the cache file. With no match the method returns before the view or any cache file
        // is touched.
        if (postedTicket.get(0).mIsHostTicket) {
            if (eventInfo.mHostOrders != null) {
                for (HostOrder order : eventInfo.mHostOrders) {
                    if (postedTicket.get(0).mOrderId != null &&
                            ((order.mLegacyOrderId != null && postedTicket.get(0).mOrderId.equalsIgnoreCase(order.mLegacyOrderId))
                                    || (order.mOrderId != null && postedTicket.get(0).mOrderId.equalsIgnoreCase(order.mOrderId)))) {
                        activeOrderId = order.mOrderId;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(activeOrderId)) {
                Log.d(TAG, "No mapped order id found to update order cached file");
                return;
            }
        }
        // A count of 0 means the tickets are not listed yet, so the count is the number of tickets
        // (four tickets give 4). A non-zero count is kept.
        if (postedTicket.get(0).mResaleListedCount == 0) {
            //not listed yet, count every posted ticket
            pendingTicket.mResaleListedCount = postedTicket.size();
        } else {
            pendingTicket.mResaleListedCount = postedTicket.get(0).mResaleListedCount;
        }

        String filename = PresenceSdkFileUtils.buildTicketsFilename(this.eventInfo, activeOrderId, UserInfoManager.getInstance(context).getMemberId());
        List<EventTicket> userTickets = ticketListDataStorage.getLatestKnownDataFromLocalFile(filename);
        if (userTickets != null) {
            List<EventTicket> ticketsToRemove = new ArrayList<>();
            for (EventTicket listPostedTicket : postedTicket) {
                for (EventTicket userTicket : userTickets) {
                    // Each listed ticket finds the first cached ticket with the same seat id. Host
                    // tickets are collected for removal, and the single pendingTicket replaces
                    // them. Non-host tickets are only re-stamped "PENDING POSTED".
                    if (!TextUtils.isEmpty(userTicket.getSeatId()) && userTicket.getSeatId().equalsIgnoreCase(listPostedTicket.getSeatId())) {
                        if (userTicket.mIsHostTicket) {
                            ticketsToRemove.add(userTicket);
                        } else {
                            userTicket.mPostingStatus = "PENDING POSTED";
                        }
                        break;
                    }
                }
            }
            if (!ticketsToRemove.isEmpty()) {
                userTickets.removeAll(ticketsToRemove);
                //added pending ticket details to original ticket to store properly into local file for offline access.
                userTickets.add(pendingTicket);
            }
        }
        // The label joins the first and last tickets in the order given, without sorting:
        // "5","6","7" gives "5-7". The cached list already holds this same object, so the combined
        // label is also written to the file below.
        if (postedTicket.size() > 1) {
            pendingTicket.mSeatLabel = postedTicket.get(0).mSeatLabel + "-"
                    + postedTicket.get(postedTicket.size() - 1).mSeatLabel;
        }
        currentTicketData.displayTickets.add(pendingTicket);
        Collections.sort(currentTicketData.displayTickets, new EventTicketComparator());
        // The list is known to be non-empty here, so this is the first ticket.
        EventTicket pendingTransferTicket = !postedTicket.isEmpty() ? postedTicket.get(0) : null;
        view.updateTickets(currentTicketData.displayTickets, currentTicketData.resellableTickets,
                currentTicketData.transferableTickets, pendingTransferTicket, false, false);
        if (userTickets != null) {
            if (!ticketListDataStorage.storeLatestDataToLocalFile(userTickets, filename)) {
                Log.d(TAG, "failed to update the cached tickets in order serialized file");
            }
        }

        //store new posting item to local storage
        if (!postedTicket.get(0).mIsHostTicket) {
            // Appended to the posting file read by loadCachedData. A missing file starts a new
            // list instead of failing.
            String postingFileName = String.format("%s_%s%s", eventInfo.mEventId, "archtics_postingdetails", ".ser");
            TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> postingDetailsDataStorage = new TmxListDataStorage<>(context, TmxPostingDetailsResponseBody.TmxPostingItem.class);
            List<TmxPostingDetailsResponseBody.TmxPostingItem> latestKnownPostingResults = postingDetailsDataStorage.getLatestKnownDataFromLocalFile(postingFileName);
            if (latestKnownPostingResults == null) {
                latestKnownPostingResults = new ArrayList<>();
                Log.d(TAG, "Failed to read mPosting details cached file. Maybe there is no tickets in any posting states.");
            }
            TmxPostingDetailsResponseBody.TmxPostingItem postingItem = new TmxPostingDetailsResponseBody.TmxPostingItem();
            postingItem.setTickets(buildPostingTickets(postedTicket));
            latestKnownPostingResults.add(postingItem);
            boolean storeSuccess = postingDetailsDataStorage.storeLatestDataToLocalFile(latestKnownPostingResults, postingFileName);
            if (!storeSuccess) {
                Log.d(TAG, "Failed to write locally updated mPosting details data.");
            }
        }
    }

    /**
     * Shows a just-sent transfer right away. The transferred tickets leave the current lists, and
     * the first one becomes a "TRANSFER PENDING" card. The cached order tickets and the transfer
     * details cache are updated as well. A null or empty list does nothing.
     */
    public void markTicketsTransferPending(List<EventTicket> transferTickets) {
        if (transferTickets == null || transferTickets.isEmpty()) {
            return;
        }
        // The loop below iterates over this copy, so removing tickets from the current lists
        // during the loop is allowed.
        ArrayList<EventTicket> allTickets = new ArrayList<>();
        allTickets.addAll(currentTicketData.allTickets);
        allTickets.addAll(currentTicketData.displayTickets);
        EventTicket pendingTicket = transferTickets.get(0);
        pendingTicket.mTransferStatus = "TRANSFER PENDING";
        // Every ticket in the transfer counts as sent, for example 3 tickets give 3.
        // recalculateTicketCounts adds this to the sent total.
        pendingTicket.mTransferSentCount = transferTickets.size();
        if (transferTickets.size() > 1) {
            pendingTicket.mSeatLabel = pendingTicket.mSeatLabel + "-"
                    + transferTickets.get(transferTickets.size() - 1).mSeatLabel;
        }
        // Remove transferTickets from current list of tickets
        for (EventTicket ticket : allTickets) {
            for (EventTicket transferTicket : transferTickets) {
                String seatLabelToCheck = String.format("%s-%s-%s", ticket.mSeatLabel,
                        ticket.mSectionLabel, ticket.mRowLabel);
                String transferSeatLabelToCheck = String.format("%s-%s-%s", transferTicket.mSeatLabel,
                        transferTicket.mSectionLabel, transferTicket.mRowLabel);
                // A ticket matches by seat id, or by a seat-section-row key such as "5-101-A" when
                // labels are what identify it. Each match is removed from all three current lists.
                if ((!TextUtils.isEmpty(ticket.mSeatId) && ticket.mSeatId.equalsIgnoreCase(transferTicket.getTransferSeatId())) ||
                        seatLabelToCheck.equalsIgnoreCase(transferSeatLabelToCheck)) {
                    currentTicketData.displayTickets.remove(ticket);
                    currentTicketData.transferableTickets.remove(ticket);
                    currentTicketData.resellableTickets.remove(ticket);
                }
            }
        }
        // Added after the removals, so the pending card stays even if its own ticket matched
        // above.
        currentTicketData.displayTickets.add(pendingTicket);
        Collections.sort(currentTicketData.displayTickets, new EventTicketComparator());
        view.updateTickets(currentTicketData.displayTickets, currentTicketData.resellableTickets,
                currentTicketData.transferableTickets, pendingTicket, false, false);
        if (!transferTickets.isEmpty()) {
            //update the transfer status in the locally cached order tickets
            TmxListDataStorage<EventTicket> ticketListDataStorage = new TmxListDataStorage<>(context, EventTicket.class);
            String activeHostOrderId = "";
            // Host tickets are mapped to the order only through the legacy order id. Without a
            // match the method returns after the view update but before any cache file is changed.
            if (eventInfo.mIsHostEvent) {
                if (eventInfo.mHostOrders != null) {
                    for (HostOrder order : eventInfo.mHostOrders) {
                        if (transferTickets.get(0).mOrderId != null && transferTickets.get(0).mOrderId.equalsIgnoreCase(order.mLegacyOrderId)) {
                            activeHostOrderId = order.mOrderId;
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(activeHostOrderId)) {
                    Log.d(TAG, "No mapped order id found to update order cached file");
                    return;
                }
            }
            String filename = PresenceSdkFileUtils.buildTicketsFilename(eventInfo, activeHostOrderId, UserInfoManager.getInstance(context).getMemberId());
            List<EventTicket> originalTickets = ticketListDataStorage.getLatestKnownDataFromLocalFile(filename);
            if (originalTickets != null) {
                for (EventTicket transferTicket : transferTickets) {
                    for (EventTicket userTicket : originalTickets) {
                        // The first cached ticket with the same transfer seat id is re-stamped, so
                        // the offline copy shows the transfer as pending.
                        if (userTicket.getTransferSeatId().equalsIgnoreCase(transferTicket.getTransferSeatId())) {
                            userTicket.mTransferStatus = "TRANSFER PENDING";
                            break;
                        }
                    }
                }
            }
            if (originalTickets != null) {
                if (!ticketListDataStorage.storeLatestDataToLocalFile(originalTickets, filename)) {
                    Log.d(TAG, "failed to update the cached tickets in order serialized file");
                }
            }

            //store new mTransfer items to local storage
            String cachedTransferFilename = String.
                    format("%s_%s%s", eventInfo.mEventId, eventInfo.mIsHostEvent ? "host_transferdetails" :
                            "archtics_transferdetails", ".ser");
            // The new pending item goes to both the cache file and
            // currentTicketData.transferItems, so loadCachedData and later reads see the transfer.
            TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailsDataStorage = new TmxListDataStorage<>(context, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> latestKnownTransferResults = transferDetailsDataStorage.getLatestKnownDataFromLocalFile(cachedTransferFilename);
            if (latestKnownTransferResults == null) {
                Log.i(TAG, "Failed to read transfer details cached file.");
                latestKnownTransferResults = new ArrayList<>();
            }
            TmxTransferDetailsResponseBody.TmxTransferDetailItem transferItem = new TmxTransferDetailsResponseBody.TmxTransferDetailItem();
            transferItem.setStatus("pending");
            transferItem.setTickets(buildTransferTickets(transferTickets));
            transferItem.setTransferId(pendingTicket.mTransferId);
            transferItem.setTransferDate(pendingTicket.mTransferDate);
            latestKnownTransferResults.add(transferItem);
            currentTicketData.transferItems.add(transferItem);
            boolean storeSuccess = transferDetailsDataStorage.storeLatestDataToLocalFile(latestKnownTransferResults, cachedTransferFilename);
            if (!storeSuccess) {
                Log.d(TAG, "Failed to write locally updated transfer details data.");
            }
        }
    }

    /**
     * Broadcasts only when the last published load came from the network.
     */
    public void refreshIfPending() {
        if (refreshPending.get()) {
            sendEventUpdateBroadcast();
        }
    }

    /**
     * Unregisters before cancelling, so the queue no longer reports ticket info completion to this
     * model.
     */
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.removeTicketsInfoListener();
            requestQueue.cancelTicketInfoRequests();
        }
    }

    /**
     * Sorts tickets into the lists of pendingTicketData. loadCachedData is not read in this
     * method. Posting groups are collected in ticketsByPostingId and displayed only through
     * fixBundledSeatLabels at the end.
     */
    public void classifyTickets(List<EventTicket> tickets, boolean loadCachedData) {
        EventTicket listTicket;
        Map<String, EventTicket> ticketsByPostingId = new HashMap<>();
        for (EventTicket ticket : tickets) {
            // Event fields are copied onto each ticket first, so every ticket carries them even if
            // it is skipped below.
            populateTicketEventInfo(ticket);
            // Voided tickets are displayed here and still run through the status checks below.
            if (ticket.isVoidedOrder) {
                pendingTicketData.displayTickets.add(ticket);
            }
            // A ticket missing either status is not classified further. It stays only in
            // allTickets, plus the display list if it is voided.
            if (TextUtils.isEmpty(ticket.mTransferStatus) || TextUtils.isEmpty(ticket.mPostingStatus)) {
                Log.d(TAG, String.format("Transfer Status: %s Posting Status: %s", TextUtils.isEmpty(ticket.mTransferStatus),
                        TextUtils.isEmpty(ticket.mPostingStatus)));
                continue;
            }
            // For mUseTmtt events the transfers come from parseTransferDetails, so tickets are not
            // collected as transfer tickets here.
            if (!ticket.mUseTmtt) {
                // Each transferred ticket contributes a count of 1, and recalculateTicketCounts
                // sums these counts.
                if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                    ticket.mTransferClaimedCount = 1;
                    pendingTicketData.transferTickets.add(ticket);
                } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                    ticket.mTransferSentCount = 1;
                    pendingTicketData.transferTickets.add(ticket);
                }
            }

            if ("POSTED".equalsIgnoreCase(ticket.mPostingStatus) ||
                    "SOLD".equalsIgnoreCase(ticket.mPostingStatus)) {
                // postedTickets is the fallback list that buildPostingsRequest displays when no
                // posting details are available.
                pendingTicketData.postedTickets.add(ticket);
            }
            // Tickets with a posting id and a listed, pending or sold status are grouped by that
            // id, and the first ticket becomes the head. Two POSTED tickets in posting P give a
            // head with listed count 2 and both seat labels. continue keeps them out of the other
            // lists.
            if (!TextUtils.isEmpty(ticket.mPostingId) && ("POSTED".equalsIgnoreCase(ticket.mPostingStatus) ||
                    "PENDING POSTED".equalsIgnoreCase(ticket.mPostingStatus) ||
                    "SOLD".equalsIgnoreCase(ticket.mPostingStatus))) {
                if (ticketsByPostingId.containsKey(ticket.mPostingId)) {
                    listTicket = ticketsByPostingId.get(ticket.mPostingId); // combine the tickets of one posting
                    if (listTicket != null) {
                        updateResaleCounts(ticket, listTicket);
                        mergePostingTicket(ticket, listTicket);
                    }
                } else {
                    updateResaleCounts(ticket, ticket);
                    mergePostingTicket(ticket, ticket);
                    ticketsByPostingId.put(ticket.mPostingId, ticket);
                }
                continue;
            } else if ((eventInfo.mIsHostEvent && (ticket.mTransferStatus.equalsIgnoreCase("AVAILABLE") ||
                    ticket.mTransferStatus.equalsIgnoreCase("NOT AVAILABLE")))) {
                // Owned host tickets are displayed, and their posting status still updates their
                // own resale counts.
                if (!TextUtils.isEmpty(ticket.mPostingStatus)) {
                    updateResaleCounts(ticket, ticket);
                }
                pendingTicketData.displayTickets.add(ticket);
            } else if (!eventInfo.mIsHostEvent &&
                    (ticket.mTransferStatus.equalsIgnoreCase("AVAILABLE") ||
                            ticket.mTransferStatus.equalsIgnoreCase("NOT AVAILABLE"))
                    ? (!ticket.mPostingStatus.equalsIgnoreCase("POSTED") &&
                            !ticket.mPostingStatus.equalsIgnoreCase("SOLD") &&
                            !ticket.mPostingStatus.equalsIgnoreCase("PENDING POSTED") &&
                            !ticket.mPostingStatus.equalsIgnoreCase("PENDING CANCELED"))
                    : ((ticket.mPostingStatus.equalsIgnoreCase("AVAILABLE") ||
                            ticket.mPostingStatus.equalsIgnoreCase("NOT AVAILABLE")) &&
                            !ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE") &&
                            !ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING"))) {
                // For non-host tickets with an owned transfer status, the ticket is shown unless
                // its posting is listed, sold or pending; "PENDING CANCELED" also hides it. Host
                // tickets and tickets in another transfer state are shown only with posting
                // AVAILABLE or NOT AVAILABLE and no transfer under way.
                pendingTicketData.displayTickets.add(ticket);
            }
            //put tickets that we can transfer in transferableTickets list
            if (!TextUtils.isEmpty(ticket.mTransferStatus) && ticket.mTransferStatus.equals("AVAILABLE") &&
                    !TextUtils.isEmpty(ticket.mPostingStatus) && !ticket.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
                // Transferable needs a transfer status of exactly "AVAILABLE" (case-sensitive) and
                // a posting that is not pending.
                pendingTicketData.transferableTickets.add(ticket);
            }
            // Resellable needs a posting status of exactly "AVAILABLE" and a transfer that is not
            // complete.
            if (!TextUtils.isEmpty(ticket.mPostingStatus) && ticket.mPostingStatus.equals("AVAILABLE") &&
                    !TextUtils.isEmpty(ticket.mTransferStatus) && !ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
                pendingTicketData.resellableTickets.add(ticket);
            }
        }
        // Posting heads are added after every other ticket. Callers sort before display.
        fixBundledSeatLabels(ticketsByPostingId);
    }

    /**
     * Turns each posting item into one placeholder card, with the item's first ticket standing for
     * its status. Items that are null, empty, without a status or still "AVAILABLE" are skipped.
     */
    public void applyPostingItems() {
        for (TmxPostingDetailsResponseBody.TmxPostingItem postingItem : pendingTicketData.postingItems) {
            if (postingItem == null || postingItem.getTickets() == null || postingItem.getTickets().isEmpty() ||
                    TextUtils.isEmpty(postingItem.getTickets().get(0).postingStatus) || postingItem.getTickets().get(0).postingStatus
                    .equalsIgnoreCase("AVAILABLE")) {
                continue; // only postings with a status other than available are shown
            }
            EventTicket placeholderTicket = ticketBuilder.buildPostingTicket(postingItem, pendingTicketData.allTickets);
            pendingTicketData.displayTickets.add(placeholderTicket);
        }
        recalculateTicketCounts();
    }

    /**
     * Rebuilds the counts on the shared eventInfo from pendingTicketData.displayTickets. The first
     * matching branch decides whether a card counts as owned, while the transfer and resale sums
     * below include every card.
     */
    public final void recalculateTicketCounts() {
        eventInfo.mTransferCount = 0;
        eventInfo.mResaleCount = 0;
        eventInfo.mTicketCount = 0;
        eventInfo.mResaleSoldCount = 0;
        int userTicketCount = 0;
        eventInfo.mTransferSentCount = 0;
        eventInfo.mTransferCompleteCount = 0;
        for (EventTicket ticket : pendingTicketData.displayTickets) {
            if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                eventInfo.mTransferCompleteCount += ticket.mTransferClaimedCount;
            } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                eventInfo.mTransferSentCount += ticket.mTransferSentCount;
            } else if ("SOLD".equalsIgnoreCase(ticket.mPostingStatus)) {
                eventInfo.mResaleSoldCount += ticket.mResaleSoldCount;
            } else if ("AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus) ||
                    "NOT AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus)) {
                if (!"POSTED".equalsIgnoreCase(ticket.mPostingStatus)
                        && !"SOLD".equalsIgnoreCase(ticket.mPostingStatus)
                        && !"PENDING POSTED".equalsIgnoreCase(ticket.mPostingStatus)
                        && !"PENDING CANCELED".equalsIgnoreCase(ticket.mPostingStatus)) {
                    userTicketCount++;
                }
            } else if ("AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus) ||
                    "NOT AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus)) {
                if (!"TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)
                        && !"TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                    userTicketCount++;
                }
            } else {
                Log.d("Skipped", "ticket was skipped " + ticket.getBarcode());
            }
            // Placeholder cards carry multi-ticket counts, so one card can add several. Example:
            // two owned tickets, a pending transfer card with sent count 3 and a posting head with
            // listed count 2 give a ticket count of 2 + 3 + 2 = 7.
            eventInfo.mTransferCount += ticket.mTransferClaimedCount + ticket.mTransferSentCount;
            eventInfo.mResaleCount += (ticket.mResaleSoldCount + ticket.mResaleListedCount);
        }
        // mTicketCount was reset to 0 above, so this += acts as an assignment.
        eventInfo.mTicketCount += userTicketCount + eventInfo.mTransferCount + eventInfo.mResaleCount;
    }

    /**
     * Removes only the first ticket whose row, section and seat labels match, ignoring case, and
     * reports whether one was removed. An entry with a null label never matches.
     */
    public final boolean removeMatchingTicket(List<EventTicket> ticketList, EventTicket compareTicket) {
        EventTicket matchingTicket = null;
        for (EventTicket item : ticketList) {
            if (item.mRowLabel != null && item.mRowLabel.equalsIgnoreCase(compareTicket.mRowLabel) &&
                    item.mSectionLabel != null && item.mSectionLabel.equalsIgnoreCase(compareTicket.mSectionLabel) &&
                    item.mSeatLabel != null && item.mSeatLabel.equalsIgnoreCase(compareTicket.mSeatLabel)) {
                matchingTicket = item;
                break;
            }
        }
        if (matchingTicket != null) {
            ticketList.remove(matchingTicket);
            return true;
        }
        return false;
    }

    /**
     * Adds the ticket's seat label and its posting policy body to the head. classifyTickets passes
     * the same ticket as both arguments for a group's first member.
     */
    public void mergePostingTicket(EventTicket tempTicket, EventTicket baseTicket) {
        baseTicket.mBundledSeatLabelList.add(tempTicket.mSeatLabel);
        baseTicket.getPostingPolicyTickets().add(tempTicket.toPostingPolicyBody());
    }

    /**
     * Used when no transfer details are available. Tickets with a transfer under way and a posting
     * that is not listed get event fields and a count of 1, then are displayed.
     */
    public final void applyEventDetailsToTickets() {
        for (EventTicket ticket : pendingTicketData.allTickets) {
            if (TextUtils.isEmpty(ticket.mTransferStatus) || TextUtils.isEmpty(ticket.mPostingStatus)) {
                Log.d(TAG, String.format("Transfer Status: %s Posting Status: %s", TextUtils.isEmpty(ticket.mTransferStatus),
                        TextUtils.isEmpty(ticket.mPostingStatus)));
                continue;
            }
            // Skips a ticket unless its transfer is complete or pending and its posting status is
            // AVAILABLE or NOT AVAILABLE.
            if (!(ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE") ||
                    ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) ||
                    (!ticket.mPostingStatus.equalsIgnoreCase("AVAILABLE") &&
                            !ticket.mPostingStatus.equalsIgnoreCase("NOT AVAILABLE"))) {
                continue;
            }
            ticket.mEventDescription = ticketBuilder.createEventDescription();
            ticket.mEventName = eventInfo.mEventName;
            ticket.mEventImageLink = eventInfo.mEventImageLink;
            ticket.mIsPastEvent = eventInfo.mIsPastEvent;
            ticket.mArtistId = eventInfo.mArtistId;
            ticket.mArtistName = eventInfo.mArtistName;
            if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
                ticket.mTransferClaimedCount = 1;
            } else if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
                ticket.mTransferSentCount = 1;
            }
            // The contains check keeps a ticket already displayed by classifyTickets from being
            // added a second time.
            if (!pendingTicketData.displayTickets.contains(ticket)) {
                pendingTicketData.displayTickets.add(ticket);
            }
        }
        recalculateTicketCounts();
    }

    /**
     * The event name is kept if the ticket has one. All the other event fields and the description
     * are overwritten from eventInfo.
     */
    public void populateTicketEventInfo(EventTicket tempTicket) {
        setEventName(tempTicket);
        tempTicket.mEventImageLink = eventInfo.mEventImageLink;
        tempTicket.mIsPastEvent = eventInfo.mIsPastEvent;
        tempTicket.mArtistId = eventInfo.mArtistId;
        tempTicket.mArtistName = eventInfo.mArtistName;
        tempTicket.mEventDate = eventInfo.mEventDate;
        tempTicket.mVenue = eventInfo.mEventVenue;
        tempTicket.mVenueDetails = eventInfo.mEventVenueDetails;
        tempTicket.mIsF2FExchangeEnabled = eventInfo.mF2FExchangeEnabled;
        tempTicket.mStreamingEvent = eventInfo.mStreamingEvent;
        tempTicket.mPromoterBranding = eventInfo.mPromoterBranding;
        tempTicket.mUseTmtt = eventInfo.mUseTmtt;
        setEventDescription(tempTicket);
    }

    public final void setEventDescription(EventTicket ticket) {
        ticket.mEventDescription = ticketBuilder.createEventDescription();
    }

    public final void setEventName(EventTicket ticket) {
        if (!TextUtils.isEmpty(ticket.mEventName)) {
            return;
        }
        ticket.mEventName = eventInfo.mEventName;
    }

    /**
     * A local broadcast inside this app's process that carries the updated eventInfo and its
     * recalculated counts.
     */
    public final void sendEventUpdateBroadcast() {
        Intent eventUpdateIntent = new Intent();
        eventUpdateIntent.setAction("com.dranotix.presencesdk.eventupdate");
        eventUpdateIntent.putExtra("selected_event", eventInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(eventUpdateIntent);
    }

    @Override
    public void onTicketInfoRequestsFinished(boolean useCache) {
        if (pendingTicketData == null) {
            return;
        }
        // The es-MX locale publishes without checking any loaded flag, and the UK host environment
        // needs only the tickets. All other cases need all three flags, and in every case at least
        // one list must be non-empty.
        if (((ticketsLoaded && postingsLoaded && transferDetailsLoaded) ||
                (ticketsLoaded && ConfigManager.getInstance(context).getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.UK) ||
                ConfigManager.getInstance(context).getLocale().equalsIgnoreCase("es-MX")) &&
                (pendingTicketData.displayTickets.size() > 0 ||
                        pendingTicketData.transferableTickets.size() > 0 ||
                        pendingTicketData.transferTickets.size() > 0 ||
                        pendingTicketData.resellableTickets.size() > 0)) {
            refreshPending.set(!useCache);
            // From here current and pending refer to the same object, so the transfer details
            // applied below also reach currentTicketData.
            currentTicketData = pendingTicketData;
            boolean isHost = eventInfo.mIsHostEvent;
            String eventId = eventInfo.mEventId;
            String cachedTransferFilename = isHost ? String.format("%s_%s%s", eventId, "host_transferdetails", ".ser") :
                    String.format("%s_%s%s", eventId, "archtics_transferdetails", ".ser");
            TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferListDataStorage = new TmxListDataStorage<>(context, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferList = transferListDataStorage.getLatestKnownDataFromLocalFile(cachedTransferFilename);
            if (transferList != null) {
                applyTransferDetails(transferList);
            } else {
                applyEventDetailsToTickets();
            }

            Collections.sort(currentTicketData.displayTickets, new EventTicketComparator());
            // When nothing is transferable, the transfer tickets list is passed in its place.
            List<EventTicket> transferableTickets = !currentTicketData.transferableTickets.isEmpty() ? currentTicketData.transferableTickets : pendingTicketData.transferTickets;
            view.updateTickets(currentTicketData.displayTickets, currentTicketData.resellableTickets, transferableTickets, null, false, true);
            view.hideLoading();
        } else {
            // Nothing to show and no tickets loaded. Host orders still produce one placeholder
            // card. Without host orders, errorStatusCode picks between the voided order notice and
            // the generic error.
            if ((currentTicketData == null || currentTicketData.displayTickets == null || currentTicketData.displayTickets.isEmpty()) && pendingTicketData.allTickets.size() == 0) {
                List<HostOrder> hostOrders = eventInfo.mHostOrders;
                if (hostOrders != null && hostOrders.size() > 0) {
                    EventTicket hostOrderTicket = ticketBuilder.buildHostOrderTicket(eventInfo.mHostOrders);
                    currentTicketData.displayTickets.add(hostOrderTicket);
                    view.updateTickets(currentTicketData.displayTickets, currentTicketData.resellableTickets, currentTicketData.transferableTickets, null, false, false);
                } else {
                    if (errorBannerShown && view.ticketsView != null) {
                        view.ticketsView.dismissErrorBanner();
                    }
                    if (errorStatusCode == 0) {
                        view.showNotification(TmxNotificationInfoView.NotificationInfoState.VOIDED_ORDER_ERROR);
                    } else {
                        view.showNotification(TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR);
                    }
                }
            } else {
                // Tickets are already known, so an error is shown only if the screen itself holds
                // none.
                if (!view.hasTicketsOnScreen()) {
                    view.showNotification(TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR);
                    if (errorBannerShown && view.ticketsView != null) {
                        view.ticketsView.dismissErrorBanner();
                    }
                }
            }
        }
        // The timestamp and the loading indicator wait for all three phases, even when the UK or
        // es-MX rule published earlier.
        if (ticketsLoaded && postingsLoaded && transferDetailsLoaded) {
            saveLastUpdate();
            view.setLoading(false);
        }
        pendingTicketData = new TicketData();
    }

    /**
     * Creates the request for the event tickets.
     */
    public final TmxNetworkRequest buildTicketsRequest(final String orderId, final String secondOrderId, Boolean useCache) {
        // The URL depends on the event, both order ids, the barcode v2 flag, NFC support and the
        // host environment. The orderId also names the cache file used for this response and for
        // its error fallback.
        String ticketsUrl = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(this.eventInfo, orderId, secondOrderId,
                ConfigManager.getInstance(this.context).mBarcodeV2Enabled, PresenceEntry.shared.isNfcSupported(context),
                ConfigManager.getInstance(context).getHostEnvironment());
        TmxNetworkRequest ticketsRequest =
                new TmxNetworkRequest(this.context, Request.Method.GET, ticketsUrl, "", true, useCache,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Cleared before processing so that one later success after an
                                // error leads to the voided order notice rather than the generic
                                // one.
                                errorStatusCode = 0;
                                processTicketsResponse(response, orderId);
                                // Non-TMTT events request postings and transfers through
                                // loadMemberPermissions, which does nothing for host events. TMTT
                                // events derive transfer items from this same body.
                                if (!eventInfo.mUseTmtt) {
                                    loadMemberPermissions();
                                } else {
                                    handleTransferDetailsResponse(response);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleTicketsError(error, orderId, secondOrderId);
                            }
                        }) {
                    // The host header uses the cached field, while the Bearer Authorization is
                    // read from TokenManager at send time and is left out in the TEST environment.
                    // Each backend header is added only when its token is non-empty.
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = super.getHeaders();
                        if (headers == null) {
                            headers = new HashMap<>();
                        }
                        if (!TextUtils.isEmpty(hostAccessToken)) {
                            headers.put("Access-Token-Host", hostAccessToken);
                            if (!TmxGlobalConstants.getEnvironment().equals(TicketsSDKSingleton.SDKEnvironment.TEST)) {
                                headers.put("Authorization", String.format("Bearer %s", TokenManager
                                        .getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST)));
                            }

                        }
                        if (!TextUtils.isEmpty(archticsAccessToken)) {
                            headers.put("Access-Token-Archtics", archticsAccessToken);
                        }
                        return headers;
                    }
                };
        ticketsRequest.setTag(RequestTag.GET_EVENT_ORDER);
        return ticketsRequest;
    }

    /**
     * Records the status, shows any alert messages in the error body, raises the banner once, and
     * falls back to the cached tickets of that order. ticketsLoaded is set at the end even without
     * a cache, so the load can still finish.
     */
    public final void handleTicketsError(VolleyError error, final String orderId, final String secondOrderId) {
        errorStatusCode = 1;
        if (error != null && error.networkResponse != null) {
            errorStatusCode = error.networkResponse.statusCode;
        }
        String jsonBody = "";
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // The body is decoded with the charset from the response headers. An unknown
                // charset falls back to Arrays.toString, which gives a bracketed list of numbers.
                jsonBody = new String(error.networkResponse.data,
                        HttpHeaderParser.parseCharset(error.networkResponse.headers));
            } catch (UnsupportedEncodingException e) {
                jsonBody = Arrays.toString(error.networkResponse.data);
            }
        }
        if (!TextUtils.isEmpty(jsonBody)) {
            TmxEventTicketErrorResponseBody errorResponseBody = TmxEventTicketErrorResponseBody.fromJson(jsonBody);
            if (errorResponseBody != null) {
                List<TmxAlertMessageResponseObject> list = errorResponseBody.getAlertMessages();
                view.showAlertMessages(list);
            }
        }

        // The retry re-queues only this order with useCache true, and it reuses the original order
        // id and polling URL.
        if (!errorBannerShown && view.ticketsView != null) {
            errorBannerShown = true;
            long timestamp = eventInfo.lastUpdate;
            if (timestamp == 0) {
                timestamp = ErrorBannerHelper.getLastUpdate(context, "prefetch_last_updated");
            }
            view.ticketsView.showErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_TICKETS_FAILED, timestamp, retryEnabled, new TmxSnackbar.TmxSnackbarCallback() {
                @Override
                public void onAction() {
                    errorBannerShown = false;
                    retryEnabled = true;
                    requestQueue.addNewRequest(buildTicketsRequest(orderId, secondOrderId, true));
                }
            });
        }
        Log.e(TAG, String.format("Retrieving ticket info from cached file. Server response error for order : %s", orderId));
        TmxListDataStorage<EventTicket> ticketListDataStorage = new TmxListDataStorage<>(context, EventTicket.class);
        // Cached tickets are classified into pendingTicketData only if that object exists. An
        // empty file is treated the same as a missing one.
        List<EventTicket> latestKnownFile = ticketListDataStorage.getLatestKnownDataFromLocalFile(
                PresenceSdkFileUtils.buildTicketsFilename(eventInfo, orderId, UserInfoManager.getInstance(context).getMemberId()));
        if (latestKnownFile == null || latestKnownFile.size() == 0) {
            Log.e(TAG, "Failed to retrieve latest event tickets info in local storage. Maybe cached file does not exist:" +
                    PresenceSdkFileUtils.buildTicketsFilename(eventInfo, orderId, UserInfoManager.getInstance(context).getMemberId()));
        } else {
            Log.i(TAG, "Retrieving local cached tickets works, and they will be shown on the UI.");
            if (pendingTicketData != null) {
                pendingTicketData.allTickets.addAll(latestKnownFile);
                classifyTickets(latestKnownFile, true);
                recalculateTicketCounts();
            }
        }
        ticketsLoaded = true;
    }

    /**
     * Creates the request for the postings.
     */
    public final TmxNetworkRequest buildPostingsRequest(final String getPostingsEndpoint, final TMLoginApi.BackendName backend) {
        // Both outcomes end with postingsLoaded set. A response with postings replaces
        // pendingTicketData.postingItems, writes the backend's cache file and builds posting
        // cards. An empty list shows the posted tickets individually. A null parse changes nothing
        // beyond the flag.
        TmxNetworkRequest postingsRequest =
                new TmxNetworkRequest(this.context, Request.Method.GET, getPostingsEndpoint, "", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Set first, so an unparseable response still counts as finished.
                        postingsLoaded = true;
                        List<TmxPostingDetailsResponseBody.TmxPostingItem> allPostings = TmxPostingDetailsResponseBody.fromJson(response);
                        if (allPostings != null) {
                            pendingTicketData.postingItems = allPostings;
                            String cachedFileName = "";
                            if (TMLoginApi.BackendName.HOST == backend) {
                                cachedFileName = String.
                                        format("%s_%s%s", eventInfo.mEventId, "host_postingdetails", ".ser");
                            } else if (TMLoginApi.BackendName.ARCHTICS == backend) {
                                cachedFileName = String.
                                        format("%s_%s%s", eventInfo.mEventId, "archtics_postingdetails", ".ser");
                            }
                            TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> postingDetailsDataStorage = new TmxListDataStorage<>(context, TmxPostingDetailsResponseBody.TmxPostingItem.class);
                            boolean storeSuccess = postingDetailsDataStorage.storeLatestDataToLocalFile(pendingTicketData.postingItems, cachedFileName);
                            if (!storeSuccess) {
                                Log.e(TAG, "Failed to store latest mPosting details info in local storage.");
                            }
                            if (!pendingTicketData.postingItems.isEmpty()) {
                                applyPostingItems();
                            } else {
                                pendingTicketData.displayTickets.addAll(pendingTicketData.postedTickets);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("get Postings Error", "error: " + error);

                        // The error details are read as JSON from the cause's message. Code 32
                        // (postings disabled) and code 5001 (member permission placeholder, if a
                        // view exists) mark postings loaded and return without a banner or cache
                        // fallback. The first of these codes in the list wins.
                        if (error != null && error.getCause() != null && !TextUtils.isEmpty(error.getCause().getMessage())) {
                            ErrorResponse errorResponse = ErrorResponse.errorFromJson(error.getCause().getMessage());
                            if (errorResponse != null) {
                                List<ErrorResponse.Error> errors = errorResponse.errors;
                                if (errors != null) {
                                    for (ErrorResponse.Error element : errors) {
                                        if (element.errorCode == 32) {
                                            Log.e(TAG, "it seems PostingInfo is disabled on server. Error:" + element.description);
                                            postingsLoaded = true;
                                            return;
                                        }
                                        if (element.errorCode == 5001 && view != null) {
                                            postingsLoaded = true;
                                            view.loadMemberPermissionsPlaceholder();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // A client error status does not raise a banner. The retry re-queues
                        // resellInfoRequest only while native posting is enabled for this event's
                        // market.
                        boolean isNetworkError = error != null && error.networkResponse != null && NetworkCodes.isClientError(error.networkResponse.statusCode);
                        if (!errorBannerShown && view != null && view.ticketsView != null && !isNetworkError) {
                            errorBannerShown = true;
                            long timestamp = eventInfo.lastUpdate;
                            if (timestamp == 0) {
                                timestamp = ErrorBannerHelper.getLastUpdate(context, "prefetch_last_updated");
                            }
                            view.ticketsView.showErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_POSTING_TRANSFER_FAILED, timestamp, retryEnabled, new TmxSnackbar.TmxSnackbarCallback() {
                                @Override
                                public void onAction() {
                                    ConfigManager cm = ConfigManager.getInstance(context);
                                    if (TmxTransactionUtilsKt.isNativePostingEnabledInCurrentMarketPlace(cm, eventInfo)) {
                                        errorBannerShown = false;
                                        retryEnabled = true;
                                        Log.d("ErrorBanners", "Postings requested RETRY");
                                        requestQueue.addNewRequest(resellInfoRequest);
                                    }
                                }
                            });
                        }
                        String postingDetailsFilename = "";
                        if (TMLoginApi.BackendName.HOST == backend) {
                            postingDetailsFilename = String.
                                    format("%s_%s%s", eventInfo.mEventId, "host_postingdetails", ".ser");
                        } else if (TMLoginApi.BackendName.ARCHTICS == backend) {
                            postingDetailsFilename = String.
                                    format("%s_%s%s", eventInfo.mEventId, "archtics_postingdetails", ".ser");
                        }
                        TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> resultPostingDetailsHelper = new TmxListDataStorage<>(context, TmxPostingDetailsResponseBody.TmxPostingItem.class);
                        // Fallback order: cached posting items become cards, and a missing or
                        // empty file shows the tickets the tickets response marked as posted or
                        // sold.
                        List<TmxPostingDetailsResponseBody.TmxPostingItem> postingDetails = resultPostingDetailsHelper.getLatestKnownDataFromLocalFile(postingDetailsFilename);
                        if (postingDetails == null) {
                            Log.e(TAG, "Failed to retrieve posting detail info from local storage. We will use data from GetTickets call");
                            pendingTicketData.displayTickets.addAll(pendingTicketData.postedTickets);
                        } else {
                            Log.i(TAG, "Successfully retrieved locally cached posting details data");
                            if (!postingDetails.isEmpty()) {
                                pendingTicketData.postingItems = postingDetails;
                                applyPostingItems();
                            } else {
                                pendingTicketData.displayTickets.addAll(pendingTicketData.postedTickets);
                            }
                        }
                        postingsLoaded = true;
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = super.getHeaders();
                        if (headers == null) {
                            headers = new HashMap<>();
                        }
                        if (!TextUtils.isEmpty(hostAccessToken)) {
                            headers.put("Access-Token-Host", hostAccessToken);
                        }
                        if (!TextUtils.isEmpty(archticsAccessToken)) {
                            headers.put("Access-Token-Archtics", archticsAccessToken);
                        }
                        return headers;
                    }
                };
        // These flags tell TmxNetworkRequest which backends have a token, based on token presence
        // when the request is built.
        postingsRequest.enableHostRequest(!TextUtils.isEmpty(hostAccessToken));
        postingsRequest.enableArchticsRequest(!TextUtils.isEmpty(archticsAccessToken));
        postingsRequest.setTag(RequestTag.GET_RESELL_INFO);
        return postingsRequest;
    }

    /**
     * Collects transfer items per host order response. Once ordersLoadedCount equals the number of
     * host order ids, all items go to finishTransferDetailsLoad and the buffer is emptied. With
     * three orders this happens after the third counted response.
     */
    public final void handleTransferDetailsResponse(String transferDetailsJson) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetails = parseTransferDetails(transferDetailsJson);
        transferItems.addAll(transferDetails);
        if (eventInfo.mHostOrderIds != null && ordersLoadedCount == eventInfo.mHostOrderIds.size()) {
            finishTransferDetailsLoad(transferItems, TMLoginApi.BackendName.HOST);
            transferItems.clear();
        }
    }

    /**
     * Non-host only: queues the posting request and the transfer details request according to the
     * member's archtics permissions. A request that is not needed marks its flag loaded at once.
     * With no stored member info it returns without setting either flag.
     */
    public final void loadMemberPermissions() {
        boolean isHost = eventInfo.mIsHostEvent;
        if (isHost) {
            return;
        }
        refreshPending.set(false);
        //request the posting info and transfer details if the member can resell/transfer
        UserInfoManager userInfoMgr = UserInfoManager.getInstance(context);
        UserInfoManager.MemberInfo miArchtics = userInfoMgr.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);
        if (miArchtics == null) {
            return;
        }
        // Postings need both the resale permission and native posting enabled for the event's
        // market. Otherwise the queued resellInfoRequest is never sent.
        boolean shouldLoadPostingInfo = miArchtics.canResell()
                && TmxTransactionUtilsKt.isNativePostingEnabledInCurrentMarketPlace(ConfigManager.getInstance(context), eventInfo);
        if (shouldLoadPostingInfo) {
            requestQueue.addNewRequest(resellInfoRequest);
        } else {
            postingsLoaded = true;//not requested, so nothing to wait for
        }
        if (miArchtics.canTransfer()) {
            loadArchticsTransferDetails(eventInfo.mEventId);
        } else {
            transferDetailsLoaded = true;//not requested, so nothing to wait for
        }
    }

    /**
     * True if any current ticket is an owned, renderable ticket with no other delivery service
     * ("NONE" or empty). Its delivery must also be BARCODE, NFC or NFC_ROTATING_SYMBOLOGY and
     * carry a non-empty Android wallet JWT. All status comparisons are exact and case-sensitive.
     */
    public boolean hasBarcodeWalletTicket() {
        for (EventTicket eventTicket : currentTicketData.allTickets) {
            if ("AVAILABLE".equals(eventTicket.mRenderStatus) &&
                    (TextUtils.isEmpty(eventTicket.mDeliveryServiceType) ||
                            "NONE".equals(eventTicket.mDeliveryServiceType)) &&
                    ("AVAILABLE".equals(eventTicket.mTransferStatus)
                            || "NOT AVAILABLE".equals(eventTicket.mTransferStatus)) &&
                    ("AVAILABLE".equals(eventTicket.mPostingStatus)
                            || "NOT AVAILABLE".equals(eventTicket.mPostingStatus)) &&
                    eventTicket.getDelivery() != null &&
                    (TicketDeliveryTypes.SegmentType.BARCODE.name().equals(eventTicket.getDelivery().segmentType) ||
                            TicketDeliveryTypes.SegmentType.NFC.name().equals(eventTicket.getDelivery().segmentType) ||
                            TicketDeliveryTypes.SegmentType.NFC_ROTATING_SYMBOLOGY.name().equals(eventTicket.getDelivery().segmentType)) &&
                    !TextUtils.isEmpty(eventTicket.getDelivery().getAndroidWalletJwt()))
                return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public final void saveLastUpdate() {
        Log.d("ErrorBanners", "Save last update(one tickets)");
        eventInfo.lastUpdate = System.currentTimeMillis();
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> cachedEvents = new TmxListDataStorage<>(context, TmxEventListResponseBody.TmEvent.class);
        List<TmxEventListResponseBody.TmEvent> events = cachedEvents.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);
        if (events == null) {
            return;
        }
        for (TmxEventListResponseBody.TmEvent event : events) {
            if (event.getArchticsEventId().equals(eventInfo.mEventId)) {
                event.setLastUpdate(eventInfo.lastUpdate);
            }
        }
        if (!cachedEvents.storeLatestDataToLocalFile(events, TmxConstants.Events.EVENTLIST_SER_FILENAME)) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * Finishes the host transfer phase and also marks postings loaded, because host events do not
     * request postings. Details are stored only while host order ids exist and some order is still
     * pending. If every order was voided, the host transfer cache is emptied instead and the phase
     * is marked done.
     */
    public final void finishTransferDetailsLoad(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetails, TMLoginApi.BackendName backend) {
        this.refreshPending.set(false);
        this.postingsLoaded = true;
        boolean storeTransferData = false;
        if (this.eventInfo != null && this.eventInfo.mHostOrderIds != null && this.eventInfo.mHostOrderIds.size() > 0 && this.pendingOrderIds != null && !this.pendingOrderIds.isEmpty()) {
            storeTransferDetails(transferDetails, backend);
            storeTransferData = true;
        }
        if (!storeTransferData) {
            clearTransferDetailsCache();
            this.transferDetailsLoaded = true;
        }
    }

    /**
     * Connects repository transfer callbacks to this model. backend picks the cache file name used
     * on success and on error.
     */
    public class TransferDetailsCallback implements TmxTransferDetailsListener {
        public TMLoginApi.BackendName backend;

        public TransferDetailsCallback(TMLoginApi.BackendName backend) {
            this.backend = backend;
        }

        @Override
        public void onDetailsError(int statusCode, String error) {
            // Sets the loaded flag first, so every error path below lets the load finish. Error
            // code 33 means transfers are disabled and returns without a cache fallback or banner.
            Log.e("DETAILS", "Transfer details error ->  statusCode" + statusCode + " erorr " + error);
            transferDetailsLoaded = true;
            ErrorResponse errorResponse = ErrorResponse.errorFromJson(error);
            if (errorResponse != null) {
                List<ErrorResponse.Error> errors = errorResponse.errors;
                if (errors != null) {
                    for (ErrorResponse.Error element : errors) {
                        if (element.errorCode == 33) {
                            Log.e(TAG, "it seems TransferInfo is disabled on server. Error:" + element.description);
                            return;
                        }
                    }
                }
            }
            String cachedTransferFilename = "";
            if (TMLoginApi.BackendName.HOST == backend) {
                cachedTransferFilename = String.
                        format("%s_%s%s", eventInfo.mEventId, "host_transferdetails", ".ser");
            } else if (TMLoginApi.BackendName.ARCHTICS == backend) {
                cachedTransferFilename = String.
                        format("%s_%s%s", eventInfo.mEventId, "archtics_transferdetails", ".ser");
            }
            TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> resultTransferStorageHelper = new TmxListDataStorage<>(context, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
            // Fallback order: cached items become transfer cards, an empty file shows the transfer
            // tickets individually, and a missing file derives the cards from ticket statuses.
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> latestTransferDetails = resultTransferStorageHelper.getLatestKnownDataFromLocalFile(cachedTransferFilename);
            if (latestTransferDetails == null) {
                Log.e(TAG, "Failed to retrieve latest transfer details info from local storage. But we will rely on GetEventTickets result to show the transfer ticket cards on UI.");
                applyEventDetailsToTickets();
            } else {
                if (!latestTransferDetails.isEmpty()) {
                    applyTransferDetails(latestTransferDetails);
                } else {
                    pendingTicketData.displayTickets.addAll(pendingTicketData.transferTickets);
                }
            }

            // A client error status returns without a banner. The retry calls
            // loadMemberPermissions, which requests the postings again as well as the transfers.
            if (NetworkCodes.isClientError(statusCode)) {
                return;
            }
            if (!errorBannerShown && view.ticketsView != null) {
                errorBannerShown = true;
                long timestamp = eventInfo.lastUpdate;
                if (timestamp == 0) {
                    timestamp = ErrorBannerHelper.getLastUpdate(context, "prefetch_last_updated");
                }
                view.ticketsView.showErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_POSTING_TRANSFER_FAILED, timestamp, retryEnabled, new TmxSnackbar.TmxSnackbarCallback() {
                    @Override
                    public void onAction() {
                        errorBannerShown = false;
                        retryEnabled = true;
                        loadMemberPermissions();
                    }
                });
            }
        }

        @Override
        public void onDetailsResponse(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetails) {
            // Success goes through storeTransferDetails, which caches the items under this
            // backend's file name and applies them.
            storeTransferDetails(transferDetails, backend);
        }
    }
}
