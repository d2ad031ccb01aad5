/*
 * Shows one ticket as a fragment whose arguments carry the ticket, its event, its pager position
 * and the loading flag. In onCreate it rebuilds a model and a TmxSingleTicketPresenter from those
 * arguments. In onViewCreated it binds the buttons, listens for loading broadcasts and starts the
 * presenter. From then on the presenter drives the page through the View and VariantView
 * callbacks. Each ticket state is painted into one shared area made of a title, a message, one
 * action button and a frame. showStateTexts clears that area, and showStateAction or showStateView
 * fill it in afterwards. The binding exists only between onCreateView and onDestroyView, so every
 * callback that touches views must arrive inside that window.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.common.TmxNotificationInfoView.NotificationInfoState
import com.dranotix.tickets.databinding.TicketsFragmentSingleTicketBinding
import com.dranotix.tickets.databinding.TicketsTicketsDelayedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAssignInfoBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableWithDeliveryBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.PromoterBranding
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.transfer.CancelTransferViewModelListener
import com.dranotix.tickets.transfer.TmxCancelTransferView
import com.dranotix.tickets.resale.TmxCancelResaleView
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.event_tickets.installments.PendingInstallmentsView
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import androidx.compose.ui.platform.ComposeView
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject

/**
 * One ticket's page in the tickets pager (TmxTicketsPagerAdapter builds one per ticket through
 * newInstance). TmxSingleTicketPresenter picks the ticket's state; this page draws it: the branded
 * header, section/row/seat, the state's title and message, the state view in its frame (view
 * ticket, delayed, delivery, assign), and the transfer and posting buttons. Barcodes, ticket details
 * and resale screens are opened through the pager that hosts the page; wallet saves through the
 * screen's AndroidPayCallback. Written from the presenter's and the pager's calls.
 */
