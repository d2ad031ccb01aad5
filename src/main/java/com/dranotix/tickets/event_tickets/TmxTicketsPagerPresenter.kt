/*
 * Presents a pager of event tickets and decides which actions the user may take on them. At
 * construction it loads two serialized ticket lists into the model. start then pushes the model's
 * state to the view: ticket list, selected page, banners and initial button states. Later
 * connectivity and loading updates recompute the button states, and user actions are routed to
 * view calls according to the event source and marketplace settings. The model holds the ticket
 * data and the transfer-in-progress flag, while the presenter keeps the connectivity, loading and
 * refresh flags plus the coroutine scope that start stores for the MFA transfer path.
 */
package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LifecycleCoroutineScope

import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.PresenceSdkFileUtils

import kotlinx.coroutines.launch

/**
 * Every view call is null-safe, so a call made while no view is attached changes at most the model
 * or presenter flags.
 */
internal class TmxTicketsPagerPresenter(
    private val pagerModel: TmxTicketsPagerModel,
    private val context: Context,
    private val configManager: ConfigManager
) : BasePresenter<TmxTicketsPagerContract.View>(),
    TmxTicketsPagerContract.Presenter, TicketsSdkKoinComponent {

    /**
     * Read only by handleRefreshTicketsView; it starts true and is toggled by
     * enableRefreshTicketsView and disableRefreshTicketsView.
     */
    private var canRefreshTicketsView = true
    /**
     * Last value given to updateActionButtonsState; setTicketsLoading reuses it so that a loading
     * change alone can recompute the buttons.
     */
    private var isConnected: Boolean = false
    /**
     * While true, transfer, experience and more options are disabled in updateActionButtonsState,
     * and so is the sell path that relies on saleable tickets.
     */
    private var areTicketsLoading = false

    /**
     * Stays null until start runs with a view attached; without it startTransfer skips the MFA
     * branch and falls through to the later branches.
     */
    private var lifecycleScope : LifecycleCoroutineScope? = null

    init {
        // Both lists reach the model before start runs, so the first populateEventList and the
        // sell checks already see them.
        pagerModel.setEventTicketList(PresenceSdkFileUtils.retrieveTicketList(context, "presence_sdk_tickets_for_barcode_view.ser"))
        pagerModel.saleableTickets = PresenceSdkFileUtils.retrieveTicketList(context, "presence_sdk_tickets_store_for_resell_flow.ser")
    }

    companion object {
        /**
         * Only displays taller than this many pixels get the extra 86 added for assign-enabled
         * events in calculateTicketCardHeight.
         */
        private const val MAX_HEIGHT_PX_FOR_CARD_VIEW = 2000
        /**
         * Compared with the character length of a section label, not with a word count.
         */
        private const val SECTION_MAX_WORDS = 10
    }

    override fun start(lifecycleScope: LifecycleCoroutineScope, ticketToSelect: TmxEventTicketsResponseBody.EventTicket?) {
        // If no view is attached, neither ticketToSelect nor lifecycleScope is stored.
        val view = view ?: return
        pagerModel.ticketToSelect = ticketToSelect
        this@TmxTicketsPagerPresenter.lifecycleScope = lifecycleScope
        view.displayHealthCheckRow(pagerModel.hasHealthCheck, pagerModel.healthCheck)
        view.displayVenueBanner(pagerModel.isAttendeeBannerEnabled())

        // Show the tickets
        view.populateEventList(pagerModel.allTickets)

        // Select the requested ticket by its position in the sorted list
        pagerModel.ticketToSelect?.let {
            // The index comes from the sorted list and is bounds-checked against allTickets; a
            // ticket that is not found gives -1, so no page change happens.
            val index: Int = pagerModel.allTickets.sort().indexOf(pagerModel.ticketToSelect)
            if(index >= 0 && index < pagerModel.allTickets.size) {
                view.navigateTo(index)
                view.setCurrentPageItem(index)
            }
        }

        // The label depends on whether a face-to-face ticket is present, and the view also
        // receives both the transfer flag and the sale flag.
        view.showCannotTransferResaleLabel(pagerModel.isF2FTicketOnTheList(), pagerModel.hasTransferableTickets, pagerModel.hasSaleableTickets)

        setSendSellButtonsVisibility()

        // Only if we have transferable  tickets, enable send
        view.setTransferButtonState(isTransferEnabledForTickets())

        // A non-null override URL replaces the normal sell enablement logic entirely.
        if(pagerModel.sellButtonOverrideURL != null){
            view.setupSeatGeekSellButton(pagerModel.sellButtonOverrideURL!!)
        }else{
            // Connectivity is not checked here, unlike in updateActionButtonsState. Example: a
            // host event in Canada with a saleable order and no third party gives true, and any
            // saleable ticket gives true regardless of the other terms.
            val enableSellButton = (isSellEnabledForTickets() && isHostEventAndUSCAMXMarketplace() && !pagerModel.hasThirdParty) || pagerModel.hasSaleableTickets
            view.setSellButtonState(enableSellButton)
        }

        // Starts disabled; updateActionButtonsState enables it once saleable tickets exist, the
        // device is connected and tickets are not loading.
        view.setExperienceButtonState(false)

        // Exactly one of the more-options button and the sell action button is shown.
        if (pagerModel.hasTicketActions) {
            view.displayMoreOptionsButton(true)
            view.displaySellActionButton(false)
        } else {
            view.displayMoreOptionsButton(false)
            view.displaySellActionButton(true)
        }
    }


    private val hasMultilineSection: Boolean
        // Section labels of at least SECTION_MAX_WORDS characters are treated as spanning two lines.
        get() {
            val tickets = pagerModel.allTickets
            // An empty list returns false, the same result the loop gives when no label qualifies.
            if (tickets != null && tickets.isEmpty()) {
                return false
            }
            for (eventTicket in tickets) {
                if (eventTicket.mSectionLabel != null) {
                    val sectionsLength = eventTicket.mSectionLabel
                            ?.takeIf { it.isNotEmpty() }?.length
                    if (sectionsLength != null) {
                        if (sectionsLength >= SECTION_MAX_WORDS) {
                            return true
                        }
                    }
                }
            }

            return false
        }

    override val allTickets get() = pagerModel.allTickets


    override fun hasHealthCheck(): Boolean = pagerModel.hasHealthCheck

    override fun isManageTicketsLabelEnabled(): Boolean {
        // True when a face-to-face ticket is listed and either transfer or sale is unavailable.
        // calculateTicketCardHeight subtracts 36 when this is false.
        return pagerModel.isF2FTicketOnTheList() && (!pagerModel.hasTransferableTickets || !pagerModel.hasSaleableTickets)
    }

    override val eventInfo get() = pagerModel.eventInfo

    override val eventName get() = pagerModel.eventName

    override fun onPageChanged(position: Int) {
        // A null action list hides the action row for that page; a non-null list, even an empty
        // one, is shown.
        val actionList = pagerModel.getTicketActions(position)
        actionList?.let {
            view?.showTicketActions(it)
        } ?: view?.hideTicketActions()
    }

    override val eventId: String get() = pagerModel.eventId

    override val globalEventId: String get() = pagerModel.globalEventId

    override val uniqueId: String get() = pagerModel.uniqueId

    /**
     * A missing artist id becomes an empty string, and the venue id below is handled the same way.
     */
    override val artistId: String get() = pagerModel.eventInfo.mArtistId ?: ""

    override val venueId: String get() = pagerModel.eventInfo.mEventVenueId ?: ""

    override val hasThirdParty: Boolean get() = pagerModel.hasThirdParty

    override val presenceEventOrder get() = pagerModel.getPresenceEventOrder()

    override val ticketInfo get() = pagerModel.ticketToSelect

    override val orderDataList get() = pagerModel.orderDataList

    override val manageTicketsUrl get() = pagerModel.manageTicketsUrl

    /**
     * Any multiline section label forces a height of 0. Otherwise the base is 248 when a module
     * delegate is set, else 224, and adjustments follow. Example: delegate set, es-MX locale, no
     * health check, label disabled, attended: 248−24−24−36−86+24 = 102. If the event is also
     * assign-enabled on a display taller than 2000 px, the result is 188.
     */
    override fun calculateTicketCardHeight() {
        val ticketHeight: Float
        val buttonsBar = TicketsSDKSingleton.moduleDelegate != null
        val shouldAdjustHeight = if (!hasMultilineSection) 1 else 0
        var height = if (shouldAdjustHeight == 1) if (buttonsBar) 248f else 224f else 0f
        if (shouldAdjustHeight == 1) {
            // The locale comparison ignores case.
            if (configManager.locale.equals("es-MX", true)) {
                height -= 24f
            }
            if (!hasHealthCheck()) {
                height -= 24f
            }
            if (!isManageTicketsLabelEnabled()) {
                height -= 36f
            }
            if (pagerModel.isAttended) {
                height -= 86f
            }
            // Added unconditionally, after all the reductions above.
            height += 24f
            if (pagerModel.eventInfo.assignEnabled && context.resources.displayMetrics.heightPixels > MAX_HEIGHT_PX_FOR_CARD_VIEW){
                height += 86f
            }
            ticketHeight = height
        } else {
            ticketHeight = 0f
        }

        view?.setTicketCardHeight(ticketHeight)
    }

    override val hasTicketsAvailableForSeatUpgrades: Boolean get() {
        // Returns true only when isAnyTicketAvailableForExchangeStatus is true.
        return pagerModel.isAnyTicketAvailableForExchangeStatus()
    }

    /**
     * Only ARCHTICS events show account-manager seat upgrades; a null source counts as disabled.
     */
    override fun isSeatUpgradesModuleDisabled(): Boolean {
        return pagerModel.eventInfo.mSource != EventSource.ARCHTICS
    }

    override fun isMoreTicketActionsModuleDisabled(): Boolean {
        // HOST events never get this module; other sources need at least one ticket in the
        // more-action status.
        return pagerModel.eventInfo.mSource == EventSource.HOST || !pagerModel.isAnyTicketAvailableForMoreActionStatus()
    }

    override fun isHostSeatUpgradesModuleDisabled(): Boolean {
        // Enabled only for HOST events whose model reports a host upgrade as available.
        return pagerModel.eventInfo.mSource != EventSource.HOST || !pagerModel.isHostUpgradeAvailable()
    }

    override val eventSource get() = pagerModel.eventInfo.mSource

    private fun isHostEventAndUSCAMXMarketplace(): Boolean{
        // Requires a HOST source and the US, Canada or Mexico marketplace.
        return pagerModel.eventInfo.mSource == EventSource.HOST
                && (configManager.isUS() || configManager.isCanada() || configManager.isMx())
    }

    override fun isTransferEnabledForTickets(): Boolean {
        // Either a transferable order or a ticket open for assignment is enough.
        return (pagerModel.isAnyOrderTransferrable() || pagerModel.isAnyTicketAvailableForAssign())
    }

    override fun hasSaleableTickets() = pagerModel.hasSaleableTickets

    override fun isManageTicketsEnabled(): Boolean {
        return pagerModel.isManageTicketsEnabled
    }

    override fun onTransferDismissed() {
        pagerModel.isTransferInProgress = false
    }

    override fun isSellEnabledForTickets(): Boolean {
        // US and Mexico pass without checking orders; other markets need a saleable order. In
        // start and updateActionButtonsState this is also ANDed with the host-marketplace check.
        return configManager.isUS() || configManager.isMx() || pagerModel.isAnyOrderSaleable()
    }

    private fun setSendSellButtonsVisibility() {
        // Only SPORTXR hides both buttons here; every other source, including null, leaves them
        // unchanged.
        when(pagerModel.eventInfo.mSource) {
            null,
            EventSource.MICROFLEX,
            EventSource.HOST,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
            EventSource.ARCHTICS-> {}
            EventSource.SPORTXR ->{
                view?.hideSendButton()
                view?.hideSellButton()
            }
        }

        // AE hides the sell button and its container whatever the source. Because this method runs
        // again at the end of each updateActionButtonsState, these hides are reapplied after every
        // state update.
        if (configManager.isAE()){
            view?.hideSellButton()
            view?.hideSellContainer()
        }
    }

    /**
     * Returns a copy of the CMS Prebuilt module with its activation status set according to
     * whether it must be shown or hidden.
     *
     *
     * @param prebuilt the module to evaluate.
     */
    override fun applyCMSModuleEligibility(prebuilt: CMSModule.Prebuilt): CMSModule.Prebuilt {
        val copiedCMSModule = when (prebuilt.type) {
            // Shown only for ARCHTICS events; the button is disabled when no ticket is available
            // for exchange.
            PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES -> {
                val activeModuleStatus = !isSeatUpgradesModuleDisabled()
                prebuilt.copy(shouldShowModule = activeModuleStatus, shouldDisableButton = !hasTicketsAvailableForSeatUpgrades)
            }

            PrebuiltType.HOST_SEAT_UPGRADES -> {
                // Only visibility changes for host upgrades; the button flag is left as it was.
                val activeModuleStatus = !isHostSeatUpgradesModuleDisabled()
                prebuilt.copy(shouldShowModule = activeModuleStatus)
            }

            else -> {
                // Other module types are returned as the same instance, not as a copy.
                prebuilt
            }
        }
        return copiedCMSModule
    }

    override fun enableRefreshTicketsView() {
        canRefreshTicketsView = true
    }

    override fun disableRefreshTicketsView() {
        canRefreshTicketsView = false
    }

    override fun handleRefreshTicketsView() {
        if (canRefreshTicketsView) {
            view?.refreshTicketsView()
        }
    }

    override fun handleSell() {
        val source = pagerModel.eventInfo.mSource
        // ARCHTICS goes to the dedicated resale flow. Every other source, null included, goes to
        // startResale, which can end without any view call.
        when (source) {
            null,
            EventSource.SPORTXR,
            EventSource.MICROFLEX,
            EventSource.HOST,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> startResale()
            EventSource.ARCHTICS -> view?.startNAMResale(eventId, source)
        }
    }

    override fun onTransferForSeriesOkay(){
        if (view != null) {
            view?.sendTickets(eventInfo.bulkTransferEnabled)
        }
    }

    override fun onMfaForTransferSuccess() {
        if(view == null) {
            return
        }

        // An earlier MFA error set this flag, so this success only clears it and sends nothing.
        // Without that earlier error, the send flow starts straight away.
        if (pagerModel.isTransferInProgress) {
            pagerModel.isTransferInProgress = false
        } else {
            displaySeriesDialogOrSendTickets(eventInfo.bulkTransferEnabled)
        }
    }

    override fun onMfaForTransferError(multiFactorAuthError: MFAErrorType) {
        // The error type is ignored; the flag alone makes the next MFA success skip sending.
        pagerModel.isTransferInProgress = true
    }

    override fun onMfaTransferInvalidDvtError() {
        pagerModel.isTransferInProgress = true
        view?.displayMfaForTransfer()
    }

    override fun updateAdapter(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentSelectedPosition: Int,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket?
    ) {
        if (view == null) {
            return
        }
        // The model decides which page to show after the list is replaced. The view is then
        // refilled and moved to that page in that order.
        val position = pagerModel.updateEventTicketsList(eventTickets, currentSelectedPosition, ticketToSelect)
        view?.populateEventList(pagerModel.allTickets)
        view?.setCurrentPageItem(position)
    }

    override fun handleTransfer(tickets: List<TicketUI>) {
        // The assign flow needs at least one ticket with AVAILABLE status; otherwise, or when the
        // event has assign disabled, startTransfer runs.
        val transferEnabled = tickets.any { it.status == TicketUI.Status.AVAILABLE }

        if (pagerModel.eventInfo.assignEnabled  && transferEnabled) {
            val eventUI = EventUI(
                pagerModel.eventId,
                pagerModel.eventName,
                pagerModel.eventInfo.mSource == EventSource.HOST,
                tickets.any { it.isGroupAdmin },
                tickets.any { it.shouldUseAlternateDependentMessage },
                configManager.isTransferEnabled,
                tickets,
                tickets.any { !it.assignToDependentEnabled },
            )

            // An assignment already in progress is edited together with the full ticket list
            // rather than started again.
            if (pagerModel.isAssignInProgress()) {
                view?.editAssign(eventUI, pagerModel.allTickets)
            } else {
                view?.startAssign(eventUI)
            }
        } else {
            startTransfer()
        }
    }

    override fun setSaleableTickets(saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        pagerModel.saleableTickets = saleableTickets
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        areTicketsLoading = isLoading
        // Recomputes the buttons using the last connectivity value that was stored.
        updateActionButtonsState(isConnected)
    }

    /**
     * invoked on experience button click
     * show experience on ticket bottom button bar if saleable tickets are available
     */
    override fun experienceBtnClick() {
        if (pagerModel.hasSaleableTickets)
            view?.showExperienceButtonBar()
    }

    /**
     * start Resale webView
     */
    override fun startResale() {
        // Requires the North America or Mexico region and no Archtics tickets; otherwise nothing
        // happens. All tickets are passed with both flags false, unlike the forced host web
        // transfer, which passes only transferable tickets with both flags true.
        if ((pagerModel.isNorthAmericaRegion() || pagerModel.isMxRegion()) && !pagerModel.hasArchticsTickets){
            view?.launchResaleWebView(eventId, pagerModel.eventInfo.mSource, allTickets, false, false)
        }
    }

    /**
     * start Transfer webview or mfaViews
     */
    override fun startTransfer() {
        if (view == null) return

        val lifecycleScope = this.lifecycleScope
        val mSource = pagerModel.eventInfo.mSource
        // The branches are checked in order: forced host web transfer, MFA for the source, forced
        // Archtics web transfer, then the default send. An Archtics source with MFA enabled
        // therefore takes the MFA path.
        if (mSource == EventSource.HOST && configManager.isForceHostWebTransfer) {
            view?.launchResaleWebView(
                eventId,
                pagerModel.eventInfo.mSource,
                pagerModel.transferableTickets,
                true,
                true
            )
        } else if (mSource != null && configManager.isMfaEnabledForSource(
                mSource
            ) && lifecycleScope != null) {
            // Progress is turned on before the coroutine starts and turned off in both outcomes of
            // the verifier callback.
            view?.setTransferButtonProgress(true)
            // Read before the launch; a null member id is passed to the verifier as an empty
            // string.
            val memberId = pagerModel.memberId
            lifecycleScope.launch {
                val mfaTokenVerifier = MFATokenVerifier()
                mfaTokenVerifier.verify(memberId.orEmpty()) { success ->
                    if (success) {
                        // The view is checked again inside the callback, since it can be detached
                        // while verification runs.
                        if (view != null) {
                            view?.setTransferButtonProgress(false)
                            displaySeriesDialogOrSendTickets(eventInfo.bulkTransferEnabled)
                        }
                    } else if (view != null) {
                        view?.setTransferButtonProgress(false)
                        view?.displayMfaForTransfer()
                    }
                }
            }
        } else if (mSource == EventSource.ARCHTICS
                && configManager.isForceArchticsWebTransfer) {
            view?.startNAMTransfer(eventId, mSource)
        } else {
            displaySeriesDialogOrSendTickets(eventInfo.bulkTransferEnabled)
        }
    }

    /**
     * invoked on more options button click
     * show more options on ticket bottom button bar if ticket actions are available
     */
    override fun onMoreOptionsTapped() {
        // Does nothing when the model has no ticket actions.
        if (pagerModel.hasTicketActions)
            view?.showMoreOptionsButtonBar()
    }

    override fun doSitWithFriendsTickets() {
        // This action and the two below it only close the experience bar.
        view?.hideExperienceButtonBar()
    }

    override fun doNotGoingTickets() {
        view?.hideExperienceButtonBar()
    }

    override fun doUpgradeTickets() {
        view?.hideExperienceButtonBar()
    }

    override fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction) {
        // The options bar is closed before the action URL is opened.
        view?.hideMoreOptionsButtonBar()
        view?.displayTicketActionActivity(ticketAction.url)
    }

    override fun updateActionButtonsState(isConnected: Boolean) {
        // Stored before the view check, so a later setTicketsLoading call uses this value even if
        // no view was attached now.
        this.isConnected = isConnected
        if (view == null) {
            return
        }

        //Transfer button state
        view?.setTransferButtonState(isTransferEnabledForTickets() && isConnected && !areTicketsLoading)

        //Sell button state
        if(pagerModel.sellButtonOverrideURL != null){
            view?.setupSeatGeekSellButton(pagerModel.sellButtonOverrideURL!!)
        } else {
            val isEnabledForSell = isSellEnabledForTickets() && isHostEventAndUSCAMXMarketplace() && !pagerModel.hasThirdParty
            val isEnabledForSaleableTickets = pagerModel.hasSaleableTickets

            // The host-marketplace path ignores connectivity and loading, but the saleable-tickets
            // path needs both to be favourable. Example: offline, with saleable tickets, on a
            // non-host event gives false.
            val enableSellButton = (
                    isEnabledForSell ||
                    (isEnabledForSaleableTickets &&
                    (isConnected && !areTicketsLoading))
            )
            view?.setSellButtonState(enableSellButton)
        }

        //Experience button state
        val isEnabledForExperience = pagerModel.hasSaleableTickets
        view?.setExperienceButtonState(isEnabledForExperience && isConnected && !areTicketsLoading)

        //More options button state
        val isEnabledForMoreOptions = isConnected
        view?.setMoreOptionsButtonState(isEnabledForMoreOptions && !areTicketsLoading)

        //Orders button state
        val showOrdersButton = configManager.isUK() || configManager.isIE() || configManager.isAustralia() || configManager.isNewZealand() || configManager.isMx() || configManager.isAE()
        view?.displayOrdersActionButton(showOrdersButton)
        val isEnabledForOrders = isConnected && showOrdersButton && pagerModel.orderDataList.isNotEmpty()
        view?.setOrdersButtonState(isEnabledForOrders)

        setSendSellButtonsVisibility()
    }

    override fun onHealthCheckMoreInfoTapped() {
        val healthCheck = pagerModel.healthCheck

        // Both the flag and a non-null health check are required before the dialog opens.
        if(pagerModel.hasHealthCheck && healthCheck != null) {
            view?.showHealthCheckDialog(healthCheck)
        }
    }

    fun displaySeriesDialogOrSendTickets(isBulkTransferEnabled: Boolean?) {
        // Series children get the series dialog instead of a direct send.
        if (pagerModel.eventInfo.isSeriesChild) {
            view?.displaySeriesDialog()
        } else {
            // A null bulk-transfer flag is treated as false.
            view?.sendTickets(isBulkTransferEnabled == true)
        }
    }

    override fun onTransferResaleDisabledLabelClicked() {
        view?.displayTransferResaleDisabledPopup(pagerModel.hasTransferableTickets, pagerModel.hasSaleableTickets)
    }

    override fun getPDFIntent(pdfUri: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(pdfUri, "application/pdf")
            // Gives the receiving app read access to the URI. NEW_TASK lets the intent start from
            // a non-activity context.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    override fun getPDFRequestFromDownloadManager(pdfUrl: String, sotcCookie : String): DownloadManager.Request{
        // The cookie is sent as a request header; the notification stays visible during the
        // download and after it completes.
        val request = DownloadManager.Request(Uri.parse(pdfUrl))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.addRequestHeader("Cookie",sotcCookie)
        request.setMimeType("application/pdf")
        request.allowScanningByMediaScanner()
        return request
    }

    override fun isSportsXR(): Boolean {
        return pagerModel.isSportsXR
    }
}
