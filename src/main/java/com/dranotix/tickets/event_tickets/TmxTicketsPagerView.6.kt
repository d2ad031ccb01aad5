package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxSeriesSaleDialog
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getCookieByToken
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, TmxCancelResaleListener,
    ModuleBaseDelegate, TmxCreateTransferListener, TicketsSdkKoinComponent {

    // -----------------------------------------------------------------------------------------
    // Private properties and fields
    // -----------------------------------------------------------------------------------------

    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    // Continues the transfer once MFA returns; an empty token counts as a failure.
    private val transferMFALauncher: MFAActivityResultLauncher = MFAActivityResultLauncher(
        this,
        { dvt ->
            if (dvt.isEmpty()) {
                presenter.onMfaForTransferError(MFAErrorType.Generic)
            } else {
                presenter.onMfaForTransferSuccess()
            }
        },
        { mfaError -> presenter.onMfaForTransferError(mfaError) }
    )

    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    private var moreTicketActionsModule: MoreTicketActionsModule? = null

    private var isSendPopupShown: Boolean = false
    private var handler: Handler? = null

    private fun subscribeMoreTicketActions() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        // collectLatest drops unfinished handling of an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState
                .collectLatest { more ->
                    when (more) {
                        is MoreTicketActionsState.InProgress ->
                            if (more.showLoading) {
                                moreTicketActionsModule?.showProgressBar()
                            } else {
                                moreTicketActionsModule?.showIcons()
                            }
                        is MoreTicketActionsState.Error -> displayErrorSnackBar(more.resId)
                        is MoreTicketActionsState.Success -> {
                            moreTicketActionsModule?.updateState(more.state)
                            moreTicketActionsModule?.showIcons()
                        }
                        MoreTicketActionsState.DISABLED -> moreTicketActionsModule?.disable()
                        else -> {
                        }
                    }
                }
        }
    }

    // -----------------------------------------------------------------------------------------
    // Private bindings
    // -----------------------------------------------------------------------------------------

    private val ticketsScreenBinding by lazy {
        // Inflated once on first access and kept for the fragment's lifetime. All the lazy views
        // below refer to this same binding.
        TicketsTicketsScreenBinding.inflate(layoutInflater)
    }

    private val ticketsPageIndicator: PageIndicatorView by lazy {
        ticketsScreenBinding.ticketsCpiTickets
    }
    private val ticketsTransferResaleDisabledTextView by lazy {
        ticketsScreenBinding.ticketsTransferResaleDisabled
    }
    private val ticketsViewPager: ViewPager by lazy {
        ticketsScreenBinding.ticketsVpEventTickets
    }
    private val venueBanner by lazy {
        ticketsScreenBinding.ticketsViewVenueBanner
    }
    private val upgradeTicketsButton: Button by lazy {
        experienceEventsActionButtonsBinding.ticketsExperienceActionUpgradeTickets
    }

    /**
     * Converts TicketsSDKModule objects to ModuleBase objects
     */
    private fun TicketsSDKModule.toModuleBase(): ModuleBase? =
        when (val sdkModule = this) {
            is MoreTicketActionsModule -> if (canShowMoreTicketActionsModules() && context != null) {
                // Kept so that flow updates from subscribeMoreTicketActions reach the module
                // actually shown.
                moreTicketActionsModule = sdkModule
                // context was checked non-null just above, so requireContext will not throw here.
                sdkModule.build(requireContext(), intentActivityResultLauncher).also { module ->
                    if (presenter.isMoreTicketActionsModuleDisabled) {
                        // The module is still shown when disabled; only its first button is turned
                        // off.
                        CommonUtils.setDisabled(module.firstButton)
                    }
                }
            } else {
                null
            }
            is SingleButtonModule -> {
                Log.d("Single Button Module", "SingleButtonModule type: ${sdkModule.type.name}")
                if (canShowMoreTicketActionsModules() && context != null) {
                    sdkModule.build(
                        requireContext(),
                        intentActivityResultLauncher,
                        presenter.eventSource
                    )
                } else {
                    null
                }
            }
            is SeatUpgradesModule -> context?.let { context ->
                sdkModule.build(context)
            }.let { module ->
                when {
                    // The disabled check comes first, so it hides the module even when tickets are
                    // available.
                    presenter.isSeatUpgradesModuleDisabled -> null
                    presenter.hasTicketsAvailableForSeatUpgrades && module != null -> {
                        CommonUtils.setDisabled(module.firstButton)
                        module
                    }
                    else -> module
                }
            }
            is HostSeatUpgradesModule -> {
                if (presenter.isHostSeatUpgradesModuleDisabled) {
                    null
                } else {
                    context?.let { sdkModule.build(it) }
                }
            }
            is InvoiceModule -> {
                val eventSource = presenter.eventSource
                if (canShowMoreTicketActionsModules() && context != null) {
                    sdkModule.build(requireContext(), intentActivityResultLauncher, eventSource)
                } else {
                    null
                }
            }
            else -> sdkModule as ModuleBase
        }

    companion object {
        private val TAG = TmxTicketsPagerView::class.java.simpleName
    }

    override fun displayHealthCheckRow(
        display: Boolean,
        healthCheck: TmxEventListResponseBody.HealthCheck?
    ) {
        if (!display) {
            healthCheckRow.root.visibility = View.GONE
            return
        }
        healthCheckRow.root.visibility = View.VISIBLE
        // With a null healthCheck, the row is made visible but keeps whatever text and icon it
        // already had.
        healthCheck?.let {
            if (healthCheck.mSummary.isNullOrEmpty().not())
                healthCheckRow.healthCheckRequired.text = healthCheck.mSummary
            // A blank mSmallIcon leaves redCross with its current image.
            if (healthCheck.mSmallIcon.isNullOrEmpty().not()) {
                val request = j10.v_2.d().e(healthCheck.mSmallIcon)
                request.b(R.drawable.health_check_small)
                request.c(healthCheckRow.redCross, null)
            }
        }
    }

    override fun barcodeSelected(
        position: Int,
        superBowlOnly: Boolean,
        eventTicket: TmxEventTicketsResponseBody.EventTicket
    ) {
        val allTickets = presenter.getAllTickets()
        // The position indexes the presenter's full list. The barcode URL and printer type come
        // from that entry, while the third-party checks below read the passed eventTicket.
        val ticket = presenter.getAllTickets()[position]
        val mBarcodeUrl = ticket.delivery?.mBarcodeUrl
        val isPrinter = ticket.mDeliveryServiceType == "PRINTER"
        // The whole list is written before any screen opens. If the write fails, nothing is opened
        // for any branch.
        val writeSuccess =
            dataFile.storeLatestDataToLocalFile(allTickets, "presence_sdk_tickets_for_barcode_view.ser")
        if (!writeSuccess) {
            Log.e(
                TAG,
                "Failure to write ticket list to serialized file to deliver them to barcode view"
            )
            return
        }

        // Branch order matters. A third-party event without a barcode URL goes to the help page
        // before any other check. A primary URL opens in a web view. A printer ticket with a URL
        // downloads a PDF. Everything else opens ticket details.
        if (presenter.eventSource == EventSource.THIRD_PARTY && (eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty())) {
            requireContext().startActivity(
                TmxWebUriHelper.openWebUriWebView(
                    requireContext(),
                    "https://help.example/hc/en-us/articles/9605825450129-How-to-Contact-Us"
                )
            )
        } else if (eventTicket.delivery?.mType == "thirdPartyPrimaryUrl" && (eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()
                .not())
        ) {
            eventTicket.delivery?.mBarcodeUrl?.run {
                requireContext().startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), this))
            }
        } else if (mBarcodeUrl.isNullOrEmpty().not() && isPrinter) {
            val sotcCookie = ticket.source?.let {
                TokenManager.getInstance().getCookieByToken("SOTC", it)
            }
            // The earlier isNullOrEmpty check guarantees a non-null URL here. When the ticket has
            // no source or no SOTC cookie is found, an empty cookie is sent.
            downloadAndOpenPDF(requireContext(), mBarcodeUrl!!, sotcCookie ?: "")
        } else {
            this.startTicketDetailsActivity(position, superBowlOnly)
        }
    }
    override fun displayExperienceActionButton(display: Boolean) {
        sendSellButtonsModule?.displayExperienceActionButton(display)
    }
    override fun displayExperienceMenuItem(isVisible: Boolean) {
        // The update runs later on the handler's thread. While handler is null, the whole update
        // is skipped, including isExperienceEvent.
        handler?.post {
            isExperienceEvent = isVisible
            ticketsScreenBinding.ticketsCpiTickets.visibility = if (isVisible) View.GONE else View.VISIBLE
            venueBanner.txtDetails.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
            experienceEventsActionButtonsBinding.ivTicketsInfo.visibility = View.VISIBLE
            venueBanner.ticketsTvTransfer.visibility =
                if (isVisible) View.GONE else View.VISIBLE
            venueBanner.txtDetails.setOnClickListener {
                hideExperienceActionDrawer()
            }
        }
    }

    override fun displayMfaForTransfer() {
        // Uses the fragment's lifecycle, not the view's, so the launch is not tied to the view
        // being present.
        lifecycleScope.launch { launchMFAIntent(transferMFALauncher) }
    }
    override fun displayMoreOptionsButton(display: Boolean) {
        sendSellButtonsModule?.displayMoreOptionsButton(display)
    }
    override fun displayOrdersActionButton(display: Boolean) {
        sendSellButtonsModule?.displayOrdersButton(display)
    }
    override fun displayPopup() {
        sendSellButtonsModule?.run {
            isSendPopupShown = true
            // The preference is stored as false as soon as the popup is shown, not when it is
            // closed.
            CommonUtils.savePreference(requireContext(), "psdk_shared_transfer_popup_need_to_show", false)
            // Touches outside do not dismiss the popup, so the close button is the only path that
            // clears isSendPopupShown and calls setPopupShown.
            popupWindow.isOutsideTouchable = false
            popupWindow.animationStyle = R.style.TMTicketsToolTipAnimation
            popupWindowBinding.ticketsBtnClose.setOnClickListener {
                popupWindow.dismiss()
                isSendPopupShown = false
                presenter.setPopupShown()
            }
            val location = IntArray(2)
            getSendBtnLocationOnScreen(location)
            val sendRect = with(sendTicketsButton) {
                Rect(
                    location[0],
                    location[1],
                    location[0] + width,
                    location[1] + height
                )
            }
            // Horizontal offset is the button's x plus its left padding plus 6 dp. For example, x
            // 40, padding 16, and 6 dp at density 2 (12 px) give 68.
            val x = sendTicketsButton.x.toInt() + sendTicketsButton.paddingLeft + DeviceDimensionHelper.convertDpToPixel(
                6.0f,
                this@TmxTicketsPagerView.context
            ).toInt()
            // Places the popup above the send button: its top edge, less the button height, both
            // vertical paddings and a 4 dp gap. For example, top 1000, height 120, paddings 16 and
            // 16, and 4 dp at density 2 (8 px) give 1000 - (120 + 32 + 8) = 840.
            val y = sendRect.top - (sendRect.height() + sendTicketsButton.paddingBottom +
                sendTicketsButton.paddingTop + DeviceDimensionHelper.convertDpToPixel(
                4.0f,
                this@TmxTicketsPagerView.context
            ).toInt())
            popupWindow.contentView = popupWindowBinding.root
            popupWindow.showAtLocation(sendTicketsButton, Gravity.NO_GRAVITY, x, y)

            val title: AppCompatTextView = popupWindowBinding.ticketsTvPopupTitle
            title.announceForAccessibility(title.text)

            val description: AppCompatTextView = popupWindowBinding.ticketsTvPopupDescription
            description.announceForAccessibility(description.text)
        }
    }
    override fun displaySellActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySellActionButton(display)
    }
    override fun displaySendActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySendActionButton(display)
    }
    override fun displaySeriesDialog() {
        val frag = TmxSeriesSaleDialog.newInstance()
        // A sell choice in the series dialog follows the same path as the sell button.
        frag.setListener { onSellClicked() }
        frag.show(childFragmentManager, frag.tag)
    }

    override fun displayTicketActionActivity(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
}