internal class TmxSingleTicketView :
    Fragment(),
    TmxSingleTicketContract.View,
    TmxSingleTicketVariantView,
    TicketsSdkKoinComponent {

    /** The tickets screen saves a ticket to the phone's wallet from the given save URL. */
    interface AndroidPayCallback {
        /**
         * Implemented by the host activity; showUrl casts the activity to this and does nothing
         * when the activity does not implement it.
         */
        fun onSaveToPhoneTapped(eventTicket: EventTicket, url: String)
    }

    /** The tickets list signs in to Google before a wallet save that needs it. */
    interface GoogleWalletCallback {
        fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String)
    }

    companion object {
        /**
         * newInstance writes these keys and onCreate reads them back, so a key renamed in only one
         * place makes onCreate throw, or read a default.
         */
        private const val ARG_POSITION = "single_ticket_position"
        private const val ARG_TICKET = "single_ticket_info"
        private const val ARG_LOADING = "single_ticket_are_tickets_loading"
        private const val ARG_EVENT = "single_ticket_event_info"
        private const val ARG_DEVICE_BINDING_FAILED = "single_ticket_device_binding_failed"
        /**
         * The action and the boolean extra that loadingReceiver is registered for; a broadcast
         * without the extra reads as not loading.
         */
        private const val LOADING_ACTION = "is_loading_action"
        private const val LOADING_EXTRA = "is_loading"

        /**
         * The ticket is stored as Serializable and the event as Parcelable in the arguments
         * Bundle. The fragment manager keeps the arguments across recreation, so onCreate can
         * always rebuild the model from them.
         */
        fun newInstance(
            position: Int,
            ticket: EventTicket,
            isLoading: Boolean,
            eventInfo: TmxEventListModel.EventInfo,
            didDeviceBindingFailDueToTooManyBindings: Boolean
        ): TmxSingleTicketView = TmxSingleTicketView().apply {
            arguments = Bundle().apply {
                putInt(ARG_POSITION, position)
                putSerializable(ARG_TICKET, ticket)
                putBoolean(ARG_LOADING, isLoading)
                putParcelable(ARG_EVENT, eventInfo)
                putBoolean(ARG_DEVICE_BINDING_FAILED, didDeviceBindingFailDueToTooManyBindings)
            }
        }
    }

    /**
     * The page is its own variant view, so helpers that hold only TmxSingleTicketVariantView reach
     * the fragment through this.
     */
    override val singleTicketView: TmxSingleTicketView
        get() = this
    /**
     * Resolved lazily from Koin on first access.
     */
    override val psdkBridge: PSDKBridge by inject()
    /**
     * Scoped to the activity, so every ticket page in the pager shares one
     * CancelTransferViewModel.
     */
    private val cancelTransferViewModel: CancelTransferViewModel by activityViewModel()

    /**
     * Both are set in onCreate; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: TmxSingleTicketModel
    lateinit var mPresenter: TmxSingleTicketPresenter

    private var _binding: TicketsFragmentSingleTicketBinding? = null
    /**
     * Throws a NullPointerException outside the view's lifetime, which is why each view callback
     * must come between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Built with the fragment rather than when the MFA screen is needed. A successful MFA hands
     * control back to the presenter's onMFASuccessForBarcode.
     */
    private val mfaLauncher = MFAActivityResultLauncher(this, { mPresenter.onMFASuccessForBarcode() })

    // The pager tells every page when the tickets start or stop loading.
    private val loadingReceiver = object : BroadcastReceiver() {
        // Passes the new loading flag, false when absent, together with the current connectivity.
        // The receiver is registered only while the view exists, so mPresenter is always set here.
        override fun onReceive(context: Context, intent: Intent) {
            mPresenter.onLoadingChanged(
                intent.getBooleanExtra(LOADING_EXTRA, false),
                TmxNetworkUtil.isDeviceConnected()
            )
        }
    }

    /**
     * Null when the page's parent fragment is not a TmxTicketsPagerView. The barcode, details and
     * cancel-posting calls then do nothing.
     */
    private val pagerView: TmxTicketsPagerView?
        get() = parentFragment as? TmxTicketsPagerView

    /**
     * The class-typed Bundle getters exist from API 33. Older releases use the deprecated untyped
     * ones, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing or wrong-typed ticket throws at once, instead of leaving a page with no
        // ticket.
        val ticket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ARG_TICKET, EventTicket::class.java)
        } else {
            args.getSerializable(ARG_TICKET) as? EventTicket
        } ?: throw IllegalStateException("A ticket page needs its ticket")
        val eventInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARG_EVENT, TmxEventListModel.EventInfo::class.java)
        } else {
            args.getParcelable(ARG_EVENT)
        } ?: throw IllegalStateException("A ticket page needs its event")
        // filesDir is also the directory displayIntentChooser reads the downloaded PDF from, so
        // the two must stay the same.
        model = TmxSingleTicketModel(
            requireContext().filesDir,
            TmxNetworkUtil.initializeRequestQueue(requireContext()),
            args.getInt(ARG_POSITION),
            args.getBoolean(ARG_LOADING),
            ticket,
            UserInfoManager.getInstance(),
            eventInfo
        )
        // The presenter receives this view now and again through setView in onViewCreated, after
        // the binding exists.
        mPresenter = TmxSingleTicketPresenter(
            model,
            ConfigManager.getInstance(),
            this,
            ViewSeatLabels(this),
            args.getBoolean(ARG_DEVICE_BINDING_FAILED)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        _binding = TicketsFragmentSingleTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setView comes before the listeners and start, so the presenter's first calls already
        // reach this view.
        mPresenter.setView(this)
        with(binding) {
            ticketsSectionRowSeat.ticketsIbInfoIcon.setOnClickListener { mPresenter.ticketInfoIconTapped() }
            ticketsBtnTicketDetails.setOnClickListener { mPresenter.ticketDetailsTapped() }
            ticketsBtnCancelTransfer.setOnClickListener { mPresenter.cancelTransferTapped() }
            ticketsBtnEditPosting.setOnClickListener { mPresenter.editPostedTicketTapped() }
            ticketsBtnCancelPosting.setOnClickListener { mPresenter.cancelPostedTicketTapped() }
            // One button serves two flows; the presenter decides at tap time between the
            // manage-listings page and the single posting.
            ticketsBtnManagePosting.setOnClickListener {
                if (mPresenter.showOnlyManageListingButton()) {
                    mPresenter.manageListingsTapped()
                } else {
                    mPresenter.managePostedTicketTapped()
                }
            }
        }
        // Registered before start, so a loading change broadcast after start still reaches the
        // presenter.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loadingReceiver, IntentFilter(LOADING_ACTION))
        mPresenter.start(TmxNetworkUtil.isDeviceConnected())
    }

    /**
     * The receiver is removed and the presenter detached before the binding is cleared. This way
     * no broadcast or presenter call can reach a view that is gone.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loadingReceiver)
        mPresenter.detach()
        _binding = null
        super.onDestroyView()
    }

    // region: what the presenter shows

    override fun applyBranding(ticketInfo: EventTicket) {
        binding.ticketsBrandingTicketImage.visibility = View.VISIBLE
    }

    /**
     * post defers the check until the seat text has been laid out. Before that its layout is null
     * and the check is skipped. If the last line is cut short with an ellipsis, maxLines only ever
     * rises to 2 and is never lowered again.
     */
    override fun checkIfSeatRangeFits() {
        // A seat range too long for the seat column moves under the section and row.
        with(binding.ticketsSectionRowSeat) {
            ticketsDescLeftBarSeat.post {
                val layout = ticketsDescLeftBarSeat.layout ?: return@post
                if (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                    ticketsDescLeftBarSeat.maxLines = 2
                }
            }
        }
    }

    override fun displayBarcodedTicket(position: Int, ticketInfo: EventTicket) {
        // The second argument is false here and true only on the Superbowl path below.
        pagerView?.barcodeSelected(position, false, ticketInfo)
    }

    override fun displayTicketsForSuperbowl(position: Int, ticketInfo: EventTicket) {
        pagerView?.barcodeSelected(position, true, ticketInfo)
    }

    override fun displayTicketDetails(ticketInfo: EventTicket) {
        // The position comes from the presenter, not from the caller, so the details open on this
        // page's own ticket.
        pagerView?.barcodeSelected(mPresenter.getPosition(), false, ticketInfo)
    }

    /**
     * Starts TmxThirdPartyTicketInfoView with the state and the delivery data as intent extras.
     */
    override fun displayTicketInfo(ticketInfo: EventTicket) {
        // The third-party order's state page: which state, the delivery kind and its texts.
        val state = when {
            ticketInfo.mOrderStatus.equals("COMPLETED", true) -> NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED
            ticketInfo.mOrderStatus.equals("CONFIRMED", true) -> NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED
            else -> NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION
        }
        startActivity(Intent(requireContext(), TmxThirdPartyTicketInfoView::class.java).apply {
            putExtra(TmxNotificationInfoView.NOTIFICATION_INFO_STATE, state)
            putExtra(TmxNotificationInfoView.NOTIFICATION_INFO_3PE_IS_UPS, model.isUPS())
            putExtra(TmxNotificationInfoView.NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, model.isFlashSeats())
            putExtra(TmxNotificationInfoView.NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER, model.isMobileTransfer())
            putExtra(TmxNotificationInfoView.NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER, ticketInfo.mDelivery?.mUPSTrackingNumber)
            putExtra(TmxNotificationInfoView.NOTIFICATION_INFO_DETAILS_TEXT, ticketInfo.mDelivery?.displayMessage)
            putExtra(TmxNotificationInfoView.NOTIFICATION_INFO_EVENT_SOURCE, model.getTicketSource())
        })
    }

    // The native cancel (the presenter's cancelPostingNative): the listing's cancel dialog deletes the posting and
    // tells the pager, which reloads the tickets once it is gone.
    override fun displayCancelPostedTicket(ticketInfo: EventTicket) {
        // Without a hosting pager no dialog opens. The pager is the dialog's listener.
        val pager = pagerView ?: return
        val dialog = TmxCancelResaleView.newInstance(ticketInfo)
        dialog.show(parentFragmentManager, "cancel_resale")
        dialog.setListener(pager)
    }

    /**
     * Opens TmxCancelTransferView with the transfer, order and event ids in its arguments.
     */
    override fun displayCancelTransferForTicket(ticketInfo: EventTicket) {
        val args = Bundle().apply {
            putString("transfer_id", ticketInfo.mTransferId)
            putString("order_id", ticketInfo.mOrderId)
            // A ticket whose source is null counts as a host ticket.
            putBoolean("is_host_ticket", (model.getTicketSource() ?: EventSource.HOST) == EventSource.HOST)
            putBoolean("is_streaming_event", ticketInfo.mStreamingEvent)
            putString("event_id", model.getEventInfo().mEventId)
            putString("event_code", ticketInfo.mEventCode)
            putString("encoded_order_id", ticketInfo.mEncodedOrderId)
        }
        TmxCancelTransferView.newInstance(args).apply {
            // The listener ties the shared CancelTransferViewModel to this ticket's id, so the
            // cancel result is reported for the right ticket.
            setListener(CancelTransferViewModelListener(cancelTransferViewModel, ticketInfo.mTicketId))
        }.show(parentFragmentManager, "cancel_transfer")
    }

    override fun displayDownloadError() {
        Toast.makeText(requireContext(), R.string.tickets_single_ticket_download_error, Toast.LENGTH_SHORT).show()
    }

    override fun displayFlashSeatsTickets(ticketInfo: EventTicket) {
        openUrl(ticketInfo.mDelivery?.mThirdPartyUrl)
    }

    override fun displayParkwhizTickets(ticketInfo: EventTicket) {
        openUrl(ticketInfo.mDelivery?.mThirdPartyUrl)
    }

    override fun displayUPSTrackPackage(ticketInfo: EventTicket) {
        // An absent or blank tracking number opens nothing.
        ticketInfo.mDelivery?.mUPSTrackingNumber?.takeIf { it.isNotBlank() }?.let {
            TmxWebUriHelper.openWebUriExternal(requireContext(), "https://www.ups.com/track?tracknum=$it")
        }
    }

    override fun displayInfoIcon(isVisible: Boolean) {
        with(binding.ticketsSectionRowSeat) {
            // The info icon and the seat text swap places; one is always GONE while the other is
            // VISIBLE.
            ticketsIbInfoIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
            ticketsDescLeftBarSeat.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }

    override fun displayIntentChooser(fileName: String) {
        // The PDF must already sit in filesDir under fileName, where the download placed it.
        val file = File(requireContext().filesDir, fileName)
        // FileProvider requires the authority to match a provider declared by the app, here the
        // package name plus TMX_PDF_PROVIDER_NAME. A file outside that provider's paths makes
        // getUriForFile throw IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + "." + TmxSingleTicketPresenter.TMX_PDF_PROVIDER_NAME,
            file
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // Without this grant the chosen viewer app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A null title uses the system's default chooser heading.
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Shows the progress bar, fixes the file name to TEMP_PDF_FILE_NAME plus ".pdf", then hands
     * the download to the model. The presenter is passed as both of the model's callbacks.
     */
    override fun displayIntentPDF(url: String) {
        showDownloadingProgress(true)
        model.setDownloadFileName(TmxSingleTicketPresenter.TEMP_PDF_FILE_NAME + ".pdf")
        model.downloadThirdPartyTicket(url, mPresenter, mPresenter)
    }

    override fun displayNoInfoTicketHeader() {
        // The no-info header replaces the whole section/row/seat block.
        binding.ticketsTvNoInfoHeader.visibility = View.VISIBLE
        binding.ticketsSectionRowSeat.root.visibility = View.GONE
    }

    override fun displaySeatInfo(seatInfo: String) {
        with(binding.ticketsSectionRowSeat) {
            ticketsDescLeftBarSeat.text = seatInfo
            ticketsDescLeftBarSeat.visibility = View.VISIBLE
        }
    }

    /**
     * A null data hides both banners and all three columns. The side label uses INVISIBLE rather
     * than GONE, so it keeps its space in the layout. When sectionAsGATitleForBarcode is present,
     * its title and value fill the right column and the row and seat columns are hidden. For
     * example, general admission shows just one labelled value.
     */
    override fun displaySeatSupressionViews(data: SeatSupression?) {
        with(binding.ticketsSectionRowSeat) {
            ticketsSeatType.visibility =
                if (data?.specialCase?.showGAFullWidthBanner == true) View.VISIBLE else View.GONE
            ticketsGeneralAdmissionLabel.visibility =
                if (data?.specialCase?.showGASideBanner == true) View.VISIBLE else View.INVISIBLE
            val sectionAsGA = data?.specialCase?.sectionAsGATitleForBarcode
            if (sectionAsGA != null) {
                setupLabel(ticketsTitleRightBar, sectionAsGA.title)
                setupLabel(ticketsDescRightBarSection, sectionAsGA.value)
                ticketsTitleCenterBar.visibility = View.GONE
                ticketsDescCenterBarRow.visibility = View.GONE
                ticketsTitleLeftBar.visibility = View.GONE
                ticketsDescLeftBarSeat.visibility = View.GONE
            } else {
                setupLabel(ticketsTitleRightBar, data?.section?.title)
                setupLabel(ticketsDescRightBarSection, data?.section?.value)
                setupLabel(ticketsTitleCenterBar, data?.row?.title)
                setupLabel(ticketsDescCenterBarRow, data?.row?.value)
                setupLabel(ticketsTitleLeftBar, data?.seat?.title)
                setupLabel(ticketsDescLeftBarSeat, data?.seat?.value)
            }
        }
    }

    /**
     * Sets only the text; the visibility of both fields stays as earlier calls left it.
     */
    override fun displaySectionAndRow(section: String?, row: String?) {
        with(binding.ticketsSectionRowSeat) {
            ticketsDescRightBarSection.text = section
            ticketsDescCenterBarRow.text = row
        }
    }

    override fun displayTicketImageData(ticketImageData: TicketImageData) {
        binding.ticketsBrandingTicketImage.init(ticketImageData)
    }

    override fun displayTmxToast() {
        Toast.makeText(requireContext(), R.string.tickets_single_ticket_no_pdf, Toast.LENGTH_SHORT).show()
    }

    override fun displayVerifiedLogo(isThirdPartyResale: Boolean) {
        binding.ticketsIvVerifiedLogo.visibility = if (isThirdPartyResale) View.VISIBLE else View.GONE
    }

    /**
     * After opening the cancel-posting page, tells the host activity which posting is being
     * cancelled, if that activity implements RequestTickets.
     */
    override fun launchCancelPostingWebView(eventId: String, postingId: String, source: EventSource?) {
        startActivity(NAMWebPageSettings(requireContext(), source).openWebWithCookie(eventId, postingId, NAMWebPageSettings.NAMFlow.CANCEL_POSTING))
        (activity as? TmxTicketsPagerView.RequestTickets)?.onCancelPostingStarted(postingId)
    }

    override fun launchEditListingWebView(eventId: String, postingId: String, source: EventSource?) {
        startActivity(NAMWebPageSettings(requireContext(), source).openWebWithCookie(eventId, postingId, NAMWebPageSettings.NAMFlow.EDIT_LISTING))
    }

    override fun launchLiveStream(url: String) {
        TmxWebUriHelper.openWebUriExternal(requireContext(), url)
    }

    /**
     * A non-blank url opens in a web view. Otherwise the sell flow opens with the event id and the
     * ticket's posting id, which may be null.
     */
    override fun launchManagePostingWebView(eventSource: EventSource, url: String?) {
        if (!url.isNullOrBlank()) {
            startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), url))
        } else {
            startActivity(
                NAMWebPageSettings(requireContext(), eventSource)
                    .openWebWithCookie(model.getEventInfo().mEventId, model.getTicketInfo().mPosting?.postingId, NAMWebPageSettings.NAMFlow.SELL)
            )
        }
    }

    override fun onAndroidPayPresenceError() {
        Toast.makeText(requireContext(), R.string.tickets_single_ticket_wallet_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Clears the title, message, action and frame, so none of them remain from an earlier state.
     */
    override fun setAvailableTicket() {
        showStateTexts(null, null)
    }

    override fun showDeviceLimitBottomSheetError(ticketId: String) {
        Toast.makeText(requireContext(), R.string.tickets_single_ticket_device_limit, Toast.LENGTH_LONG).show()
    }

    override fun showDownloadingProgress(isVisible: Boolean) {
        binding.ticketsPbSingleTicket.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Nothing opens when there is no member id, or when the builder returns no intent.
     */
    override fun showMFAForBarcode() {
        val memberId = model.getMemberId() ?: return
        MFAIntentBuilder(requireActivity(), memberId).build()?.let { mfaLauncher.launch(it) }
    }

    override fun showNoInternetDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tickets_single_ticket_no_internet)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showUrl(ticketInfo: EventTicket, url: String) {
        (activity as? AndroidPayCallback)?.onSaveToPhoneTapped(ticketInfo, url)
    }

    /**
     * Uses the same progress bar as the PDF download.
     */
    override fun showViewTicketLoadingProgressBar(isVisible: Boolean) {
        showDownloadingProgress(isVisible)
    }

    /**
     * The toggle methods below split each button's enabled state from its visibility; hidden
     * buttons use GONE and free their space.
     */
    override fun toggleCancelPostingAvailability(isEnabled: Boolean) {
        binding.ticketsBtnCancelPosting.isEnabled = isEnabled
    }

    override fun toggleCancelPostingVisibility(isVisible: Boolean) {
        binding.ticketsBtnCancelPosting.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun toggleCancelTransferAvailability(isEnabled: Boolean) {
        binding.ticketsBtnCancelTransfer.isEnabled = isEnabled
    }

    override fun toggleCancelTransferVisibility(isVisible: Boolean) {
        binding.ticketsBtnCancelTransfer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun toggleEditPostingAvailability(isEnabled: Boolean) {
        binding.ticketsBtnEditPosting.isEnabled = isEnabled
    }

    override fun toggleEditPostingVisibility(isVisible: Boolean) {
        binding.ticketsBtnEditPosting.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun toggleManagePostingAvailability(isEnabled: Boolean) {
        binding.ticketsBtnManagePosting.isEnabled = isEnabled
    }

    override fun toggleManagePostingVisibility(isVisible: Boolean) {
        binding.ticketsBtnManagePosting.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // endregion

    // region: the ticket states

    override fun displayThirdPartyFailedTicket(ticketInfo: EventTicket) {
        // The order id is the message, and no action button is shown.
        showStateTexts(getString(R.string.tickets_single_ticket_failed), ticketInfo.mOrderId)
    }

    override fun displayThirdPartyMobileTransferTicketCompleted(ticketInfo: EventTicket) {
        // Calls showStateTexts with the completed title and the mobile-transfer message, which is
        // built around a link string.
        showStateTexts(
            getString(R.string.tickets_single_ticket_completed),
            getString(
                R.string.tickets_third_party_mobile_transfer_completed_more_info_text,
                getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
            )
        )
    }

    /**
     * Like the failed state: the order id is the message and there is no action.
     */
    override fun displayThirdPartyRefundedTicket(ticketInfo: EventTicket) {
        showStateTexts(getString(R.string.tickets_single_ticket_refunded), ticketInfo.mOrderId)
    }

    override fun displayThirdPartyTicketCompletedFlashSeats(ticketInfo: EventTicket) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_completed),
            getString(
                R.string.tickets_third_party_ticket_notification_flash_seats_complete_text,
                getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1),
                getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
            )
        )
        // showStateAction must come after showStateTexts, because showStateTexts hides the action
        // button again.
        showStateAction(R.string.tickets_single_ticket_view_tickets) { mPresenter.viewFlashSeatsTapped() }
    }

    override fun displayThirdPartyTicketCompletedUPS(ticketInfo: EventTicket) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_completed),
            getString(
                R.string.tickets_third_party_ticket_notification_ups_complete_text,
                ticketInfo.mDelivery?.mUPSTrackingNumber ?: "-"
            )
        )
        showStateAction(R.string.tickets_single_ticket_track_package) { mPresenter.viewUPSTrackPackageTapped() }
    }

    /**
     * The same track-package action as the completed UPS state, with the delayed title.
     */
    override fun displayThirdPartyTicketDelayedUPS(ticketInfo: EventTicket) {
        showStateTexts(getString(R.string.tickets_single_ticket_delayed_ups), null)
        showStateAction(R.string.tickets_single_ticket_track_package) { mPresenter.viewUPSTrackPackageTapped() }
    }

    override fun displayThirdPartyTicketInProgress() {
        showStateTexts(getString(R.string.tickets_single_ticket_in_progress), null)
    }

    /**
     * The in-progress title plus a view-tickets action that goes through viewSuperbowlTapped.
     */
    override fun displayThirdPartyTicketInProgressSuperbowl(ticketInfo: EventTicket) {
        showStateTexts(getString(R.string.tickets_single_ticket_in_progress), null)
        showStateAction(R.string.tickets_single_ticket_view_tickets) { mPresenter.viewSuperbowlTapped() }
    }

    override fun displayThirdPartyTicketPDF() {
        showStateTexts(getString(R.string.tickets_single_ticket_completed), null)
        // The tap goes back to the presenter, which decides how the PDF is fetched.
        showStateAction(R.string.tickets_single_ticket_download_pdf) { mPresenter.downloadThirdPartyTicket() }
    }

    override fun displayThirdPartyTicketParkwhiz(ticketInfo: EventTicket) {
        showStateTexts(getString(R.string.tickets_single_ticket_third_party), null)
        showStateAction(R.string.tickets_single_ticket_view_tickets) { mPresenter.viewParkwhizTapped() }
    }

    /**
     * For example, seatQuantity 2 with month and day null formats the ready-by message as 2 with
     * two empty strings.
     */
    override fun displayThirdPartyTicketReadyBy(seatQuantity: Int, month: String?, day: String?) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_in_progress),
            getString(R.string.tickets_single_ticket_ready_by, seatQuantity, month.orEmpty(), day.orEmpty())
        )
    }

    /**
     * The completed title plus the same Superbowl action as the in-progress state.
     */
    override fun displayThirdPartyTicketSuperbowl(ticketInfo: EventTicket) {
        showStateTexts(getString(R.string.tickets_single_ticket_completed), null)
        showStateAction(R.string.tickets_single_ticket_view_tickets) { mPresenter.viewSuperbowlTapped() }
    }

    /**
     * Starts InstallmentsWebViewActivity with the given url.
     */
    override fun launchInstallmentsWebView(url: String, source: EventSource?) {
        startActivity(InstallmentsWebViewActivity.newInstance(requireContext(), url))
    }

    override fun loadAssignState(
        ticketInfo: EventTicket,
        orderId: String?,
        eventId: String,
        eventName: String,
        source: EventSource?,
        assignSecureTicketData: AssignEntity,
        assignEnabled: Boolean,
        isAttended: Boolean
    ) {
        // Clears the texts, the action and the frame before the assign card is built.
        showStateTexts(null, null)
        // Inflated without attaching; showStateView adds the card to the frame afterwards.
        val assignBinding = TicketsViewTicketAssignInfoBinding.inflate(layoutInflater, binding.ticketsFlTicketState, false)
        assignBinding.ticketsTvAssignTitle.text = getString(R.string.tickets_single_ticket_assigned)
        // A null orderId leaves the order line empty.
        assignBinding.ticketsTvAssignOrderNumber.text = orderId?.let { getString(R.string.tickets_single_ticket_order_ids, it) }
        assignBinding.ticketsImgScannedIndicator.visibility = if (isAttended) View.VISIBLE else View.GONE
        assignBinding.ticketsTvScannedIndicator.visibility = if (isAttended) View.VISIBLE else View.GONE
        assignBinding.ticketsBtnAssignViewBarcode.setOnClickListener {
            // The launch is tied to the view's lifecycle, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { mPresenter.viewBarcodeTapped() }
        }
        assignBinding.ticketsBtnAssignViewDetails.setOnClickListener { mPresenter.ticketDetailsTapped() }
        assignBinding.ticketBtnAssignManage.visibility = if (assignEnabled) View.VISIBLE else View.GONE
        showStateView(assignBinding.root)
    }

    /**
     * Builds the view-ticket card and swaps it into the frame.
     */
    override fun setupAvailableTicket(entryGate: String?, delivery: Delivery?, isAttended: Boolean) {
        // Unlike most states, this leaves the title, message and action as they are and replaces
        // only the frame.
        val available = TicketsViewTicketAvailableBinding.inflate(layoutInflater, binding.ticketsFlTicketState, false)
        // A null or blank gate leaves the entry text empty.
        available.ticketsTvEntryDescription.text = entryGate?.takeIf { it.isNotBlank() }?.let { getString(R.string.tickets_single_ticket_gate, it) }
        available.ticketsScannedIndicatorImage.visibility = if (isAttended) View.VISIBLE else View.GONE
        available.ticketsScannedIndicatorText.visibility = if (isAttended) View.VISIBLE else View.GONE
        available.ticketsViewBarcodeId.setOnClickListener {
            // The button is disabled before the launch, so a second tap cannot start a second
            // barcode request while the first is still running.
            available.ticketsViewBarcodeId.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch { enableAvailableTicketBarcode(available) }
        }
        showStateView(available.root)
    }

    /**
     * The delivery card shows the delivery service type, or an empty string when it is null.
     */
    override fun setupAvailableTicketForDeliveryType(entryGate: String?, deliveryServiceType: String?) {
        val delivery = TicketsViewTicketAvailableWithDeliveryBinding.inflate(layoutInflater, binding.ticketsFlTicketState, false)
        delivery.ticketsTvEntryDescription.text = entryGate?.takeIf { it.isNotBlank() }?.let { getString(R.string.tickets_single_ticket_gate, it) }
        delivery.ticketsBtnCombinedViewNonMobileDeliveryTextType.text =
            getString(R.string.tickets_single_ticket_delivery, deliveryServiceType.orEmpty())
        delivery.ticketsBtnCombinedViewDeliveryButton.setOnClickListener {
            // Disabled before the launch for the same reason as the view-ticket button.
            delivery.ticketsBtnCombinedViewDeliveryButton.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch { enableDeliveryTicketBarcode(delivery) }
        }
        showStateView(delivery.root)
    }

    /**
     * For example, a countDownDuration of 5,400,000 ms shows "1h 30m" in the available-soon
     * message.
     */
    override fun setupAvailableTicketWithTimer(ticketInfo: EventTicket, countDownDuration: Long) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_unavailable),
            getString(R.string.tickets_single_ticket_available_soon, formatDuration(countDownDuration))
        )
    }

    override fun setupCompletedTransfer(orderId: String?, transferDate: String?, firstName: String?, lastName: String?, claimedCount: Int) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_completed_transfer),
            getString(R.string.tickets_single_ticket_completed_transfer_message, fullName(firstName, lastName), claimedCount, readableDate(transferDate))
        )
        // The presenter sets the button states first. Cancel-transfer is hidden afterwards, so the
        // presenter cannot show it again for a transfer that is already claimed.
        mPresenter.manageButtonStates()
        toggleCancelTransferVisibility(false)
    }

    /**
     * The delayed card carries its own barcode button, guarded against double taps like the
     * others.
     */
    override fun setupDelayedTicket() {
        val delayed = TicketsTicketsDelayedBinding.inflate(layoutInflater, binding.ticketsFlTicketState, false)
        delayed.ticketsTicketNotReadyButtonBarcode.setOnClickListener {
            delayed.ticketsTicketNotReadyButtonBarcode.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch { enableDelayedTicketBarcode(delayed) }
        }
        // showStateTexts clears the frame, so it has to run before showStateView adds the delayed
        // card.
        showStateTexts(getString(R.string.tickets_single_ticket_delayed), getString(R.string.tickets_single_ticket_delayed_message))
        showStateView(delayed.root)
    }

    /**
     * For example, order ids ["A1", "B2"] give the message built from "A1, B2"; an empty list
     * gives no message.
     */
    override fun setupFakeTicket(orderIds: List<String>) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_fake),
            orderIds.takeIf { it.isNotEmpty() }?.let { getString(R.string.tickets_single_ticket_order_ids, it.joinToString(", ")) }
        )
        // The ticket-details button is hidden for this state.
        binding.ticketsBtnTicketDetails.visibility = View.GONE
    }

    /**
     * The frame holds a Compose view instead of an inflated layout.
     */
    override fun setupPendingInstallments() {
        showStateTexts(null, null)
        // The ticket's state area shows the pending installments card; its button opens the plan.
        showStateView(ComposeView(requireContext()).apply {
            setContent { PendingInstallmentsView { mPresenter.installmentsTapped() } }
        })
    }

    override fun setupPendingTransfer(
        orderId: String?,
        areTicketsLoading: Boolean,
        transferId: String?,
        transferDate: String?,
        firstName: String?,
        lastName: String?,
        sentCount: Int
    ) {
        // The message is built from the sent count, the recipient's joined name and the readable
        // transfer date.
        showStateTexts(
            getString(R.string.tickets_single_ticket_pending_transfer),
            getString(R.string.tickets_single_ticket_pending_transfer_message, sentCount, fullName(firstName, lastName), readableDate(transferDate))
        )
        // Whether the button shows is up to the presenter. Whether it can be tapped also needs a
        // non-blank transferId.
        toggleCancelTransferVisibility(mPresenter.shouldEnableCancelActionForPendingTransfer())
        // While the tickets reload, the transfer may already be gone: cancelling waits for them.
        toggleCancelTransferAvailability(!areTicketsLoading && !transferId.isNullOrBlank())
    }

    override fun setupPostedTicket(
        posting: TmxPostingItem?,
        orderId: String?,
        isPending: Boolean,
        areTicketsLoading: Boolean,
        listedCount: Int,
        addDatetime: String,
        isF2FExchangeEnabled: Boolean,
        assignEnabled: Boolean
    ) {
        showStateTexts(
            getString(if (isPending) R.string.tickets_single_ticket_pending_posted else R.string.tickets_single_ticket_posted),
            getString(R.string.tickets_single_ticket_posted_message, listedCount, readableDate(addDatetime))
        )
        // If either presenter check asks for it, only the manage button is shown, and it is
        // enabled once loading ends. Otherwise the presenter sets the posting buttons and loading
        // then disables cancel and edit.
        if (mPresenter.shouldShowOnlyManageListingButton() || mPresenter.showOnlyManageListingButton()) {
            toggleManagePostingVisibility(true)
            toggleManagePostingAvailability(!areTicketsLoading)
        } else {
            mPresenter.manageButtonStates()
            // A listed ticket has no transfer to cancel.
            toggleCancelTransferVisibility(false)
            if (areTicketsLoading) {
                toggleCancelPostingAvailability(false)
                toggleEditPostingAvailability(false)
            }
        }
    }

    override fun setupResoldTicket(posting: TmxPostingItem?, orderId: String?, soldCount: Int, addDatetime: String?) {
        // Every ResoldTicketDescription value maps to the same resold message. As an expression,
        // the when must cover the enum, so a new value needs a branch here.
        val description = when (mPresenter.onResoldTicketManageSoldDescription()) {
            ResoldTicketDescription.BUSINESS_DAYS,
            ResoldTicketDescription.EMAIL,
            ResoldTicketDescription.PAYOUT_TIMING -> getString(R.string.tickets_single_ticket_resold_message, soldCount, addDatetime.orEmpty())
        }
        showStateTexts(getString(R.string.tickets_single_ticket_resold), description)
    }

    override fun setupStreamingAvailableTicket(entryGate: String?, promoterBranding: PromoterBranding?) {
        // The message is the entry gate, or absent when the gate is blank, and a watch action
        // hands control to the presenter.
        showStateTexts(null, entryGate?.takeIf { it.isNotBlank() }?.let { getString(R.string.tickets_single_ticket_gate, it) })
        showStateAction(R.string.tickets_single_ticket_watch) { mPresenter.watchOnTapped() }
    }

    override fun setupStreamingTicketWithTimer(countDownDuration: Long) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_unavailable),
            getString(R.string.tickets_single_ticket_available_soon, formatDuration(countDownDuration))
        )
    }

    override fun setupSuppressedVenueTicket(appName: String?, appUrl: String?) {
        // An empty app name still formats the title. The action does nothing when appUrl is blank.
        showStateTexts(getString(R.string.tickets_single_ticket_suppressed_venue, appName.orEmpty()), null)
        showStateAction(R.string.tickets_single_ticket_view_tickets) { openUrl(appUrl) }
    }

    override fun setupThirdPartyNotificationTicket(ticketInfo: EventTicket) {
        // The delivery's display message, when present, becomes the page message.
        showStateTexts(getString(R.string.tickets_single_ticket_third_party), ticketInfo.mDelivery?.displayMessage)
        showStateAction(R.string.tickets_single_ticket_view_tickets) { mPresenter.ticketInfoIconTapped() }
    }

    override fun setupThirdPartyNotificationFlashSeatsTicket(ticketInfo: EventTicket) {
        // The title wraps a link string, and the action opens Flash Seats through the presenter.
        showStateTexts(
            getString(
                R.string.tickets_third_party_ticket_notification_flash_seats_text,
                getString(R.string.tickets_third_party_ticket_notification_flash_seats_link_text)
            ),
            getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_message)
        )
        showStateAction(R.string.tickets_single_ticket_view_tickets) { mPresenter.viewFlashSeatsTapped() }
    }

    /**
     * The third-party title with the gate as message, plus the PDF download action.
     */
    override fun setupThirdPartyTicket(entryGate: String?) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_third_party),
            entryGate?.takeIf { it.isNotBlank() }?.let { getString(R.string.tickets_single_ticket_gate, it) }
        )
        showStateAction(R.string.tickets_single_ticket_download_pdf) { mPresenter.downloadThirdPartyTicket() }
    }

    override fun setupUnavailableTicket(entryGate: String?) {
        // Shows the unavailable title with the gate as message, and no action or frame.
        showStateTexts(
            getString(R.string.tickets_single_ticket_unavailable),
            entryGate?.takeIf { it.isNotBlank() }?.let { getString(R.string.tickets_single_ticket_gate, it) }
        )
    }

    override fun setupUnknownTicketPlaceholder(ticketInfo: EventTicket) {
        // The order status as received is shown as the message.
        showStateTexts(getString(R.string.tickets_single_ticket_unknown), ticketInfo.mOrderStatus)
    }

    override fun setupVoidedOrder(orderIds: List<String>) {
        showStateTexts(
            getString(R.string.tickets_single_ticket_voided),
            orderIds.takeIf { it.isNotEmpty() }?.let { getString(R.string.tickets_single_ticket_order_ids, it.joinToString(", ")) }
        )
        // As with fake tickets, the details button is hidden.
        binding.ticketsBtnTicketDetails.visibility = View.GONE
    }

    // endregion

    private fun showStateTexts(title: String?, message: String?) {
        with(binding) {
            ticketsTvTicketStateTitle.text = title
            ticketsTvTicketStateTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
            ticketsTvTicketStateMessage.text = message
            ticketsTvTicketStateMessage.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
            ticketsBtnTicketStateAction.visibility = View.GONE
            ticketsFlTicketState.removeAllViews()
        }
    }

    /**
     * The new listener replaces the previous one, so a reused button never runs an earlier state's
     * action.
     */
    private fun showStateAction(label: Int, onClick: () -> Unit) {
        binding.ticketsBtnTicketStateAction.apply {
            setText(label)
            visibility = View.VISIBLE
            setOnClickListener { onClick() }
        }
    }

    private fun showStateView(stateView: View) {
        // Removing the old views first keeps exactly one state view in the frame.
        binding.ticketsFlTicketState.removeAllViews()
        binding.ticketsFlTicketState.addView(stateView)
    }

    /**
     * null hides the view with GONE, and "" hides it with INVISIBLE so its column keeps its width.
     * Any other text is shown.
     */
    private fun setupLabel(textView: android.widget.TextView, value: String?) {
        when {
            value == null -> textView.visibility = View.GONE
            value.isEmpty() -> textView.visibility = View.INVISIBLE
            else -> {
                textView.visibility = View.VISIBLE
                textView.text = value
            }
        }
    }

    private fun openUrl(url: String?) {
        // A null or blank url starts nothing.
        if (!url.isNullOrBlank()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    // An API date-time (ISO) as the day it names, e.g. "17 December 2026"; other text as it is.
    private fun readableDate(dateTime: String?): String =
        DateUtil.getFormattedDateDayMonthYear(requireContext(), dateTime) ?: dateTime.orEmpty()

    /**
     * Blank parts are dropped, so ("X", null) gives "X" and two blank names give "".
     */
    private fun fullName(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    // Hours and minutes left, e.g. 90 minutes as "1h 30m".
    private fun formatDuration(durationMillis: Long): String {
        // Hours are not capped at a day. 93,600,000 ms gives "26h 0m", and anything under a
        // minute, such as 30,000 ms, gives "0m".
        val hours = TimeUnit.MILLISECONDS.toHours(durationMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % 60
        return if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
    }
}
