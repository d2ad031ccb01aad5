/*
 * Caches two composable lambdas, one for each resale preview. Each is created under a distinct
 * integer key with tracked set to false, then cast to a Function2 over Composer and Int.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas for the resale banner previews.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ResaleBannerKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    1008211467, false, ResaleBannerPreview) as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -218173532, false, ResaleBannerDarkModePreview) as Function2<Composer, Int, Unit>
}
