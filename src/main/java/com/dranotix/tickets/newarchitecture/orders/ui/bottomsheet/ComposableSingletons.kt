/*
 * Keeps ready-made composable lambdas that render the bottom sheets of the orders UI, or parts of
 * them, with fixed sample arguments. Each nested object groups the lambdas for one sheet source. A
 * lambda only calls its sheet or widget when it runs, and holds no state of its own. Lambdas of
 * type LazyItemScope.() -> Unit need a lazy list item scope as their receiver, so they can only
 * run inside a lazy list's item content.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import spacing.Gap

// Shared composable contents of the bottom sheets, each with no-op callbacks.
object ComposableSingletons {
    /**
     * Holds four lambdas, one per delivery sheet: credit card, box office, print at home and sent
     * by mail. Each passes a single empty callback.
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
     * Both lambdas make the same call, passing two empty callbacks.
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
         * All arguments are positional, so the strings, the icon and the three empty callbacks
         * must stay in the order the sheet's parameters declare.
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
        /**
         * The completed, in-progress and notification variants below each take only three empty
         * callbacks, with no text.
         */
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
  internal object OrderActionUnavailableBottomSheetKt {
    /**
     * Both lambdas render the sheet for OrderAction.Upgrade, with an empty trailing lambda as the
     * callback.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
      OrderActionUnavailableBottomSheet(OrderAction.Upgrade) { }
    }

    internal val `lambda-4`: @Composable () -> Unit = {
      OrderActionUnavailableBottomSheet(OrderAction.Upgrade) { }
    }
  }

  internal object OrderDetailsBottomSheetKt {
    internal val `lambda-1`: @Composable () -> Unit = {
      OrderDetailsBottomSheet("12345-67890", "Oct 21, 2023", { }, null, { }, { })
    }

    internal val `lambda-2`: @Composable () -> Unit = {
      OrderDetailsBottomSheet("12345-67890", "Oct 21, 2023", { }, null, { }, { })
    }

    /**
     * Unlike lambda-1 and lambda-2, this call puts null in the third and fifth slots and an empty
     * lambda in the fourth. The sheet therefore gets a different set of handlers.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
      OrderDetailsBottomSheet("12345-67890", "Oct 21, 2023", null, { }, null, { })
    }

    /**
     * The primary and onPrimary theme colors are read each time this lambda runs. The fourth
     * argument is null.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
      val backgroundColor = TicketsSDKTheme.colors.primary
      val contentColor = TicketsSDKTheme.colors.onPrimary
      val icon = Icons.receipt
      ViewUrlButton(
        "View Receipt",
        backgroundColor,
        contentColor,
        null,
        icon,
        { },
      )
    }

    internal val `lambda-5`: @Composable () -> Unit = {
      OrderDetailsRow("Order Number", "12345-67890")
    }
  }

  internal object OrderSelectorBottomSheetKt {
    /**
     * Draws a 2 dp divider in the surfaceVariant color, padded at the top by the theme's small
     * spacing.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
      val thickness = 2.dp
      val color = TicketsSDKTheme.colors.surfaceVariant
      val modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small)
      HorizontalDivider(modifier, thickness, color)
    }

    /**
     * Adds a gap as tall as the theme's xsmall spacing.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
      val height = TicketsSDKTheme.spacings.xsmall
      Gap(Modifier.height(height))
    }
  }
}
