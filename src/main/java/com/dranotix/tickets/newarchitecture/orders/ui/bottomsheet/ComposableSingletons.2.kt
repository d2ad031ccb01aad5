package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import spacing.Gap

/**
 * Every lambda here is a val on an object, so one instance is shared by all callers and
 * recompositions instead of being rebuilt each time.
 */
internal object ComposableSingletons {
  internal object OrderActionUnavailableBottomSheetKt {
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

    internal val `lambda-3`: @Composable () -> Unit = {
      OrderDetailsBottomSheet("12345-67890", "Oct 21, 2023", null, { }, null, { })
    }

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
     * The LazyItemScope receiver lets this be passed directly as item content in a lazy list.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
      val thickness = 2.dp
      val color = TicketsSDKTheme.colors.surfaceVariant
      val modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small)
      HorizontalDivider(modifier, thickness, color)
    }

    /**
     * Adds vertical space between list items, with its height taken from the theme's xsmall
     * spacing.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
      val height = TicketsSDKTheme.spacings.xsmall
      Gap(Modifier.height(height))
    }
  }
}
