/*
 * Holds one composable lambda per alert banner style preview. Each lambda is built once, when the
 * object is initialized, and is reached through its own field.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas for the alert banner previews, each under its own key.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AlertBannerKt` {
  /**
   * composableLambdaInstance receives an integer key, false as its tracked flag, and the preview
   * block. The result is cast, unchecked, to a Function2 that takes a Composer and an Int.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -897237113, false, AlertBannerErrorPreview) as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
    1860469237, false, AlertBannerInfoPreview) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -1851294693, false, AlertBannerWarningPreview) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
    702180610, false, AlertBannerSuccessPreview) as Function2<Composer, Int, Unit>
}
