/*
 * Keeps a single composable lambda wrapping AttendeeBannerPreview. It is created once with its own
 * integer key and with the tracked flag set to false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambda for the attendee banner preview.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AttendeeBannerKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    1636857343, false, AttendeeBannerPreview) as Function2<Composer, Int, Unit>
}
