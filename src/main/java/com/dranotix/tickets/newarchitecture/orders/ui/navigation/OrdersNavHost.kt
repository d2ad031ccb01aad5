/*
 * Builds the navigation graph for the orders flow, starting at the Orders screen. The three other
 * destinations show no UI of their own: each one starts an activity from a LaunchedEffect (the SMS
 * app, the ticket pager or ticket details) and then pops itself off the back stack. One
 * OrdersViewModel is passed to OrdersScreen and also receives ResetNavigation after either ticket
 * activity starts. The private parcelableType helper lets the V2 ticket route carry an EventInfo
 * argument.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Telephony
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreen
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.compose.viewmodel.koinViewModel

/**
 * onFinish runs in two cases: when the system back press finds nothing to pop, and when
 * OrdersScreen reports a back click. The viewModel defaults to a Koin instance.
 */
@Composable
fun OrdersNavHost(
    navController: NavHostController,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    onFinish: () -> Unit,
    viewModel: OrdersViewModel = koinViewModel(),
) {
    // Pop the back stack; finish once there is nothing left to pop.
    BackHandler {
        if (!navController.popBackStack()) {
            onFinish()
        }
    }

    NavHost(
        navController = navController,
        startDestination = Orders
    ) {
        composable<Orders> {
            OrdersScreen(
                onBackClicked = { onFinish() },
                innerPadding = innerPadding,
                modifier = modifier,
                viewModel = viewModel
            )
        }

        composable<SmsScreen> { entry ->
            val args = entry.toRoute<SmsScreen>()
            val context = LocalContext.current
            // The Unit key makes the launch run once while this entry stays in composition, not
            // again on every recomposition.
            LaunchedEffect(Unit) {
                // The smsto scheme puts the phone number in the URI, and the text goes in the
                // sms_body extra.
                val uri = "smsto:${args.phoneNumber}".toUri()
                val smsIntent = Intent(Intent.ACTION_SENDTO, uri).apply {
                    putExtra("sms_body", args.message)
                    // When a default SMS package is reported, the intent is tied to that app; when
                    // it is null, the system chooses the handler.
                    val defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context)
                    defaultSmsApp?.let { 
                        setPackage(it) 
                    }
                }

                // The entry is popped only after an activity resolves and starts. Otherwise this
                // destination stays on the back stack.
                if (smsIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(smsIntent)
                    navController.popBackStack()
                }
            }
        }

        composable<TicketsBarcodeScreenV1> { entry ->
            val args = entry.toRoute<TicketsBarcodeScreenV1>()
            val context = LocalContext.current

            // This launches the pager with a fixed serialized-tickets file name and the
            // dependent-message flag taken from the route.
            LaunchedEffect(Unit) {
                val intent = Intent(context, TmxTicketAccessPagerView::class.java).apply {
                    putExtra("ticket_display_from_start", true)
                    putExtra(
                        "event_tickets",
                        "presence_sdk_tickets_for_barcode_view.ser"
                    )
                    putExtra(
                        "should_use_dependent_message",
                        args.shouldUseAlternateDependentMessaging
                    )
                }
                context.startActivity(intent)
                // The entry is popped so that returning from the activity lands on the previous
                // screen, not on this empty destination, and then the view model is notified.
                navController.popBackStack()
                viewModel.invoke(
                    OrdersViewModel.Intent.ResetNavigation
                )
            }
        }

        // The route holds a custom EventInfo type, so navigation needs this typeMap entry to write
        // and read it.
        composable<TicketsBarcodeScreenV2>(
            typeMap = mapOf(
                typeOf<TmxEventListModel.EventInfo>() to parcelableType<TmxEventListModel.EventInfo>()
            )
        ) { entry ->
            val args = entry.toRoute<TicketsBarcodeScreenV2>()
            val context = LocalContext.current

            LaunchedEffect(Unit) {
                val intent = Intent(context, TicketDetailsActivity::class.java).apply {
                    // The event is put in its own Bundle, and putExtras below merges it into the
                    // intent with the other extras.
                    val bundle = Bundle().apply {
                        putParcelable("selected_event", args.eventInfo)
                    }

                    putExtra(
                        "event_tickets",
                        "presence_sdk_tickets_for_barcode_view.ser"
                    )
                    putExtra(
                        "should_use_dependent_message",
                        args.shouldUseAlternateDependentMessaging
                    )

                    putExtras(bundle)
                }
                context.startActivity(intent)
                navController.popBackStack()
                viewModel.invoke(
                    OrdersViewModel.Intent.ResetNavigation
                )
            }
        }
    }
}

// NavType for a Parcelable route argument, serialized as URL-encoded JSON.
private inline fun <reified T : Parcelable> parcelableType(
    isNullableAllowed: Boolean = false,
    json: Json = Json,
): NavType<T> {
    // serializeAsValue and parseValue turn the value into route text and back as JSON. put and get
    // pass the object through the Bundle as a Parcelable.
    return object : NavType<T>(isNullableAllowed = isNullableAllowed) {
        override fun get(bundle: Bundle, key: String): T? {
            // API 33 and above use the typed getParcelable. Older versions read an untyped
            // Parcelable and cast it safely, which gives null when the type does not match.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(key, T::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(key) as? T
            }
        }

        override fun parseValue(value: String): T =
            json.decodeFromString(value)

        /**
         * The JSON is URL-encoded so that characters such as slashes or question marks cannot
         * break the route string.
         */
        override fun serializeAsValue(value: T): String =
            Uri.encode(json.encodeToString(value))

        override fun put(bundle: Bundle, key: String, value: T) {
            bundle.putParcelable(key, value)
        }
    }
}
