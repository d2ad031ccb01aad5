/*
 * Renders two screen pieces for the orders flow: a full-screen error layout and a host for an
 * external ticket module view. ErrorContent layers a centered GenericErrorScreen under a top
 * overlay row holding a back button and an optional help button, and leaves every action to
 * caller-supplied callbacks. ExternalModuleView maps the event's source type to an event source,
 * builds a ModuleBase once per module, and routes the module's activity results and button presses
 * back to the caller through onSuccess, onBack and onAnalyticsRequested.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.error.GenericErrorScreen
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Shows an error with a retry action and an overlay of navigation controls; the Box lets the top
 * row draw over the centered error content instead of pushing it down.
 */
@Suppress("SameParameterValue")
@Composable
fun ErrorContent(
    title: String,
    subtitle: String,
    icon: Painter,
    buttonText: String?,
    onBackClicked: () -> Unit,
    onHelpButtonClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    shouldShowHelpButton: Boolean,
) {
    // Remembered so the same controller instance survives recomposition and back presses act on
    // one stack.
    val navController = rememberNavController()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surface, RectangleShape),
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // The try-again callback is handed to the error screen as its button action, and
            // buttonText may be null.
            GenericErrorScreen(
                title,
                subtitle,
                icon,
                buttonText,
                onTryAgainClick,
                Modifier.align(Alignment.Center)
            )
            // SpaceBetween keeps the back button at the start and the help button at the end; with
            // help hidden, only the back button remains, at the start.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                        vertical = TicketsSDKTheme.spacings.xxlarge
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    // Pops the local back stack first and only leaves the screen when nothing was popped
                    onClick = {
                        if (!navController.popBackStack()) {
                            onBackClicked()
                        }
                    },
                    modifier = Modifier.size(34.dp),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                    ),
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
                if (shouldShowHelpButton) {
                    Button(
                        onClick = onHelpButtonClick,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                        ),
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Hosts a ModuleBase built for the given module inside Compose and reports its outcome through
 * callbacks.
 */
@Suppress("SameParameterValue")
@Composable
internal fun ExternalModuleView(
    module: TicketsSDKModule,
    info: EventInfo,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
    onAnalyticsRequested: ((moduleId: String, buttonTitle: String) -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val returnResult =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    onSuccess()
                }

                Activity.RESULT_CANCELED -> {
                    onBack()
                }
            }
        }

    // May be null, in which case no module view is built and nothing is rendered.
    val co = info.sourceType.toEventSource()

    // Remembered per onAnalyticsRequested, so a new analytics lambda yields a new delegate, though
    // an already built module keeps the one it was given.
    val moduleBaseDelegate: ModuleBaseDelegate = remember(onAnalyticsRequested) {
        object : ModuleBaseDelegate {
            /**
             * The two-argument overload has no moduleId, so it reports nothing.
             */
            override fun userDidPressActionButton(buttonTitle: String, callbackValue: String) = Unit

            override fun userDidPressActionButton(
                moduleId: String?,
                buttonTitle: String?,
                callbackValue: String?
            ) {
                // Analytics fire only when both moduleId and buttonTitle are non-null;
                // callbackValue is not passed on.
                moduleId?.let { id ->
                    buttonTitle?.let {buttonText ->
                        onAnalyticsRequested?.invoke(id, buttonText)
                    }
                }
            }
        }

    }

    // Keyed on module alone, so the view is rebuilt only when the module changes; later changes to
    // info or the launcher do not reach an existing view.
    val base: ModuleBase? = remember(module) {
        buildExternalModuleView(
            module = module,
            context = context,
            activityResultLauncher = returnResult,
            eventSource = co ?: return@remember null,
            delegate = moduleBaseDelegate
        )
    }

    base?.let {
        // AndroidView calls the factory when it first creates the view, so this remembered
        // instance is the one attached, not a new one.
        AndroidView(
            factory = { base },
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
        )
    }
}

/**
 * HTTP status 429 means Too Many Requests, as the constant's name states.
 */
@Suppress("SameParameterValue")
private const val ERROR_RATE_LIMITED = 429
