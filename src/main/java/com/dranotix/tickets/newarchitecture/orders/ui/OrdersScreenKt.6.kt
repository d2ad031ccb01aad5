package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.ErrorUI
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * The Orders screen composable, driven by the state of [OrdersViewModel].
 */
@Composable
internal fun OrdersScreen(
    onBackClicked: () -> Unit,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: OrdersViewModel
) {
    // Collection pauses while the lifecycle is below STARTED, so no updates arrive in the
    // background.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    val context = LocalContext.current

    // Flat list of items for the loaded content, rebuilt when the event state changes
    val content = remember(state.eventState) {
        val eventState = state.eventState
        if (eventState is ContentState.Data) {
            buildOrdersListItems(
                eventState.value.eventInfo,
                eventState.value.orders,
                eventState.value.cmsModules,
                eventState.value.externalModules
            )
        } else {
            emptyList()
        }
    }

    when (val eventState = state.eventState) {
        is ContentState.Data -> {
            LoadedContent(
                eventState.value.actionBarState,
                eventState.value.eventInfo,
                eventState.value.orders,
                content,
                onBackClicked,
                { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                { intent -> viewModel.invoke(intent) },
                { order -> viewModel.invoke(OrdersViewModel.Intent.OpenOrderDetailsSheet(order.id)) },
                { action -> viewModel.invoke(OrdersViewModel.Intent.OnClickAction(action)) },
                innerPadding,
                TicketsSDKSingleton.canShowHelp,
                state.shouldShowLoadingOverlay,
                modifier,
                { viewModel.invoke(OrdersViewModel.Intent.OnViewTicketsClick) },
                {
                    // If get() returns null, help does not open, but the click is still reported.
                    // Nothing happens at all when no listener is set.
                    val contextMenuListener = TicketsSDKSingleton.contextMenuListener
                    if (contextMenuListener != null) {
                        contextMenuListener.get()?.openHelp(context, eventState.value.eventInfo.id)
                        viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                    }
                },
                { url -> viewModel.invoke(OrdersViewModel.Intent.OpenWebpage(url)) },
                { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                { moduleId, buttonTitle ->
                    viewModel.invoke(OrdersViewModel.Intent.OnAnalyticsRequested(moduleId, buttonTitle, state.currentEventInfo?.eventInfo))
                }
            )
        }
        // Only a skeleton is shown here. The back and help actions exist only in the Data and
        // Error branches.
        ContentState.Loading -> {
            LoadingSkeleton()
        }
        is ContentState.Error -> {
            val error = state.errorResponse
            val statusCode = error?.statusCode

            // A 429 status gets its own message with no button and a no-op action, so no retry is
            // offered. Every other error, or a missing status code, shows the generic message with
            // a retry that requests a refresh.
            val errorViewModel = if (error != null && statusCode != null && statusCode.toInt() == 429) {
                val errorTitle = stringResource(R.string.orders_screen_429_error_title).uppercase()
                val errorSubtitle = stringResource(R.string.orders_screen_429_error_subtitle)
                // The dark theme uses Icons.Tickets and the light theme uses Icons.TicketsDark.
                // This pairing is the reverse of the Help icons below.
                val errorIcon = if (isSystemInDarkTheme()) Icons.Tickets else Icons.TicketsDark
                ErrorUI(
                    title = errorTitle,
                    subtitle = errorSubtitle,
                    buttonText = null,
                    icon = errorIcon,
                    action = {
                        // No action needed
                    }
                )
            } else {
                val errorTitle = stringResource(R.string.orders_screen_error_title).uppercase()
                val errorSubtitle = stringResource(R.string.orders_screen_error_subtitle)
                val errorButtonText = stringResource(R.string.orders_screen_error_try_again)
                val errorIcon = if (isSystemInDarkTheme()) Icons.HelpDark else Icons.Help
                ErrorUI(
                    title = errorTitle,
                    subtitle = errorSubtitle,
                    buttonText = errorButtonText,
                    icon = errorIcon,
                    action = { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) }
                )
            }

            ErrorContent(
                errorViewModel.title,
                errorViewModel.subtitle,
                errorViewModel.icon,
                errorViewModel.buttonText,
                onBackClicked,
                {
                    val contextMenuListener = TicketsSDKSingleton.contextMenuListener
                    if (contextMenuListener != null) {
                        // The error branch has no loaded event data, so the event id comes from
                        // currentEventInfo. Help opens only when that id is non-null, but the
                        // click is reported whenever a listener is set.
                        val eventId = state.currentEventInfo?.eventInfo?.mEventId
                        if (eventId != null) {
                            contextMenuListener.get()?.openHelp(context, eventId)
                        }
                        viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                    }
                },
                errorViewModel.action,
                TicketsSDKSingleton.canShowHelp
            )
        }
    }
}

/**
 * Composable wrapper for [CMSPrebuiltView] that reports activity results to the given callbacks.
 */
@Composable
public fun PrebuiltModule(
    context: Context,
    prebuilt: CMSModule.Prebuilt,
    order: Order,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onButtonClick: ((String, String) -> Unit)? = null
) {
    // Only RESULT_OK and RESULT_CANCELED reach a callback. Any other result code is ignored. The
    // launcher is registered on every composition, so this call must not be made conditional.
    val activityResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onActivityResultContractOKCallback()
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    onActivityResultContractCancelledCallback()
                }
            },
        )
    CMSPrebuiltView(
        context = context,
        prebuilt = prebuilt,
        order = order,
        activityResultLauncher = activityResultLauncher,
        onButtonClick = onButtonClick
    )
}
