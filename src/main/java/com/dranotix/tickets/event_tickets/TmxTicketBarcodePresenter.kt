/*
 * Drives a single ticket's barcode screen: it reads all state from the model and pushes display
 * calls to a view that may be null. start shows progress, then either the Super Bowl layout or the
 * heading, ticket body, seat data and customer data, and in both cases finishes with the entry
 * gate and seat suppression views. displayTicket takes the first matching case in this order:
 * identity entry (assign preview), deliverable service type, delayed ticket, then render status.
 * Available tickets reach handleTicketDisplay, which may fetch a device key off the main thread to
 * pick the RetVersion. Wallet actions choose save-to-phone or Google Wallet from the wallet JWT
 * and bindingRequired, and an assign sheet can intercept the click.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.Resources

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.BarcodeFormat
import com.dranotix.presence.DeviceKey
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.R
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

import java.util.Locale

/**
 * Every view call goes through getView()?, so any call made while no view is attached does
 * nothing. The only state this presenter changes is model.eventTicket, in updateTickets.
 */
class TmxTicketBarcodePresenter(
    private val model: TmxTicketBarcodeModel,
    private val configManager: ConfigManager,
    seatSuppressionLabels: SeatSupressionLabels,
    private val psdkBridge: PSDKBridge,
    private val addToWalletSheetProps: AddToWalletSheetProps,
) :
    BasePresenter<TmxTicketBarcodeContract.View?>(), TmxTicketBarcodeContract.Presenter,
    TicketsSdkKoinComponent {

    /**
     * Built on first access, which is the end of start. It receives the event ticket held by the
     * model at that moment, and updateTickets does not rebuild it.
     */
    private val seatSuppressionManager: SeatSupressionManager by lazy {
        SeatSupressionManager(
            configManager,
            model.eventTicket,
            seatSuppressionLabels,
        )
    }

    /**
     * Has three outcomes. If either id is missing, it returns a preview with every field null. If
     * the ids are present but assign is null, it returns a delivery-only preview. Otherwise it
     * maps the assign data to a full preview.
     */
    private fun createTicketPreview(
        assign: AssignSecureTicket?,
        eventTicket: TmxEventTicketsResponseBody.EventTicket,
        resources: Resources,
    ): TicketPreviewUI {
        if (assign == null ||
            eventTicket.mTicketId == null ||
            eventTicket.eventId == null
        ) {
            // Inside this guard with both ids present, the only possible cause is a null assign.
            return if (eventTicket.mTicketId == null ||
                eventTicket.eventId == null
            ) {
                TicketPreviewUI(
                    title = null,
                    subtitle = null,
                    viewTicketButtonCallback = null,
                    ticketDetailsButtonCallback = null,
                    manageTicketButtonCallback = null,
                )
            } else {
                createTicketPreviewUIWithoutAssign(eventTicket, resources)
            }
        }
        // The guard above returns whenever either id is null, so these !! assertions hold as long
        // as the fields are not changed between the two reads.
        val assignEntity = assign.mapToData(
            eventTicket.mTicketId!!, eventTicket.eventId!!, psdkBridge.getCurrentUser()
        )
        // A true alternateDependentMessage selects the guest wording; false selects the dependant
        // wording.
        val assignGenericText = if (model.alternateDependentMessage)
            resources.getString(R.string.tickets_assign_guest_generic)
        else resources.getString(R.string.tickets_assign_dependant_generic)
        return assignEntity.mapToUI(
            eventTicket.mOrderId,
            psdkBridge,
            navigation = null,
            assignEnabled = addToWalletSheetProps.isAssignEnabled,
            resources = resources,
            deliveryDate = eventTicket.delivery?.deliveryDate,
            isInDelayedStatus = eventTicket.isInDelayedStatus(),
            alternateDependentText = assignGenericText.replaceFirstChar {
                it.titlecase(
                    Locale.getDefault()
                )
            },
        )
    }

    /**
     * The subtitle is filled only when the ticket is in delayed status. Otherwise it is an empty
     * string, not null, and the preview has no title and no button callbacks.
     */
    private fun createTicketPreviewUIWithoutAssign(
        eventTicket: TmxEventTicketsResponseBody.EventTicket,
        resources: Resources,
    ): TicketPreviewUI {
        val deliveryDate = eventTicket.delivery?.deliveryDate
        val subtitle = StringBuilder()
        if (eventTicket.isInDelayedStatus()) {
            // With a delivery date, the date is reformatted with the pattern resource and placed
            // into the delayed subtitle. With a null or empty date, the not-ready title is used.
            if (!deliveryDate.isNullOrEmpty()) {
                subtitle.append(
                    resources.getString(
                        R.string.tickets_delayed_subtitle,
                        psdkBridge.formatDateTimeToGivenPattern(
                            resources.getString(R.string.tickets_assign_subtitle_date_format_pattern),
                            deliveryDate
                        )
                    )
                )
            } else {
                subtitle.append(
                    resources.getString(
                        R.string.tickets_tickets_not_ready_title
                    )
                )
            }
        }
        return TicketPreviewUI(
            title = null,
            subtitle = subtitle.toString(),
            orderCode = if (!eventTicket.mOrderId.isNullOrEmpty()) eventTicket.mOrderId else null,
            viewTicketButtonCallback = null,
            ticketDetailsButtonCallback = null,
            manageTicketButtonCallback = null
        )
    }

    /**
     * A null argument does nothing, and each field is shown only when it is non-null.
     */
    private fun displayCustomerData(customerData: TMXCustomerData?) {
        customerData?.let { data ->
            if (data.customerReferenceNumber != null) {
                getView()?.displayCustomerReferenceNumber(data.customerReferenceNumber)
            }
            if (data.customerDisplayName != null) {
                getView()?.displayCustomerName(data.customerDisplayName?.getDisplayName())
            }
        }
    }

    /**
     * Restrictions are pushed only when both the seat data and its restrictions are non-null.
     */
    private fun displaySeatData(seatData: TMXSeatData?) {
        seatData?.let { data ->
            if (data.seatRestrictions != null) {
                getView()?.displaySeatRestrictions(data.seatRestrictions)
            }
        }
    }

    /**
     * Only the first matching branch runs. If none match, for example with a null renderStatus,
     * nothing is shown for the ticket body.
     */
    private suspend fun displayTicket(isDeviceConnected: Boolean, context: Context) {
        val eventTicket = this.model.eventTicket
        val assign = this.model.assign
        when {
            eventTicket.getIsIdentityEntry() -> {
                val resources = context.resources
                val ticketPreview = createTicketPreview(
                    assign,
                    eventTicket,
                    resources,
                )
                getView()?.displayAssignTicket(ticketPreview, getBarcodeUrl())
            }

            // "NONE" and "UNKNOWN" are excluded case-insensitively, so a value such as "none"
            // falls through to the later checks. Any other non-null value shows the deliverable
            // view with the flag false.
            this.model.deliveryServiceType != null &&
                    !this.model.deliveryServiceType.equals("NONE", true) &&
                    !this.model.deliveryServiceType.equals("UNKNOWN", true) -> {
                getView()?.displayDeliverableTicket(this.model.deliveryServiceType, false)
            }

            this.model.isTicketDelayed -> {
                getView()?.displayDelayedTicket()
            }

            // Render status values other than the two below display nothing. "NOT AVAILABLE" while
            // connected also displays nothing.
            this.model.renderStatus != null -> {
                when {
                    this.model.renderStatus.equals("AVAILABLE", true) -> {
                        handleTicketDisplay(context)
                    }

                    // offline, the ticket is shown if the entry or the barcode Url is present
                    this.model.renderStatus.equals(
                        "NOT AVAILABLE",
                        ignoreCase = true,
                    ) && !isDeviceConnected &&
                            (this.model.appropriateBarcodeNumber.isNullOrEmpty().not() ||
                                    this.model.barcodeUrl.isNullOrEmpty().not()) -> {
                        handleTicketDisplay(context)
                    }
                }
            }
        }
    }

    /**
     * Both wallet checks need a non-empty JWT, and bindingRequired decides which one is true, so
     * at most one of them holds.
     */
    override fun canDisplayGoogleWallet(): Boolean {
        return this.model.androidWalletJwt.isNullOrEmpty()
            .not() && this.model.bindingRequired
    }

    override fun canDisplaySaveToPhone(): Boolean {
        return this.model.androidWalletJwt.isNullOrEmpty()
            .not() && this.model.bindingRequired.not()
    }

    /**
     * Save-to-phone is checked first. With an empty JWT, both checks fail and the call does
     * nothing.
     */
    override fun addAllTicketsToWallet() {
        if (canDisplaySaveToPhone()) {
            getView()?.displayAndroidPay(
                this.model.saveToAndroidPayUrl,
                this.model.eventTicket.mEventId,
            )
        } else if (canDisplayGoogleWallet()) {
            getView()?.displayGoogleWallet(
                this.model.saveToAndroidPayUrl,
                this.model.eventTicket,
            )
        }
    }

    /**
     * Only PDF_417 keeps its format; every other source format becomes AZTEC.
     */
    fun getBarcodeFormat(barcodeFormat: TmxEventTicketsResponseBody.Delivery.BarcodeFormat): BarcodeFormat {
        return when (barcodeFormat) {
            TmxEventTicketsResponseBody.Delivery.BarcodeFormat.PDF_417 -> BarcodeFormat.PDF_417
            else -> BarcodeFormat.AZTEC
        }
    }

    private fun getBarcodeUrl(): String? {
        return this.model.eventTicket.getIdentityEntryInfoUrl()
    }

    override fun getEventId(): String? {
        return this.model.eventTicket.eventId
    }

    override fun getTicketId(): String? {
        return this.model.eventTicket.mTicketId
    }

    /**
     * Colours are applied only when the view supports colorization, wayFinding exists and its
     * colors are non-null. Each active shade is passed on as is and may be null.
     */
    override fun handleLiveNationColorization() {
        val hostV3Branding = this.model.hostV3Branding
        val wayFinding = hostV3Branding?.wayFinding
        getView()?.let { view ->
            if (view.isAppSupportingColorization() && wayFinding != null) {
                wayFinding.colors?.let {
                    getView()?.applyLiveNationColorization(
                        it.background?.active,
                        it.label?.active,
                        it.foreground?.active,
                    )
                }
            }
        }
    }

    /**
     * SIGNED delivery tries a device key lookup. A found key gives SignedAndEncrypted; a missing
     * key, a failed lookup or missing authentication, auth source or event id gives Encrypted,
     * using the same barcode format. SUPPRESSED gives Suppressed, and any other value, including a
     * null delivery, gives Default.
     */
    private suspend fun getRetVersion(context: Context): RetVersion {
        return when (this.model.eventTicket.delivery?.retVersion) {
            TmxEventTicketsResponseBody.Delivery.RetVersion.SIGNED -> {
                val authentication = TicketsSDKSingleton.getTMAuthentication()
                val authSource = this.model.ticketSource?.toAuthSource()
                // The event id is only tested for null here; it is not passed to the lookup.
                val eventId = getEventId()
                if (authentication != null && authSource != null && eventId != null) {
                    // The key lookup runs on the IO dispatcher, and the value of the inner when
                    // becomes the result of withContext.
                    withContext(Dispatchers.IO) {
                        val deviceKeyResult =
                            authentication.findDeviceKey(context, authSource, context.packageName)
                        // The branches cover Success and the three error results; each error leads
                        // to the same Encrypted fallback.
                        when (deviceKeyResult) {
                            is BaseResult.Success -> {
                                val deviceKey = deviceKeyResult.value
                                if (deviceKey != null) {
                                    RetVersion.SignedAndEncrypted(
                                        DeviceKey(
                                            deviceKey.deviceKeyId,
                                            deviceKey.signatureAlgorithmName.algorithmName
                                        ), getBarcodeFormat(model.barcodeFormat)
                                    )
                                } else {
                                    Timber.d(
                                        "[EmptyAssertion] Barcode display - device key not available, using fallback"
                                    )
                                    RetVersion.Encrypted(getBarcodeFormat(model.barcodeFormat))
                                }
                            }

                            is BaseResult.GenericError,
                            is BaseResult.NetworkError,
                            is BaseResult.SpecificError -> {
                                Timber.d(
                                    "[EmptyAssertion] Barcode display - device key retrieval failed, using fallback"
                                )
                                RetVersion.Encrypted(getBarcodeFormat(model.barcodeFormat))
                            }
                        }
                    }
                } else {
                    Timber.d("[EmptyAssertion] Barcode display - authentication not available, using fallback")
                    RetVersion.Encrypted(getBarcodeFormat(this.model.barcodeFormat))
                }
            }

            TmxEventTicketsResponseBody.Delivery.RetVersion.SUPPRESSED -> {
                RetVersion.Suppressed
            }

            else -> {
                RetVersion.Default
            }
        }
    }

    /**
     * If the assign sheet is presented instead, the wallet is not opened for this click.
     */
    override fun saveToAndroidPayClicked() {
        if (!handleAddToWalletClick()) {
            getView()?.displayAndroidPay(
                this.model.saveToAndroidPayUrl,
                this.model.eventTicket.mEventId,
            )
        }
    }

    override fun saveToGoogleWalletClicked() {
        if (!handleAddToWalletClick()) {
            getView()?.displayGoogleWallet(
                this.model.saveToAndroidPayUrl,
                this.model.eventTicket,
            )
        }
    }

    /**
     * Returns true only after presenting the sheet. That requires the assign messaging not to be
     * disabled, assign to be enabled and the ticket's assign to mark the user as sender; a null
     * assign gives false.
     */
    private fun handleAddToWalletClick(): Boolean {
        return if (!addToWalletSheetProps.disableAddToWalletAssignMessaging &&
            addToWalletSheetProps.isAssignEnabled &&
            this.model.eventTicket.getAssign()?.isSender == true
        ) {
            getView()?.presentAddingToWalletSheet()
            true
        } else {
            false
        }
    }

    /**
     * A ticket with no barcode but with a wallet JWT and one of the four segment types gets the
     * secured entry view with no number, the flag false and Default, skipping the device key
     * lookup. Every other ticket gets its barcode number, a third-party flag and the resolved
     * RetVersion.
     */
    private suspend fun handleTicketDisplay(
        context: Context,
    ) {
        val barcode = this.model.barcode
        val androidWalletJwt = this.model.androidWalletJwt
        // These segment type comparisons are case-sensitive, while the screen-capture check below
        // ignores case.
        if (barcode.isNullOrEmpty() &&
            !androidWalletJwt.isNullOrEmpty() &&
            (this.model.segmentType == "NFC_ROTATING_SYMBOLOGY" ||
                    this.model.segmentType == "NFC" ||
                    this.model.segmentType == "ROTATING_SYMBOLOGY" ||
                    this.model.segmentType == "BARCODE")
        ) {
            getView()?.displaySecuredEntryView(
                null,
                false,
                RetVersion.Default,
            )
        } else {
            getView()?.displaySecuredEntryView(
                this.model.appropriateBarcodeNumber,
                this.model.ticketSource == EventSource.THIRD_PARTY,
                getRetVersion(context),
            )
        }
        // The wallet buttons are updated after either entry view, and at most one of them is
        // enabled.
        getView()?.displaySaveToPhoneButton(canDisplaySaveToPhone())
        getView()?.displayGoogleWalletButton(canDisplayGoogleWallet())
        // Screen capture is disabled for every segment type except "BARCODE", in any case, and
        // also when the segment type is null.
        if ("BARCODE".equals(this.model.segmentType, true).not()) {
            getView()?.disableScreenCapture()
        }
    }

    /**
     * The progress indicator is turned on before and off after the ticket content, so it stays
     * visible while displayTicket suspends for a device key lookup. The Super Bowl path skips
     * displayTicket, the seat data and the customer data entirely.
     */
    override suspend fun start(isDeviceConnected: Boolean, context: Context) {
        val resources = context.resources
        getView()?.showProgress(true)
        if (this.model.isForTheSuperbowl) {
            getView()?.displaySuperBowlTicket(
                this.model.sectionInfo,
                this.model.rowInfo,
                this.model.seatInfo,
                this.model.delivery,
            )
        } else {
            getView()?.displayTicketHeading(this.model.getTicketHeading(resources))
            displayTicket(isDeviceConnected, context)
            displaySeatData(this.model.getSeatData(resources))
            displayCustomerData(this.model.customerData)
        }
        getView()?.showProgress(false)
        if (!this.model.entryGate.isNullOrEmpty()) {
            getView()?.displayEntryGate(this.model.entryGate)
        }
        // The first call here constructs the lazy seat suppression manager.
        getView()?.displaySeatSupressionViews(
            this.seatSuppressionManager.invoke(),
        )
    }

    /**
     * Does nothing when the available tickets are null or empty.
     */
    override fun startAssignFlow() {
        if (!addToWalletSheetProps.availableTickets.isNullOrEmpty()) {
            this.getView()?.startAssign()
        }
    }

    /**
     * Replaces the model's ticket and reruns only the ticket body, passing true for connectivity,
     * so the offline "NOT AVAILABLE" case never matches. The heading, seat data, customer data and
     * the existing seat suppression manager are not refreshed.
     */
    override suspend fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket, context: Context) {
        this.model.eventTicket = eventTicket
        displayTicket(true, context)
    }
}
