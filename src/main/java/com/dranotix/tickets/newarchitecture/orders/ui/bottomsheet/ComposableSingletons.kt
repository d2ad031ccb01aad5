package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

// Shared composable contents of the bottom sheets, each with no-op callbacks.
object ComposableSingletons {
    /**
     * Each lambda is created once, when its object is first used, so every caller gets the same
     * instance. All callbacks are empty, so taps in these sheets do nothing.
     */
    internal object DigitalTicketsBottomSheetKt {
        internal val lambda_1: @Composable () -> Unit = {
            CreditCardBottomSheet({ })
        }
        internal val lambda_2: @Composable () -> Unit = {
            BoxOfficeBottomSheet({ })
        }
        internal val lambda_3: @Composable () -> Unit = {
            PrintAtHomeBottomSheet({ })
        }
        internal val lambda_4: @Composable () -> Unit = {
            SentByMailBottomSheet({ })
        }
    }
    /**
     * Both entries render the same sheet with the same empty callbacks.
     */
    internal object DelayedUPSBottomSheetKt {
        internal val lambda_1: @Composable () -> Unit = {
            DelayedUPSBottomSheet(
                { },
                { }
            )
        }
        internal val lambda_2: @Composable () -> Unit = {
            DelayedUPSBottomSheet(
                { },
                { }
            )
        }
    }
    internal object FlashSeatsBottomSheetKt {
        /**
         * Arguments are passed by position, so their order must match the sheet's parameters. The
         * text here is fixed literals, not resources.
         */
        internal val lambda_1: @Composable () -> Unit = {
            FlashSeatsBottomSheet(
                "Flash Seats",
                "To view your tickets, you\u2019ll need to create a Flash Seats account using the same email you use for Ticketmaster.",
                "Create Flash Seats Account",
                Icons.external,
                "Visit Help Center",
                { },
                { },
                { }
            )
        }
        internal val lambda_2: @Composable () -> Unit = {
            FlashSeatsCompletedBottomSheet(
                { },
                { },
                { }
            )
        }
        internal val lambda_3: @Composable () -> Unit = {
            FlashSeatsInProgressBottomSheet(
                { },
                { },
                { }
            )
        }
        internal val lambda_4: @Composable () -> Unit = {
            FlashSeatsNotificationBottomSheet(
                { },
                { },
                { }
            )
        }
    }
}
