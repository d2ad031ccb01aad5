/*
 * Presents one event ticket: it reads ticket and event data from the model, picks one display
 * state for the ticket, drives the view and the variant view to render that state, and routes user
 * taps to matching view actions. start and onLoadingChanged both go through initTicket, which
 * chooses the state by a fixed order of checks and then shows the ticket image and
 * seat-suppression views. Barcode viewing can be stopped by a device-binding check or held behind
 * an MFA verification callback, and the loading bar is hidden once the barcode or an MFA outcome
 * is shown. manageButtonStates sets posting, listing and transfer buttons from region, event
 * source and connectivity, and onConnectionChanged reruns it when connectivity flips. The class is
 * also the Volley listener for PDF downloads, saving the bytes before opening a viewer.
 */
package com.dranotix.tickets.event_tickets

import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import org.koin.core.component.inject

/**
 * Every view call below uses a safe call, so it is skipped while no view is attached. The Volley
 * listener and error-listener roles receive the raw bytes of a ticket PDF download.
 */
class TmxSingleTicketPresenter internal constructor(
    private val model: TmxSingleTicketModel,
    private val configManager: ConfigManager,
    private val viewVariant: TmxSingleTicketVariantView,
    seatSuppressionLabels: SeatSupressionLabels,
    private val didDeviceBindingFailDueToTooManyBindings: Boolean,
) : BasePresenter<TmxSingleTicketContract.View>(),
    TmxSingleTicketContract.Presenter,
    Response.Listener<ByteArray>,
    Response.ErrorListener,
    TicketsSdkKoinComponent {
    /**
     * Holds the last connectivity value seen by onConnectionChanged and starts at false. As a
     * result, a first report of true reruns manageButtonStates, while a first report of false does
     * not.
     */
    private var isConnected: Boolean = false
    /**
     * Resolved through Koin on first access, which happens when initTicket asks for the current
     * user.
     */
    private val psdkBridge: PSDKBridge by inject()

    companion object {
        const val TMX_PDF_PROVIDER_NAME = "TmxProvider"
        const val TEMP_PDF_FILE_NAME = "tempThirdPartyTicket"
    }

    /**
     * Built once at construction from the ticket info the model returns at that moment, then
     * called as a function at the end of initTicket to produce the seat-suppression views.
     */
    private val seatSuppressionManager = SeatSupressionManager(
        configManager,
        model.getTicketInfo(),
        seatSuppressionLabels,
    )

    enum class ThirdPartyOrderState {
        POSTED,
        SENT,
        COMPLETED,
        ERROR,
        THIRD_PARTY_CONFIRMED,
        THIRD_PARTY_NOTIFICATION,
        THIRD_PARTY_DELAYED,
        PENDING_INSTALLMENTS
    }

    override fun getModel(): TmxSingleTicketModel = model

    override fun ticketInfoIconTapped() {
        view?.displayTicketInfo(getModel().getTicketInfo())
    }

    override fun ticketDetailsTapped() {
        view?.displayTicketDetails(getModel().getTicketInfo())
    }


    /**
     * The progress indicator is hidden before any check, so a null body or a missing file name
     * still stops the spinner without showing anything else.
     */
    override fun onResponse(response: ByteArray?) {
        view?.showDownloadingProgress(false)

        val fileName = getModel().getDownloadFileName()

        if (response != null && !fileName.isNullOrEmpty()) {
            // The bytes are saved and the name recorded before showPdfViewer runs, because
            // showPdfViewer reads the name back from the model and checks that the file exists.
            getModel().saveToInternalStorage(response, fileName)

            getModel().setDownloadedPdfName(fileName)

            showPdfViewer()
        }
    }

    override fun showPdfViewer() {

        val fileName = getModel().getDownloadedPdfName()

        // Both a recorded name and an existing file are needed. Otherwise nothing is shown, for
        // example when no download has completed yet.
        if (!fileName.isNullOrEmpty() && getModel().fileExists(fileName)) {
            view?.displayIntentChooser(fileName)

            getModel().deleteFile(fileName)
        }
    }

    override suspend fun viewBarcodeTapped() {

        val ticketId = getModel().getTicketInfo().mTicketId

        // When device binding failed because of too many bindings, the limit sheet replaces the
        // barcode and the loading bar is never shown. A null ticket id skips this guard and falls
        // through to normal barcode processing.
        if (didDeviceBindingFailDueToTooManyBindings && ticketId != null) {
            view?.showDeviceLimitBottomSheetError(ticketId)
            return
        }

        view?.showViewTicketLoadingProgressBar(true)

        processBarcode()
    }

    override fun viewSuperbowlTapped() {
        view?.displayTicketsForSuperbowl(getModel().getPosition(), getModel().getTicketInfo())
    }

    override fun viewParkwhizTapped() {
        view?.displayParkwhizTickets(getModel().getTicketInfo())
    }

    override fun viewFlashSeatsTapped() {
        view?.displayFlashSeatsTickets(getModel().getTicketInfo())
    }

    override fun viewUPSTrackPackageTapped() {
        view?.displayUPSTrackPackage(getModel().getTicketInfo())
    }

    override fun watchOnTapped() {
        getModel().getLinkForLiveStream()?.let {
            view?.launchLiveStream(it)
        }
    }

    override fun start(isConnected: Boolean) {
        initTicket(isConnected)
    }

    override fun onMFASuccessForBarcode() {
        view?.displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo())
    }

    override fun onMFASuccessForSaveToPhone() {

        handleAndroidPayPresence()
    }

    /**
     * The loading flag is stored before initTicket because the pending-transfer and posted setups
     * read it back through getAreTicketsLoading.
     */
    override fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean) {
        getModel().setAreTicketsLoading(areTicketsLoading)
        initTicket(isConnected)
    }

    override fun cancelPostedTicketTapped() {
        // The web-view cancel flow is used only when the config is Archtics-only and this event's
        // source is ARCHTICS. Any other combination uses the native cancel screen.
        if (isArchticsOnly() && getModel().getEventInfo().mSource == EventSource.ARCHTICS) {
            cancelPostingNAM()
        } else {
            cancelPostingNative()
        }
    }

    private fun cancelPostingNAM() {
        val eventId = getModel().getEventInfo().mEventId
        val postingId = getModel().getTicketInfo().mPosting?.postingId
        // Both ids must be non-empty. Otherwise the tap does nothing and shows no message.
        if (!eventId.isNullOrEmpty() && !postingId.isNullOrEmpty()) {
            view?.launchCancelPostingWebView(
                eventId,
                postingId,
                getModel().getTicketSource()
            )
        }
    }

    private fun cancelPostingNative() {
        view?.displayCancelPostedTicket(getModel().getTicketInfo())
    }

    override fun cancelTransferTapped() {
        view?.displayCancelTransferForTicket(getModel().getTicketInfo())
    }

    override fun downloadThirdPartyTicket() {
        val url = getModel().getTicketInfo().mDelivery?.mThirdPartyUrl
        // A null or empty third-party URL shows a toast instead of opening the PDF intent.
        if (!url.isNullOrEmpty()) {
            view?.displayIntentPDF(url)
        } else {
            view?.displayTmxToast()
        }
    }

    override fun editPostedTicketTapped() {
        editListingNAM()
    }

    private fun editListingNAM() {
        val eventId = getModel().getEventInfo().mEventId
        val postingId = getModel().getTicketInfo().mPosting?.postingId
        if (!eventId.isNullOrEmpty() && !postingId.isNullOrEmpty()) {
            view?.launchEditListingWebView(
                eventId,
                postingId,
                getModel().getTicketSource()
            )
        }
    }

    fun getEventInfo(): TmxEventListModel.EventInfo = getModel().getEventInfo()

    override fun getPosition(): Int = getModel().getPosition()

    override suspend fun processBarcode() {
        // MFA is checked only when shouldCheckMFA passes and the ticket's source is non-null with
        // MFA enabled for that source. For example, a ticket with MFA-on-barcode set but a null
        // source goes straight to the barcode.
        if (shouldCheckMFA()) {
            val ticketSource = getModel().getTicketSource()
            if (ticketSource != null && configManager.isMfaEnabledForSource(ticketSource)) {
                val memberId = getModel().getMemberId()
                // A null member id is sent as an empty string. The early return leaves the barcode
                // display and hiding the loading bar to onBarcodeProcessed when the verifier calls
                // back.
                MFATokenVerifier().verify(memberId.orEmpty()) { isVerified ->
                    onBarcodeProcessed(isVerified)
                }
                return
            }
        }
        view?.displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo())
        view?.showViewTicketLoadingProgressBar(false)
    }

    override fun installmentsTapped() {
        // A null, empty or blank installments URL makes this tap do nothing.
        getModel().getInstallmentsUrl()
            .takeIf { !it.isNullOrBlank() }
            ?.let {
                viewVariant.launchInstallmentsWebView(it, getModel().getTicketInfo().source)
            }
    }

    /**
     * Visibility and availability are decided in two passes: the first sets the edit-posting
     * button, and the second sets the manage and cancel-posting buttons. The second pass can
     * override edit-posting when an override URL exists. For example, in the US with an ARCHTICS
     * event, no override URL and assign disabled, edit is shown and enabled when connected, and
     * cancel is shown and enabled only if connected and not pending.
     */
    override fun manageButtonStates() {
        val source = getEventInfo().mSource
        val pending =
            model.getTicketInfo().postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED
        val connected = TmxNetworkUtil.isDeviceConnected()

        // Edit-posting is hidden for UK, New Zealand and Australia configs, for MICROFLEX and
        // SPORTXR events, and for US or Canadian events whose source is not ARCHTICS. Only the
        // remaining cases show it, enabled according to connectivity.
        if (configManager.isUKEnvironment() ||
            configManager.isNewZealand() ||
            configManager.isAustralia() ||
            source == EventSource.MICROFLEX || source == EventSource.SPORTXR ||
            ((configManager.isUS() || configManager.isCanada()) && model.getEventInfo().mSource != EventSource.ARCHTICS)
        ) {
            view?.toggleEditPostingVisibility(false)
        } else {
            view?.toggleEditPostingVisibility(true)
            view?.toggleEditPostingAvailability(connected)
        }

        // For US or Canada, the last clause is always false, so those regions reach the else
        // branch unless their event source is MICROFLEX or SPORTXR.
        if (configManager.isUKEnvironment() ||
            configManager.isNewZealand() ||
            configManager.isAustralia() ||
            source == EventSource.MICROFLEX || source == EventSource.SPORTXR ||
            (!configManager.isUS() && !configManager.isCanada() && model.getEventInfo().mSource == EventSource.ARCHTICS)
        ) {
            view?.toggleManagePostingVisibility(false)
            view?.toggleCancelPostingVisibility(false)
        } else {
            // A manage-listings override URL from either the config or the ticket replaces edit
            // and cancel with a single manage button. The return skips the assign and pending
            // logic below.
            if (!configManager.sellManageListingsOverrideURL.isNullOrEmpty() ||
                !model.getTicketSellManageListingsOverrideURL().isNullOrEmpty()
            ) {
                view?.toggleEditPostingVisibility(false)
                view?.toggleEditPostingAvailability(false)
                view?.toggleCancelPostingVisibility(false)
                view?.toggleCancelPostingAvailability(false)
                view?.toggleManagePostingVisibility(true)
                view?.toggleManagePostingAvailability(connected)
                setupCancelTransfer(source, connected)
                return
            }

            // With assign enabled, HOST events get the manage button and other sources get the
            // cancel button. In both cases the pending-posting state is ignored, unlike the
            // default path below it.
            if (model.getEventInfo().assignEnabled) {
                if (model.getEventInfo().mSource == EventSource.HOST) {
                    view?.toggleCancelPostingVisibility(false)
                    view?.toggleCancelPostingAvailability(false)
                    view?.toggleManagePostingVisibility(true)
                    view?.toggleManagePostingAvailability(connected)
                } else {
                    view?.toggleManagePostingVisibility(false)
                    view?.toggleManagePostingVisibility(false)
                    view?.toggleCancelPostingVisibility(true)
                    view?.toggleCancelPostingAvailability(connected)
                }
                setupCancelTransfer(source, connected)
                return
            }

            view?.toggleCancelPostingVisibility(true)
            // Only this default path disables cancel while the posting is still PENDING_POSTED.
            view?.toggleCancelPostingAvailability(connected && !pending)
        }
        setupCancelTransfer(source, connected)
    }

    /**
     * Only SPORTXR events hide cancel-transfer. For every other source, including null, it is
     * shown and enabled only when online.
     */
    private fun setupCancelTransfer(eventSource: EventSource?, isOnline: Boolean) {
        if (eventSource == EventSource.SPORTXR) {
            view?.toggleCancelTransferVisibility(false)
        } else {
            view?.toggleCancelTransferVisibility(true)
            view?.toggleCancelTransferAvailability(isOnline)
        }
    }

    /**
     * Only visibility is set here: shown for US or Canada with an ARCHTICS source, hidden
     * otherwise. Availability is left unchanged.
     */
    override fun setupEditPostingAvailability() {
        if ((configManager.isUS() || configManager.isCanada()) &&
            model.getEventInfo().mSource == EventSource.ARCHTICS
        ) {
            view?.toggleEditPostingVisibility(true)
        } else {
            view?.toggleEditPostingVisibility(false)
        }
    }

    override fun loadAvailableTicket(isConnected: Boolean) {
        initAvailableTicket(model.getTicketInfo(), isConnected)
    }

    /**
     * Opens the ticket's own manage-listings override URL, while managePostedTicketTapped below
     * uses the config-wide one. Both go through loadWebView.
     */
    override fun manageListingsTapped() {
        loadWebView(model.getTicketInfo().ticketSellManageListingsOverrideURL)
    }

    override fun managePostedTicketTapped() {
        loadWebView(configManager.sellManageListingsOverrideURL)
    }

    override fun shouldEnableCancelActionForPendingTransfer(): Boolean {
        return getEventInfo().mSource != EventSource.SPORTXR
    }

    override fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean =
        configManager.isUS() || configManager.isCanada()

    /**
     * Reports the same config-level override URL condition that manageButtonStates checks.
     * showOnlyManageListingButton checks the ticket-level one.
     */
    override fun shouldShowOnlyManageListingButton(): Boolean =
        !configManager.sellManageListingsOverrideURL.isNullOrEmpty()

    override fun showOnlyManageListingButton(): Boolean =
        !model.getTicketSellManageListingsOverrideURL().isNullOrEmpty()

    override fun onErrorResponse(error: VolleyError) {
        view?.showDownloadingProgress(false)
        view?.displayDownloadError()
    }

    /**
     * This is the MFA verifier's callback. When verification fails, an offline device gets the
     * no-internet dialog instead of another MFA prompt. The loading bar is hidden in every
     * outcome.
     */
    private fun onBarcodeProcessed(isVerified: Boolean) {
        if (isVerified) {
            view?.displayBarcodedTicket(
                getModel().getPosition(),
                getModel().getTicketInfo()
            )
        } else if (!TmxNetworkUtil.isDeviceConnected()) {
            view?.showNoInternetDialog()
        } else {
            view?.showMFAForBarcode()
        }
        view?.showViewTicketLoadingProgressBar(false)
    }

    private fun shouldCheckMFA(): Boolean {
        val ticketInfo = getModel().getTicketInfo()
        // MFA applies only if the ticket asks for it on barcode view, the ticket is not delayed,
        // and MFA is enabled globally. A delayed ticket never triggers MFA.
        return if (ticketInfo.getIsMfaOnViewBarcodeEnabled() && !ticketInfo.isInDelayedStatus()) {
            configManager.isMfaEnabled()
        } else {
            false
        }
    }

    private fun loadWebView(url: String?) {
        val eventSource = getModel().getEventInfo().mSource
        // A null event source makes the tap a no-op. A null URL is still passed through to the
        // view.
        if (eventSource != null) {
            view?.launchManagePostingWebView(eventSource, url)
        }
    }

    private fun isArchticsOnly(): Boolean =
        configManager.isArchticsOnly

    private fun shouldSuppressVenue(): TmxSuppressedVenueStatus {
        val unsuppressRule = configManager.venueUnsuppressRuleIdentifier
        val givenSupressionRules = configManager.venueSuppressionRule
        val venueId = getModel().getEventInfo().mEventVenueId
        // Every non-HOST source, and a null source, maps to not suppressed.
        return when (getModel().getEventInfo().mSource) {
            null,
            EventSource.ARCHTICS,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
                -> TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus

            EventSource.HOST -> {
                // Only host events can be suppressed, by the first rule listing this venue
                val rule =
                    givenSupressionRules.firstOrNull { rule -> rule.venueDiscoveryIds?.contains(venueId) == true }
                val appUrl = rule?.appUrl
                val appName = rule?.appName
                val thisRuleIdentifier = rule?.ruleIdentifier

                // A HOST venue with no matching rule also ends up not suppressed, because appUrl
                // and appName are then null. A matching rule whose identifier equals the
                // configured unsuppress identifier is likewise not suppressed.
                if (thisRuleIdentifier == unsuppressRule
                    || appUrl.isNullOrBlank()
                    || appName.isNullOrBlank()
                ) {
                    TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus
                } else {
                    TmxSuppressedVenueStatus.TmxSuppressedVenue(appName, appUrl)
                }
            }
        }
    }

    /**
     * The button states are recomputed only when the value actually changes, and before the new
     * value is stored.
     */
    override fun onConnectionChanged(isConnected: Boolean) {
        if (this.isConnected != isConnected) {
            manageButtonStates()
            this.isConnected = isConnected
        }
    }

    /**
     * Shared by start and onLoadingChanged. The header, section, row and seat info are shown
     * first, then exactly one state branch runs, and then the image and seat-suppression views are
     * always updated.
     */
    private fun initTicket(isConnected: Boolean) {

        val ticketInfo = getModel().getTicketInfo()

        view?.applyBranding(ticketInfo)

        view?.displaySectionAndRow(
            getModel().getDisplayTextForLabel(ticketInfo.mSectionLabel),
            getModel().getDisplayTextForLabel(ticketInfo.mRowLabel)
        )

        // For third-party resale tickets that are not general admission, a seat info of "-" shows
        // the info icon instead of seat text. initThirdPartyResale later shows the seat info again
        // for Superbowl tickets.
        if (getModel().isValidThirdPartyResale() && ticketInfo.seatType != TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission) {
            if (getModel().getSeatInfo() == "-") {
                view?.displayInfoIcon(true)
            } else {
                view?.displaySeatInfo(getModel().getSeatInfo())
            }
        } else {

            view?.displaySeatInfo(getModel().getSeatInfo())
        }

        val ticketId = ticketInfo.mTicketId
        val eventId = getModel().getEventInfo().mEventId
        val eventName = getModel().getEventInfo().mEventName
        val assignEnabled = getModel().getEventInfo().assignEnabled
        val assignInfo = getModel().getTicketInfo().getAssign()
        val orderId = getModel().getTicketInfo().mOrderId
        // The suppression status and current user are both computed before the when, so the bridge
        // is queried on every call even when a branch above the assign check wins.
        val currentUserState = shouldSuppressVenue()
        val currentUser: CurrentUser = psdkBridge.getCurrentUser()

        // Branch order sets priority. For example, a ticket with a PENDING transfer and a POSTED
        // posting status renders as a pending transfer, and pending installments outrank
        // everything else.
        when {
            getModel().hasPendingInstallments -> {
                viewVariant.setupPendingInstallments()
            }

            getModel().isValidThirdPartyResale() -> {
                initThirdPartyResale()
            }

            currentUserState is TmxSuppressedVenueStatus.TmxSuppressedVenue -> {
                viewVariant.setupSuppressedVenueTicket(
                    currentUserState.appName,
                    currentUserState.appUrl
                )
            }

            ticketInfo.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING -> {
                viewVariant.setupPendingTransfer(
                    ticketInfo.mOrderId,
                    getModel().getAreTicketsLoading(),
                    ticketInfo.mTransferId,
                    ticketInfo.mTransfer?.transferDate ?: ticketInfo.mTransferDate,
                    getModel().getFirstName(),
                    getModel().getLastName(),
                    ticketInfo.mTransfer?.ticketCount ?: ticketInfo.mTransferSentCount
                )

                // Both transfer setups are followed by a seat-range fit check on the view.
                view?.checkIfSeatRangeFits()
            }

            ticketInfo.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE -> {
                viewVariant.setupCompletedTransfer(
                    ticketInfo.mOrderId,
                    ticketInfo.mTransferDate,
                    getModel().getFirstName(),
                    getModel().getLastName(),
                    ticketInfo.mTransferClaimedCount
                )
                view?.checkIfSeatRangeFits()
            }

            ticketInfo.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED -> {
                // The third argument is false here and true in the PENDING_POSTED branch below. It
                // is the only difference between the two calls. A missing posting date is passed
                // as an empty string.
                viewVariant.setupPostedTicket(
                    ticketInfo.mPosting,
                    ticketInfo.mOrderId,
                    false,
                    getModel().getAreTicketsLoading(),
                    ticketInfo.mResaleListedCount,
                    ticketInfo.mPosting?.addDatetime ?: "",
                    getModel().isF2FExchangeEnabled(), assignEnabled
                )
            }

            ticketInfo.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED -> {
                viewVariant.setupPostedTicket(
                    ticketInfo.mPosting,
                    ticketInfo.mOrderId,
                    true,
                    getModel().getAreTicketsLoading(),
                    ticketInfo.mResaleListedCount,
                    ticketInfo.mPosting?.addDatetime ?: "",
                    getModel().isF2FExchangeEnabled(), assignEnabled
                )
            }

            ticketInfo.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD -> {
                viewVariant.setupResoldTicket(
                    ticketInfo.mPosting,
                    ticketInfo.mOrderId,
                    ticketInfo.mResaleSoldCount,
                    ticketInfo.mPosting?.addDatetime
                )
            }

            ticketInfo.isVoidedOrder -> {
                view?.displayVerifiedLogo(ticketInfo.mThirdPartyResale)
                viewVariant.setupVoidedOrder(ticketInfo.getVoidedOrderIds())
            }

            ticketInfo.isFakeTicket() -> {
                view?.displayNoInfoTicketHeader()
                view?.displayVerifiedLogo(ticketInfo.mThirdPartyResale)
                viewVariant.setupFakeTicket(ticketInfo.getVoidedOrderIds())
            }

            // The assign state is loaded only when the assign data, event id, event name and
            // ticket id are all non-null. These checks allow the non-null values to be passed to
            // mapToData.
            assignInfo != null && eventId != null && eventName != null && ticketId != null -> {
                viewVariant.loadAssignState(
                    ticketInfo = ticketInfo,
                    orderId = orderId,
                    eventId = eventId,
                    eventName = eventName,
                    source = getModel().getTicketSource(),
                    assignSecureTicketData = assignInfo.mapToData(
                        ticketId = ticketId,
                        eventId = eventId,
                        currentUser = currentUser,
                    ),
                    assignEnabled = assignEnabled,
                    isAttended = ticketInfo.isAttended
                )
            }

            ticketInfo.isIdentityEntry() -> {
                viewVariant.setupAvailableTicket(
                    entryGate = ticketInfo.getEntryGate(),
                    delivery = ticketInfo.mDelivery,
                    isAttended = ticketInfo.isAttended
                )
            }

            // A delayed ticket with delivery type NONE or UNKNOWN, in any letter case, shows the
            // third-party or delayed placeholder. Any other delivery type falls back to the
            // available-ticket flow, where the delivery-type branch handles it.
            ticketInfo.isInDelayedStatus() -> {
                if (ticketInfo.mDeliveryServiceType.equals("NONE", true)
                    || ticketInfo.mDeliveryServiceType.equals("UNKNOWN", true)
                ) {
                    if (ticketInfo.isThirdPartyType) {
                        viewVariant.setupThirdPartyTicket(ticketInfo.getEntryGate())
                    } else {
                        viewVariant.setupDelayedTicket()
                    }
                } else {
                    initAvailableTicket(ticketInfo, isConnected)
                }
            }

            else -> {
                initAvailableTicket(ticketInfo, isConnected)
            }
        }

        view?.displayTicketImageData(getModel().getTicketImageData())

        view?.displaySeatSupressionViews(seatSuppressionManager())
    }

    /**
     * Marks the view as an available ticket first, then picks at most one setup. If no condition
     * matches, for example a render status other than AVAILABLE or NOT AVAILABLE, only that
     * marking is applied.
     */
    private fun initAvailableTicket(
        ticketInfo: TmxEventTicketsResponseBody.EventTicket,
        isConnected: Boolean
    ) {
        view?.setAvailableTicket()

        // Streaming tickets are checked before non-streaming ones. A countdown timer takes
        // precedence in both the streaming and the non-streaming paths.
        if (ticketInfo.mStreamingEvent && getModel().shouldShowCountDownTimer()) {
            viewVariant.setupStreamingTicketWithTimer(getModel().countDownDuration)
        } else if (ticketInfo.mStreamingEvent) {
            viewVariant.setupStreamingAvailableTicket(
                ticketInfo.getEntryGate(),
                ticketInfo.mPromoterBranding
            )
        } else {
            if (getModel().shouldShowCountDownTimer()) {
                viewVariant.setupAvailableTicketWithTimer(
                    ticketInfo,
                    getModel().countDownDuration
                )
            } else if (ticketInfo.mDeliveryServiceType != null &&
                ticketInfo.mDeliveryServiceType != "NONE" &&
                ticketInfo.mDeliveryServiceType != "UNKNOWN"
            ) {
                viewVariant.setupAvailableTicketForDeliveryType(
                    ticketInfo.getEntryGate(),
                    ticketInfo.mDeliveryServiceType
                )
            } else if (ticketInfo.mRenderStatus.equals("AVAILABLE", true)) {
                viewVariant.setupAvailableTicket(
                    ticketInfo.getEntryGate(),
                    ticketInfo.mDelivery,
                    ticketInfo.isAttended
                )
            } else if (ticketInfo.mRenderStatus.equals("NOT AVAILABLE", true) &&
                !isConnected && (!ticketInfo.barcode.isNullOrEmpty() || !ticketInfo.barcodeUrl.isNullOrEmpty())
            ) {
                viewVariant.setupAvailableTicket(
                    ticketInfo.getEntryGate(),
                    ticketInfo.mDelivery,
                    ticketInfo.isAttended
                )
            } else if (ticketInfo.mRenderStatus.equals("NOT AVAILABLE", true)) {
                viewVariant.setupUnavailableTicket(ticketInfo.getEntryGate())
            }
        }
    }

    private fun initThirdPartyResale() {

        // Resale tickets always show the verified logo, and a Superbowl ticket also gets seat text
        // in place of the info icon that initTicket may have shown.
        view?.displayVerifiedLogo(true)

        if (getModel().isSuperbowl()) {
            view?.displayInfoIcon(false)
            view?.displaySeatInfo(getModel().getSeatInfo())
        }
        val ticketInfo = getModel().getTicketInfo()

        when {
            // Order status is matched without regard to letter case. Within each status, provider
            // checks run in the order written, so the first provider flag that is true wins.
            ticketInfo.mOrderStatus.equals("COMPLETED", true) -> {
                when {
                    getModel().isUPS() -> viewVariant.displayThirdPartyTicketCompletedUPS(
                        ticketInfo
                    )

                    getModel().isFlashSeats() -> viewVariant.displayThirdPartyTicketCompletedFlashSeats(
                        ticketInfo
                    )

                    getModel().isParkwhiz() -> viewVariant.displayThirdPartyTicketParkwhiz(
                        ticketInfo
                    )

                    getModel().isSuperbowl() -> viewVariant.displayThirdPartyTicketSuperbowl(
                        ticketInfo
                    )

                    getModel().isMobileTransfer() -> viewVariant.displayThirdPartyMobileTransferTicketCompleted(
                        ticketInfo
                    )

                    else -> viewVariant.displayThirdPartyTicketPDF()
                }
            }

            ticketInfo.mOrderStatus.equals("CONFIRMED", true) -> {
                when {
                    getModel().isParkwhiz() -> viewVariant.displayThirdPartyTicketParkwhiz(
                        ticketInfo
                    )

                    getModel().isSuperbowl() -> viewVariant.displayThirdPartyTicketInProgressSuperbowl(
                        ticketInfo
                    )

                    else -> {
                        val monthFrom = getModel().getMonthFromDate()
                        val dayFrom = getModel().getDayFromDate()

                        // The ready-by date needs both month and day to be non-empty. For example,
                        // a month with an empty day shows in-progress instead, as does any ticket
                        // the model reports as in progress.
                        val isMonthAndDayAvail =
                            !(monthFrom.isNullOrEmpty() || dayFrom.isNullOrEmpty())
                        if (getModel().isTicketInProgress() || !isMonthAndDayAvail) {
                            viewVariant.displayThirdPartyTicketInProgress()
                        } else {
                            viewVariant.displayThirdPartyTicketReadyBy(
                                ticketInfo.mThirdPartySeatQty,
                                monthFrom,
                                dayFrom
                            )
                        }
                    }
                }
            }

            ticketInfo.mOrderStatus.equals("TICKET_NOTIFICATION", true) -> {
                when {
                    getModel().isUPS() -> viewVariant.displayThirdPartyTicketDelayedUPS(ticketInfo)
                    getModel().isFlashSeats() -> viewVariant
                        .setupThirdPartyNotificationFlashSeatsTicket(ticketInfo)
                    getModel().isParkwhiz() -> viewVariant.displayThirdPartyTicketParkwhiz(
                        ticketInfo
                    )

                    // Unlike the CONFIRMED branch, mobile transfer notifications pass month and
                    // day without checking that they are empty.
                    getModel().isMobileTransfer() -> viewVariant.displayThirdPartyTicketReadyBy(
                        ticketInfo.mThirdPartySeatQty,
                        getModel().getMonthFromDate(),
                        getModel().getDayFromDate()
                    )

                    else -> viewVariant.setupThirdPartyNotificationTicket(ticketInfo)
                }
            }

            ticketInfo.mOrderStatus.equals("FAILED", true) -> {
                viewVariant.displayThirdPartyFailedTicket(ticketInfo)
            }

            ticketInfo.mOrderStatus.equals("REFUNDED", true) -> {
                viewVariant.displayThirdPartyRefundedTicket(ticketInfo)
            }

            else -> {
                viewVariant.setupUnknownTicketPlaceholder(ticketInfo)
            }
        }
    }

    /**
     * The US or Canada check comes first, so Sweden's EMAIL text is used only outside those two
     * regions, and every other region gets PAYOUT_TIMING.
     */
    fun onResoldTicketManageSoldDescription(): ResoldTicketDescription = when {
        (configManager.isUS() || configManager.isCanada()) -> {
            ResoldTicketDescription.BUSINESS_DAYS
        }
        configManager.isSweden() -> {
            ResoldTicketDescription.EMAIL
        }
        else -> {
            ResoldTicketDescription.PAYOUT_TIMING
        }
    }

    /**
     * Reached after MFA succeeds for save-to-phone. A non-empty wallet JWT is appended to the
     * wallet save address and opened, while a null or empty one reports an error to the view.
     */
    private fun handleAndroidPayPresence() {
        val ticketInfo = getModel().getTicketInfo()
        val jwt = getModel().androidWalletJwt

        if (!jwt.isNullOrEmpty()) {
            view?.showUrl(ticketInfo, "https://pay.google.com/gp/v/save/" + getModel().androidWalletJwt)
        } else {

            view?.onAndroidPayPresenceError()
        }
    }
}
