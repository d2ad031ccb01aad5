/*
 * Renders the ticket details screen by choosing a loading, data or error view from the ticket
 * details content state in the view model's UI state. The screen also forwards its lifecycle
 * resume and pause events to a separate sensor view model, whose sensor data is collected
 * alongside the UI state and passed into the content. In the data case, user intents from the
 * content are routed back to the ticket view model through a remembered lambda. A preview renders
 * the content with fixed sample values.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models default to instances resolved through Koin, so callers normally pass only
 * onFinish.
 */
@Composable
internal fun TicketDetailsScreen(
    viewModel: TicketDetailsViewModel = koinViewModel(),
    sensorDataViewModel: SensorDataViewModel = koinViewModel(),
    onFinish: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Forward resume/pause of the screen to the sensor view model
    DisposableEffect(lifecycleOwner) {
        // Only ON_RESUME and ON_PAUSE are acted on; every other lifecycle event is ignored.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> sensorDataViewModel.onResume()
                Lifecycle.Event.ON_PAUSE -> sensorDataViewModel.onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The effect is keyed on lifecycleOwner, so if the owner changes the old observer is
        // removed here before a new one is added.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes afterwards.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val sensorState by sensorDataViewModel.sensorData.collectAsStateWithLifecycle()

    val ticketState = state.ticketDetails

    when (ticketState) {
        // A null ticketDetails is treated exactly like Loading, so the placeholder shows until the
        // state is set.
        ContentState.Loading, null -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "loading",
                )
            }
        }

        is ContentState.Data -> {
            val ticket = (state.ticketDetails as ContentState.Data<TicketUI>).value
            val selectedTicketForWayfinding = state.selectedTicketForWayfinding
            val ticketPosition = state.ticketPosition
            val sensorData = sensorState
            val isDeviceConnected = state.isDeviceConnected

            // Create stable lambda for ViewModel intents
            val onIntent = remember(viewModel) {
                { intent: BaseIntent -> viewModel.invoke(intent as TicketDetailsViewModel.Intent) }
            }

            // Every intent sent through onIntent must be a TicketDetailsViewModel.Intent, because
            // the lambda casts it before invoking the view model.
            TicketDetailsContent(
                ticketUI = ticket,
                initialTicketPosition = ticketPosition,
                item = selectedTicketForWayfinding,
                isDeviceConnected = isDeviceConnected,
                sensorDataUI = sensorData,
                onIntent = onIntent,
                onFinish = onFinish
            )
        }

        is ContentState.Error -> {
            // Only fixed text is shown, and nothing from the Error state is displayed.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "ticket details error",
                )
            }
        }
    }
}

/**
 * Uses position 0, no wayfinding item and a connected device, leaves sensorDataUI at its default,
 * and passes no-op callbacks.
 */
@Preview
@Composable
fun TicketDetailsContentPreviewLightMode(ticket: TicketUI) {
    TicketsSDKTheme {
        TicketDetailsContent(
            ticketUI = ticket,
            initialTicketPosition = 0,
            item = null,
            isDeviceConnected = true,
            onIntent = remember { { } },
            onFinish = remember { { } }
        )
    }
}
