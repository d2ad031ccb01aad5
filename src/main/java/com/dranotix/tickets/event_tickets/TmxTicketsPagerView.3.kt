package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.PrebuiltModuleFilter
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.data.mapper.parseSourceType
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.TmxWebUriHelper
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, TmxCancelResaleListener, ModuleBaseDelegate, TmxCreateTransferListener, TicketsSdkKoinComponent {

    // Built from the selected event and the transferable tickets passed in the fragment arguments
    private val model: TmxTicketsPagerModel by inject {
        // requireNotNull throws IllegalArgumentException when "selected_event" is missing or not
        // an EventInfo, so the fragment must always be given that argument.
        val eventBundle = requireArguments()
        val eventInfo = requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                eventBundle.getParcelable("selected_event", TmxEventListModel.EventInfo::class.java)
            } else {
                eventBundle.getParcelable<Parcelable>("selected_event") as? TmxEventListModel.EventInfo
            }
        )
        val ticketsBundle = requireArguments()
        // A missing "transferable_tickets" list throws, but an empty list is accepted.
        val tickets = requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                ticketsBundle.getParcelableArrayList("transferable_tickets", EventTicket::class.java)?.toList()
            } else {
                ticketsBundle.getParcelableArrayList<EventTicket>("transferable_tickets")?.toList()
            }
        )
        parametersOf(eventInfo, tickets)
    }

    private val healthCheckRow by lazy { ticketsScreenBinding.ticketsHealthCheckRow }

    private val healthCheckMoreInfoTextView: TextView by lazy { healthCheckRow.healthCheckMoreInfo }

    private val notGoingButton: Button by lazy {
        experienceEventsActionButtonsBinding.ticketsExperienceActionNotgoingTickets
    }

    private val internalModuleContainer by lazy { ticketsScreenBinding.ticketsTicketsInternalModuleContainer }

    private val isHostEvent by lazy { presenter.eventSource == EventSource.HOST }

    private val isMicroflexEvent by lazy { presenter.eventSource == EventSource.MICROFLEX }

    private val isArchticEvent by lazy { presenter.eventSource == EventSource.ARCHTICS }

    private var isSendPopupShown = false

    private val intentActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> presenter.handleRefreshTicketsView()
                // Result code 5 is handled like a cancel. Every handled result refreshes the
                // tickets, and any other code is ignored.
                5, Activity.RESULT_CANCELED -> presenter.handleRefreshTicketsView()
            }
        }

    private fun initUI() {
        eventsActionButtonsBinding
            .ticketsBtnMoreOptions
            .setOnClickListener { view: View -> presenter.onMoreOptionsTapped() }
        refundActionButtonsBinding
            .ticketsRefundActionCancel
            .setOnClickListener { view: View -> this.hideMoreOptionsButtonBar() }
        healthCheckMoreInfoTextView
            .setOnClickListener { view: View -> presenter.onHealthCheckMoreInfoTapped() }
        // With clipToPadding off, neighbouring pages can draw into the pager's padding.
        ticketsViewPager.clipToPadding = false
        ticketsViewPager.pageMargin =
            DeviceDimensionHelper
                .convertPixelsToDp(8f, context).toInt()
        ticketsViewPager.adapter = adapter
        ticketsPageIndicator.setViewPager(ticketsViewPager)

        ticketsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val total = adapter.count
                // The spoken index is 1-based, so position 0 of 3 pages reads "page 1 of 3".
                ticketsPageIndicator.contentDescription = "page ${position + 1} of $total"
                presenter.onPageChanged(position)
            }
        })

        ticketsTransferResaleDisabledTextView
            .setOnClickListener { _: View? -> presenter.onTransferResaleDisabledLabelClicked() }

        // The stored flag means the popup still needs showing and defaults to true, so with no
        // stored value isSendPopupShown starts false.
        isSendPopupShown = !CommonUtils.getPreferenceValue(
            requireContext(),
            "psdk_shared_transfer_popup_need_to_show",
            true
        )

        if (presenter.isManageTicketsEnabled) {
            internalModuleContainer.addView(sportsXRModule)
        }
        handleDifferentRegions()

        val network = TmxNetworkUtil
        // Custom modules are requested only while connected. The event source is sent as its
        // lowercase name, or "" when there is no source.
        if (network.isDeviceConnected) {
            viewModel(TicketsPagerViewModel.Intent.LoadCustomModules(
                eventId = presenter.eventId,
                venueId = presenter.venueId,
                artistId = presenter.artistId,
                eventSource = presenter.eventSource?.name?.lowercase().orEmpty(),
            ))
        }
    }

    private fun initiateTransferOnReloadIfNeeded() {
        // The request is cleared only after startTransfer returns, so a pending transfer starts
        // once per reload.
        if (transferRequestManager.hasPendingTransferRequest()) {
            presenter.startTransfer()
            transferRequestManager.clearTransferRequest()
        }
    }

    /**
     * Returns whether a ticket is available or not.
     * Checks that the ticket does not exist in "not available for" criteria
     */
    private fun isTicketNotExistInNotAvailableCriteria(
        accountGroups: List<String>?,
        sections: List<String>?,
        prices: List<String>?,
        attendance: List<String>?,
        ticket: EventTicket
    ): Boolean {
        // A null criterion list is skipped. Sharing any single account group with the list
        // excludes the ticket.
        if (accountGroups != null) {
            val ticketsAccountGroups = ticket.accountGroups
            if (ticketsAccountGroups != null) {
                if (ticketsAccountGroups.intersect(accountGroups.toSet()).isNotEmpty()) {
                    return false
                }
            }
        }
        // A null section label is compared as "".
        if (sections != null && sections.contains(ticket.mSectionLabel ?: "")) {
            return false
        }
        if (prices != null) {
            val ticketPrice = ticket.metadata?.segmentation?.priceCodes
            // A ticket with no price codes is never excluded by price.
            if (ticketPrice != null) {
                if (ticketPrice.intersect(prices.toSet()).isNotEmpty() ) {
                    return false
                }
            }
        }
        if (attendance != null) {
            // "postEntry" excludes attended tickets and "preEntry" excludes tickets marked not
            // attended. A null isAttended is never excluded here.
            if ((attendance.contains("postEntry") && ticket.isAttended == true)
                || (attendance.contains("preEntry") && ticket.isAttended == false)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Returns whether a ticket is available or not.
     * Checks that all the criteria matches the ticket.
     */
    private fun isTicketPassedAllAvailableCriteria(
        accountGroups: List<String>?,
        sections: List<String>?,
        prices: List<String>?,
        attendance: List<String>?,
        ticket: EventTicket
    ): Boolean {
        if (accountGroups != null) {
            val ticketAccounts = ticket.accountGroups
            // Once a list is given, a ticket with no account groups fails. An empty list fails
            // every ticket because the intersection is always empty.
            if (ticketAccounts == null
                || ticketAccounts.isNullOrEmpty()
                || ticketAccounts.intersect(
                    accountGroups.toSet()
                ).isEmpty()
            ) {
                return false
            }
        }
        // An empty section list rejects every ticket.
        if (sections != null && !sections.contains(ticket.mSectionLabel ?: "")) {
            return false
        }
        if (prices != null) {
            val ticketPrice = ticket.metadata?.segmentation?.priceCodes
            if (ticketPrice == null
                || ticketPrice.isNullOrEmpty()
                || (ticketPrice.intersect(
                    prices.toSet()
                )).isEmpty()
            ) {
                return false
            }
        }
        if (attendance != null) {
            // A null isAttended fails either entry. If both "postEntry" and "preEntry" are given,
            // no ticket passes.
            if ((attendance.contains("postEntry") && ticket.isAttended != true)
                || (attendance.contains("preEntry") && ticket.isAttended != false)
            ) {
                return false
            }
        }
        return true
    }

    private suspend fun launchMFAIntent(launcher: MFAActivityResultLauncher) {
        // Returns without launching if the fragment is detached or there is no authentication.
        val activity = activity ?: return
        val auth = TicketsSDKSingleton.getTMAuthentication() ?: return

        // User info is updated from the current authentication before memberId is read.
        UserInfoManager.getInstance().updateUserInfo(auth)

        val memberId = UserInfoManager.getInstance().memberId

        MFAIntentBuilder(activity, memberId).build()
            ?.let {
                launcher.launch(it)
            }
    }

    fun loadCMSHeaderView(cmsModules: List<CMSModule>) {
        val tickets = presenter.getAllTickets()
        val presence = getPresenceOrder(presenter.orderDataList)
        // Nothing is done while detached. The container is emptied first, so repeated calls do not
        // stack modules, and it is shown even if every module is filtered out.
        context?.let { ctx ->
            ticketsScreenBinding.cmsHeaderViewContainer.apply {
                visibility = View.VISIBLE
                removeAllViews()
                val eventSourceType = parseSourceType(presenter.eventSource)

                cmsModules
                    .asSequence()
                    .filter { !checkIfModuleExistInActiveModules(cmsModule = it) }
                    .filter { PrebuiltModuleFilter.shouldShowModuleForEventSource(it, eventSourceType) }
                    .forEach { module ->
                        showCMSModules(
                            this,
                            ctx,
                            module,
                            presence,
                            tickets,
                            this@TmxTicketsPagerView
                        )

                    }
            }
        }
    }

    private fun makeSellDisabledButtonState(
        sellOrderDisabled: Boolean,
        sellOrderHidden: Boolean,
    ): TransferSellOrderButtonsModule.ButtonsState {
        // Hidden takes precedence over disabled when both flags are set.
        val effectiveVisibilityType = when {
            sellOrderHidden -> TransferSellOrderButtonsModule.ButtonsState.VisibilityType.HIDDEN
            sellOrderDisabled -> TransferSellOrderButtonsModule.ButtonsState.VisibilityType.DISABLED
            else -> TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
        }
        return TransferSellOrderButtonsModule.ButtonsState(
            type = TransferSellOrderButtonsModule.ButtonsState.ButtonType.SELL,
            visibilityType = effectiveVisibilityType,
        )
    }

    private fun makeTransferDisabledButtonState(
        transferOrderDisabled: Boolean,
    ): TransferSellOrderButtonsModule.ButtonsState {
        // The transfer button can be disabled but never hidden.
        val effectiveVisibilityType = when {
            transferOrderDisabled ->
                TransferSellOrderButtonsModule.ButtonsState.VisibilityType.DISABLED
            else -> TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
        }
        return TransferSellOrderButtonsModule.ButtonsState(
            type = TransferSellOrderButtonsModule.ButtonsState.ButtonType.TRANSFER,
            visibilityType = effectiveVisibilityType,
        )
    }

    private fun observeAssignNavigation() {
        when (senderNavigationManager.getCurrentNavigationType()) {
            NavigationType.TRANSFER -> refreshTicketsAndStartTransfer()
            NavigationType.IDLE -> {}
            NavigationType.FAQ -> {
                val learnMoreUrl = psdkBridge.getAssignFlowLearnMoreURL()
                // A null learn-more URL leaves the FAQ request unhandled, though navigation is
                // still reset.
                if (learnMoreUrl != null) {
                    startActivity(
                        TmxWebUriHelper.openWebUriWebView(requireContext(), learnMoreUrl)
                    )
                }
            }

            NavigationType.ASSIGN -> {
                // Tickets are read from the model and mapped with the dependent-assignment
                // settings before the transfer is handed over.
                val tickets = model.getAllTickets()
                    .map {
                        it.mapToUI(getResources(), shouldUseAlternateDependentMessage, assignToDependentEnabled)
                    }
                presenter.handleTransfer(tickets)
            }

            NavigationType.MY_TICKETS -> {
                presenter.handleRefreshTicketsView()
            }
        }

        // Navigation is reset after every branch, IDLE included, so each request is acted on once.
        senderNavigationManager.resetNavigation()
    }

}
