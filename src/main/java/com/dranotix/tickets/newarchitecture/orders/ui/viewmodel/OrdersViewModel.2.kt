package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.toEventOrders
import com.dranotix.tickets.event_tickets.JumpToOrderEventDelegate
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResult
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdResult
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class OrdersViewModel(
    private val formatEventDateUseCase: FormatEventDateUseCase,
    private val loadEventUseCase: LoadEventUseCase,
    private val fetchEventByIdUseCase: FetchEventByIdUseCase,
    private val getTicketTitleUseCase: GetTicketTitleUseCase,
    private val getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    private val getTicketInfoUseCase: GetTicketInfoUseCase,
    private val getHideViewTicketsUseCase: GetHideViewTicketsUseCase,
    private val getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    private val getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    private val getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    private val getVenueSuppressionUseCase: GetVenueSuppressionUseCase,
    private val getExtrasEnabledUseCase: GetExtrasEnabledUseCase,
    private val userInfoManager: UserInfoManager,
    private val isMfaEnabledForEventUseCase: IsMfaEnabledForEventUseCase,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val loadCmsModulesUseCase: LoadCmsModulesUseCase,
    private val loadExternalModulesUseCase: LoadExternalModulesUseCase,
    private val getClientConfigUseCase: GetClientConfigUseCase,
    private val getEventActionEligibilitiesUseCase: GetEventActionEligibilitiesUseCase,
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /*
     * Maps an incoming intent to the follow-up intent, or null when nothing follows.
     */
    override suspend fun process(
        state: State,
        intent: Intent
    ): Intent? {
        // Intents that do work and return their follow-up directly are handled here. All others
        // fall through to the second `when` below, which reacts to results.
        when (intent) {
            is Intent.LoadEvent -> {
                val result: BaseResult<Event, Exception> = loadEventUseCase(
                    eventInfo = intent.eventInfo,
                    isNfcSupported = intent.isNfcSupported,
                )

                // Both this and legacyDataState below are built from the same result with the same
                // error messages, so the event and its legacy data always succeed or fail
                // together.
                val eventState = when (result) {
                    is BaseResult.Success -> {
                        val event = result.value
                        // A missing artist id is sent as an empty string, and the source is the
                        // lowercased enum name, e.g. ARCHTICS becomes "archtics".
                        val cmsModules = loadCmsModulesUseCase(
                            eventId = event.id,
                            venueId = event.eventInfo.venueId,
                            artistId = event.eventInfo.artistId.orEmpty(),
                            eventSource = event.eventInfo.sourceType.name.lowercase()
                        )
                        val finalModules = applySeatUpgradeModuleEligibility(cmsModules, event.orders)
                        val thirdPartyModules = loadExternalModulesUseCase(event)

                        ContentState.Data(
                            event.toEventUIItem(
                                formatEventDateUseCase = formatEventDateUseCase,
                                getTicketTitleUseCase = getTicketTitleUseCase,
                                getTicketStatusInfoUseCase = getTicketStatusInfoUseCase,
                                getTicketInfoUseCase = getTicketInfoUseCase,
                                getHideViewTicketsUseCase = getHideViewTicketsUseCase,
                                getInvoiceDetailsUrlUseCase = getInvoiceDetailsUrlUseCase,
                                getReceiptDetailsUrlUseCase = getReceiptDetailsUrlUseCase,
                                getOrderDetailsUrlUseCase = getOrderDetailsUrlUseCase,
                                getVenueSuppressionUseCase = getVenueSuppressionUseCase,
                                getExtrasEnabledUseCase = getExtrasEnabledUseCase,
                                cmsModules = finalModules,
                                externalModules = thirdPartyModules,
                                actionEligibilities = getEventActionEligibilitiesUseCase(event),
                                clientConfig = if (event.eventInfo.sourceType == EventSourceType.ARCHTICS) {
                                    // Client config is only fetched for ARCHTICS events. A failed
                                    // fetch gives null instead of turning the whole event into an
                                    // error.
                                    getClientConfigUseCase().getOrNull()
                                } else {
                                    null
                                },
                                useAlternateDependentMessaging = event.legacyEventData.eventDetails.useAlternateDependentMessaging,
                            ) { actionName ->
                                val externalModules = loadExternalModulesUseCase.invokeForTabClick(event)
                                val eventSource = event.eventInfo.sourceType.toEventSource()
                                // When the source type has no event source, the click is not
                                // tracked at all. The external modules above are loaded before
                                // this check, so that call still happens.
                                if (eventSource == null) {
                                    return@toEventUIItem
                                }
                                // Allocations are the non-null contentful ids joined by commas,
                                // e.g. ids "a" and "b" give "a,b". With none, null is sent rather
                                // than an empty string.
                                LoggerFactory.logger.trackClick(
                                    userId = userInfoManager.updateAndGetMemberId(),
                                    eventDetails = TrackerUtil.getEventDetails(
                                        eventIdTM = event.legacyEventData.eventInfo.mTmEventId,
                                        source = eventSource,
                                        eventName = event.legacyEventData.eventInfo.mEventName,
                                        eventDate = event.eventInfo.startDateFormatted,
                                        eventVenue = event.legacyEventData.eventInfo.mVenue,
                                        allocations = externalModules.mapNotNull { it.contentfulId }
                                            .joinToString(",").takeIf { it.isNotEmpty() },
                                        maskedSection = null,
                                        external = false,
                                    ),
                                    buttonName = actionName,
                                    listOfEvents = event.eventGroups.map { it.mEventId },
                                    clickCategory = TrackerEnums.ClickCategory.BUTTON,
                                )
                            }
                        )
                    }

                    is BaseResult.GenericError -> {
                        ContentState.Error(
                            message = result.message
                        )
                    }

                    is BaseResult.NetworkError -> {
                        ContentState.Error(
                            message = result.message
                        )
                    }

                    is BaseResult.SpecificError -> {
                        ContentState.Error(
                            message = result.error.message
                        )
                    }
                }

                // The legacy fields are copied out of the loaded event so screens still using them
                // read the same load.
                val legacyDataState = when (result) {
                    is BaseResult.Success -> {
                        with(result.value.legacyEventData) {
                            ContentState.Data(
                                LegacyDataState(
                                    eventInfo = eventInfo,
                                    eventTickets = eventTickets,
                                    transferableTickets = transferableTickets,
                                    eventDetails = eventDetails,
                                )
                            )
                        }
                    }

                    is BaseResult.GenericError -> {
                        ContentState.Error(
                            message = result.message
                        )
                    }

                    is BaseResult.NetworkError -> {
                        ContentState.Error(
                            message = result.message
                        )
                    }

                    is BaseResult.SpecificError -> {
                        ContentState.Error(
                            message = result.error.message
                        )
                    }
                }

                return Intent.EventLoaded(
                    event = eventState,
                    legacyDataState = legacyDataState,
                )
            }

            is Intent.OnMfaSuccess -> {
                // Replays the intent that was held while MFA ran. With nothing held, nothing
                // follows.
                return state.mfaPendingIntent
            }

            is Intent.ObserveEventError -> {
                // An observed error fails both states with the same message and status code,
                // matching how a failed load is reported.
                return Intent.EventLoaded(
                    event = ContentState.Error(
                        message = intent.description,
                        statusCode = intent.statusCode
                    ),
                    legacyDataState = ContentState.Error(
                        message = intent.description,
                        statusCode = intent.statusCode
                    )
                )
            }

            is Intent.LoadEventById -> {
                // Every outcome is reported to the jump-to-order handler before the screen reacts.
                // Only success goes on to a full event load.
                return when (val result = fetchEventByIdUseCase(intent.eventId, intent.eventIdType)) {
                    is FetchEventByIdResult.Success -> {
                        val eventInfo = TmxEventListModel.EventInfo.fromTmEvent(result.event)
                        JumpToOrderEventDelegate.handler.sendResponseMessage(JumpToOrderOrEventResult(JumpToOrderOrEventResultType.SUCCESS, "Completed"))
                        Intent.LoadEvent(eventInfo, intent.isNfcSupported)
                    }

                    is FetchEventByIdResult.NotFound -> {
                        JumpToOrderEventDelegate.handler.sendResponseMessage(JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NOT_FOUND, "Event/Order not found"))
                        Intent.OnGenericErrorToastRequested
                    }

                    is FetchEventByIdResult.NetworkError -> {
                        JumpToOrderEventDelegate.handler.sendResponseMessage(JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NETWORK_ERROR, result.message))
                        Intent.OnGenericErrorToastRequested
                    }
                }
            }

            is Intent.OnOrderClickInSelector -> {
                // An order click only makes sense while the order selector sheet is open. It
                // supplies the action to run.
                val selectorState = state.bottomSheetState as? BottomSheetState.OrderSelector
                    ?: return Intent.OnGenericErrorToastRequested
                val action = selectorState.action
                val eventTickets = state.legacyDataState.getOrNull()?.eventTickets
                val ticket = when {
                    eventTickets == null -> null
                    // A blank order id picks the last ticket. An id with no match leaves ticket
                    // null, which ends in the error toast below.
                    intent.orderId.isBlank() -> eventTickets.lastOrNull()
                    else -> eventTickets.firstOrNull { it.mOrderId == intent.orderId }
                }
                val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                val eventId = eventInfo?.mEventId
                val source = eventInfo?.mSource
                val encodedOrderId = ticket?.mEncodedOrderId
                val uniqueId = ticket?.mUniqueId

                // The transfer flow lookup needs the event id, the source and at least one of the
                // encoded order id or unique id.
                if (
                    eventId == null || source == null ||
                    (encodedOrderId == null && uniqueId == null)
                ) {
                    return Intent.OnGenericErrorToastRequested
                }

                val transferFlowType = getTransferFlowTypeUseCase(
                    eventId = eventId,
                    source = source,
                    encodedOrderId = encodedOrderId,
                    uniqueEntityId = uniqueId,
                )

                val sourceType = state.eventState.getOrNull()?.eventInfo?.sourceType
                // MFA counts as enabled only when the source type is known, maps to an event
                // source and the use case enables it for that source.
                val isMfaEnabled = sourceType != null && run {
                    val eventSource = sourceType.toEventSource()
                    eventSource != null && isMfaEnabledForEventUseCase(eventSource)
                }
                var memberId = userInfoManager.updateAndGetMemberId()
                // MFA is required only for a native transfer flow, with a known member id and no
                // stored DVT (null or empty) for that member. Sell and non-native transfers skip
                // it.
                val shouldRequireMFA = isMfaEnabled && action == OrderAction.Transfer &&
                    transferFlowType == TransferFlowType.Native && memberId != null &&
                    (mfaTokenVerifier.getDVT(memberId).isNullOrEmpty())
                val nextIntent = Intent.OnProcessOrderClick(intent.orderId, action)
                if (shouldRequireMFA) {
                    nextIntent.let {
                        // memberId is non-null here because shouldRequireMFA checks it. The order
                        // click travels inside the MFA intent so it is not lost.
                        return Intent.OnMfaRequired(memberId!!, it)
                    }
                }
                return nextIntent
            }

            Intent.OnRefreshRequested -> {
                // A refresh reloads with the last event info and NFC flag. With no event loaded
                // yet, it shows the error toast.
                val current = state.currentEventInfo
                    ?: return Intent.OnGenericErrorToastRequested
                return Intent.LoadEvent(current.eventInfo, current.isNfcSupported)
            }

            else -> Unit
        }

        // Handles intents not returned from above, mainly reactions to a finished load.
        return when (intent) {
            is Intent.EventLoaded -> {
                // A pending assign-flow-no-attending takes precedence over a pending JTO action.
                // Both wait for a successful load, so on an error they stay pending.
                if (state.pendingOnAssignFlowNoAttending && intent.event is ContentState.Data) {
                    return Intent.OnAssignFlowNoAttending
                }
                val pendingAction = state.pendingJtoAction
                if (pendingAction != null && intent.event is ContentState.Data) {
                    // A view action needs no follow-up click, so it maps to null and the pending
                    // action is just consumed.
                    val orderAction = when (pendingAction) {
                        TicketsSDKSingleton.ActionType.transfer -> OrderAction.Transfer
                        TicketsSDKSingleton.ActionType.sell -> OrderAction.Sell
                        TicketsSDKSingleton.ActionType.view -> null
                    }
                    orderAction?.let {
                        return Intent.OnClickAction(it)
                    } ?: return Intent.ConsumePendingJtoAction
                }
                null
            }

            is Intent.OnAnalyticsRequested -> {
                // The CMS analytics event carries the orders derived from the given event info.
                Intent.SendAnalyticsCMSV2(
                    intent.moduleId,
                    intent.buttonTitle,
                    intent.eventInfo.toEventOrders()
                )
            }

            else -> null
        }
    }

}
