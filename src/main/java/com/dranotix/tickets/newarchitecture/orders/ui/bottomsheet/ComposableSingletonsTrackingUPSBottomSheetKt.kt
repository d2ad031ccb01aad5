/*
 * Holds two composable lambdas that each render TrackingUPSBottomSheet with the fixed string
 * "123456789" and two empty callbacks.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

// Preview content for TrackingUPSBottomSheet
internal object ComposableSingletonsTrackingUPSBottomSheetKt {
    internal val lambda1: @Composable () -> Unit = {
        TrackingUPSBottomSheet("123456789", {}, {})
    }

    internal val lambda2: @Composable () -> Unit = {
        TrackingUPSBottomSheet("123456789", {}, {})
    }
}
