package com.dranotix.tickets.event_tickets

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.modules.PromoModule
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.SimpleWebView
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import kotlinx.coroutines.launch

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View,
    TmxCancelResaleListener, ModuleBaseDelegate, TmxCreateTransferListener,
    TicketsSdkKoinComponent {

    private var moduleAnalytics: ModuleViewAnalytics? = null

    private var sendSellButtonsModule: ModuleSendSellButtons? = null

    private var handler: Handler? = null

    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>

    // Buttons bar
    private val sitWithFriendsButton: Button by lazy {
        experienceEventsActionButtonsBinding.ticketsExperienceActionSitwithfriendsTickets
    }

    /**
     * Built once, on first access, and needs the fragment to be attached because it calls
     * requireContext(). The web base is the scheme and host of manageTicketsUrl plus a trailing
     * slash, with the path dropped.
     */
    private val sportsXRModule: ModuleBase by lazy {
        val activityContext = requireContext()
        val cookieResolver = CookieResolver()
        val item = ModuleBase(activityContext)
        val manageTicketsUrl = presenter.manageTicketsUrl
        item.setListener(this)
        item.setLeftButtonText(getString(R.string.manage_tickets))
        val modifiedCookie = configManager.sportsXRServiceSettings?.cookieName
        val url = Uri.parse(manageTicketsUrl)
        // The launch happens only inside the isDeviceConnected callback. A missing cookie name is
        // passed as an empty string.
        item.setLeftClickListener {
            isDeviceConnected(requireContext()) {
                intentActivityResultLauncher.launch(
                    cookieResolver.openWebWithCookie(
                        requireContext(),
                        "${url.scheme}://${url.host}/", manageTicketsUrl, modifiedCookie ?: "",
                        presenter.eventSource, configManager.sportsXRServiceSettings?.cookieDomains, isJson = true
                    )
                )
            }
        }
        item
    }

    private fun setNewZealandButtons(buttonsModule: LinearLayout, vararg buttonsState: TransferSellOrderButtonsModule.ButtonsState) {
        // This sets the global web environment to Production on every call, before any buttons are
        // built, so it also affects later web calls outside this module.
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        // With no event source, no button module is added to the container.
        presenter.eventSource?.let { eventSource ->
            buttonsModule.addView(
                TransferSellOrderButtonsModule(
                    context = requireContext(),
                    fragmentManager = childFragmentManager,
                    globalEventId = presenter.globalEventId,
                    ordersData = presenter.orderDataList,
                    handler = TransferSellOrderHandlerImpl(
                        getBaseCookie(WebLocaleType.NZ),
                        eventSource,
                    ),
                    intentActivityResultLauncher = intentActivityResultLauncher,
                    buttonState = *buttonsState,
                    getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase,
                ).build(),
            )
        }
    }

    private fun setSendSellButtonsModule(
        internalModuleContainer: LinearLayout,
        baseCookie: String,
        vararg buttonState: TransferSellOrderButtonsModule.ButtonsState
    ) {
        // The module is stored in sendSellButtonsModule before its visibility states are applied
        // and it is added to the container.
        val sendSellButtons = ModuleSendSellButtons(requireContext())
        sendSellButtonsModule = sendSellButtons
        sendSellButtons.setViews(
            presenter,
            {
                // Every ticket in the model is mapped to its UI form with the current
                // dependent-message and assign-to-dependent flags.
                presenter.handleTransfer(
                    model.allTickets.map {
                        it.mapToUI(resources, shouldUseAlternateDependentMessage, assignToDependentEnabled)
                    },
                )
            },
            {
                // The UK base cookie passed in here is captured for the orders button click.
                handleOrdersButtonClick(baseCookie)
            }
        )

        sendSellButtonsModule?.setButtonsVisibilityState(*buttonState)
        internalModuleContainer.addView(sendSellButtonsModule)
    }

    private fun setUKButtons(buttonsModule: LinearLayout, vararg buttonsState: TransferSellOrderButtonsModule.ButtonsState) {
        val baseCookie = getBaseCookie(WebLocaleType.UK)
        val sellButton = buildButtonsModule(baseCookie, *buttonsState)
        // buildButtonsModule may return null, and in that case nothing is added.
        if (sellButton != null) {
            buttonsModule.addView(sellButton)
        }
    }

    private fun setupModuleVisibilityAnalytics() {
        val internalModuleContainer = ticketsScreenBinding.ticketsTicketsExternalModuleContainer

        val cmsContainer: LinearLayout = ticketsScreenBinding.cmsHeaderViewContainer
        val scrollView: ScrollView = ticketsScreenBinding.ticketsScrollview

        // The analytics object is created once and reused on later calls. It is invoked again on
        // every setup.
        if (moduleAnalytics == null) {
            moduleAnalytics = ModuleViewAnalytics(
                analyticHandler = UserAnalyticsDelegate.getHandler(),
                actionHandler = ModuleVisibilityActionHandler(),
                coroutineScope = viewLifecycleOwner.lifecycleScope,
                scrollView = scrollView,
                containersToObserve = listOf(cmsContainer, internalModuleContainer)
            )
        }
        moduleAnalytics?.invoke()
    }

    private fun setupObservers() {
        // Collection runs in the fragment's lifecycleScope, not the view's, so it continues until
        // the fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.uiState.collect(
                ObserverCollector(this@TmxTicketsPagerView)
            )
        }
    }

    private fun ViewGroup.showCMSModules(
        context: Context,
        cmsModule: CMSModule,
        order: TicketsModuleDelegate.Order,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        listenerDelegate: ModuleBaseDelegate? = null
    ) {
        addView(
            ComposeView(context).apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    CmsModuleContent(
                        cmsModule = cmsModule,
                        fragment = this@TmxTicketsPagerView,
                        tickets = tickets,
                        modulesOrder = order,
                        listenerDelegate = listenerDelegate,
                        context = context
                    )
                }
            }
        )

        // Promotional prebuilt modules add one view per promo
        if (cmsModule is CMSModule.Prebuilt && cmsModule.type == PrebuiltType.PROMOTIONAL) {
            // Promo views are added after the ComposeView, so they appear below it, in promo
            // order.
            val promos = cmsModule.promos
            if (promos.isNotEmpty()) {
                promos.forEach { promo: PromoModuleEntity ->
                    val promoView = PromoModule(promo).build(context)
                    addView(promoView)
                }
            }
        }
    }

    internal fun showCancelWebPage(
        eventId: String,
        eventSource: EventSource,
        forcedHostEvent: Boolean,
        ticketId: String?
    ) {
        // For HOST, when ticketId matches a ticket, only tickets with that ticket's order id are
        // resold. For example, a ticket in an order with 3 tickets, out of 5 in total, passes
        // those 3. A null or unmatched ticketId passes all tickets.
        if (eventSource == EventSource.HOST) {
            val cardId = ticketId?.let { id ->
                presenter.allTickets.find { it.mTicketId == id }
            }
            val cards = cardId?.let {  card ->
                presenter.allTickets.filter {
                    it.mOrderId == card.mOrderId
                }
            }

            val orders = cards ?: presenter.allTickets
            ResellModuleManager(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                ordersData = presenter.orderDataList,
                configManager = configManager,
                eventId = eventId,
                intentActivityResultLauncher = intentActivityResultLauncher,
                eventSource = eventSource,
                tickets = orders,
                forceHostFlow = forcedHostEvent,
                getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase,
            ).invoke(false)
        } else if (eventSource == EventSource.ARCHTICS) {
            startNAMTransfer(eventId, eventSource)
        }
    }

    private fun showSelectOrdersDialogView(orderData: List<OrderData>, listener: (ModuleBase.ExtraData) -> Unit, extra: ModuleBase.ExtraData) {
        // The dialog is shown before its listener is set.
        SelectOrdersDialogView.newInstance(requireContext(), orderData).apply {
            show(childFragmentManager, "SelectOrdersDialogView")
            setListener(object : SelectOrdersDialogView.SelectOrderListener {
                override fun onSelectedOrders(selectedOrders: List<OrderData>) {
                    // The original extra is left unchanged. Only the copy carries the selected
                    // orders as orderDataList.
                    val updatedExtra = extra.copy(orderDataList = selectedOrders)
                    listener(updatedExtra)
                }
            })
        }
    }

    companion object {
        @JvmStatic
        private fun onSeatGeekSellClick(fragment: TmxTicketsPagerView, webUrl: String, view: View) = fragment.run {
            val simpleWebIntent = Intent(context, SimpleWebView::class.java).apply {
                putExtra("simple_webView_URL", webUrl)
            }
            intentActivityResultLauncher.launch(simpleWebIntent)
        }

        @JvmStatic
        private fun onUpgradeTicketsClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .presenter
            .doUpgradeTickets()

        @JvmStatic
        private fun onSitWithFriendsClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .presenter
            .doSitWithFriendsTickets()

        @JvmStatic
        private fun onNotGoingClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .presenter
            .doNotGoingTickets()

        @JvmStatic
        private fun onExperienceCloseClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .hideExperienceButtonBar()

        @JvmStatic
        private fun onHealthCheckDialogButton(healthCheck: TmxEventListResponseBody.HealthCheck, dialog: Dialog, which: Int) {
            val learnMoreUrl = healthCheck.mLearnMoreUrl
            // Button 0 opens the learn-more page only when a URL is present, and the dialog stays
            // open in that case. Any other button, or a missing URL, dismisses the dialog. Each
            // branch sends its own analytics event.
            if (which == 0 && !learnMoreUrl.isNullOrEmpty()) {
                TmxWebUriHelper.openWebUriExternal(dialog.context, learnMoreUrl)
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK.actionName,
                    ),
                )
            } else {
                dialog.dismiss()
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK.actionName,
                    ),
                )
            }
        }

        @JvmStatic
        private fun onResaleClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .presenter
            .startResale()

        @JvmStatic
        private fun onMoreOptionsCloseClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .hideMoreOptionsButtonBar()

        @JvmStatic
        private fun onTicketActionClick(
            fragment: TmxTicketsPagerView,
            ticketAction: TmxEventTicketsResponseBody.TicketAction,
            view: View
        ) = fragment.presenter.onDynamicActionTapped(ticketAction)
    }


    private fun startTicketDetailsActivity(selectedTicketPosition: Int, filterForSuperBowlOnly: Boolean) {
        // A config flag chooses the activity. Only the redesigned path passes eventInfo, as a
        // parcelable in a bundle.
        if (configManager.isTicketDetailsRedesignEnabled) {
            // Use the new TicketDetailsActivity with redesigned UI
            val intent = Intent(requireContext(), TicketDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("selected_event", presenter.eventInfo)
            intent.putExtras(bundle)
            intent.putExtra("ticket_position", selectedTicketPosition)
            intent.putExtra("filter_for_superbowl_only", filterForSuperBowlOnly)
            // This extra is a file name string, not the ticket list itself.
            intent.putExtra(
                "event_tickets",
                "presence_sdk_tickets_for_barcode_view.ser"
            )
            intent.putExtra(
                "should_use_dependent_message",
                shouldUseAlternateDependentMessage
            )
            startActivity(intent)
        } else {
            // Use the original TmxTicketAccessPagerView
            val intent = Intent(context, TmxTicketAccessPagerView::class.java)
            intent.putExtra("ticket_position", selectedTicketPosition)
            intent.putExtra("filter_for_superbowl_only", filterForSuperBowlOnly)
            intent.putExtra(
                "event_tickets",
                "presence_sdk_tickets_for_barcode_view.ser"
            )
            intent.putExtra(
                "should_use_dependent_message",
                shouldUseAlternateDependentMessage
            )
            // The old path starts through the host activity with request code 2001, so the result
            // goes to the activity and not to this fragment. When the fragment is not attached to
            // an activity, nothing starts.
            activity?.startActivityForResult(
                intent,
                2001
            )
        }
    }



}
