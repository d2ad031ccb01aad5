/*
 * Holds one untracked composable lambda wrapper for each MoreInfoBottomSheet lambda object,
 * created when the object is first accessed and then shared by every reader of lambda1 or lambda2.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object MoreInfoBottomSheetSingletons {
    internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(38033222,
        false,
        MoreInfoBottomSheetLambda1) as Function2<Composer, Int, Unit>

    internal val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(1303389983,
        false,
        MoreInfoBottomSheetLambda2) as Function2<Composer, Int, Unit>
}
