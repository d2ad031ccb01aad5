/*
 * Wraps MobileTransferBottomSheetInProgressLambda1 and Lambda2 into composable lambda instances
 * once, at first access, so the in-progress sheet and the notification sheet each have a single
 * shared untracked wrapper.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object MobileTransferBottomSheetInProgressSingletons {
    internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-652298682,
        false,
        MobileTransferBottomSheetInProgressLambda1) as Function2<Composer, Int, Unit>

    internal val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(-780978049,
        false,
        MobileTransferBottomSheetInProgressLambda2) as Function2<Composer, Int, Unit>
}
