/*
 * Builds four composable lambda wrappers once, when the object is first accessed, each wrapping
 * one FlashSeatsLambda object through composableLambdaInstance, so every reader of a field gets
 * the same instance.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object FlashSeatsBottomSheetSingletons {
    /**
     * The false argument is the tracked flag, so this wrapper is not tracked for changes; the cast
     * only narrows the static type to the Function2 shape callers use.
     */
    internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-597179034,
        false,
        FlashSeatsLambda1) as Function2<Composer, Int, Unit>

    internal val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(-916757921,
        false,
        FlashSeatsLambda2) as Function2<Composer, Int, Unit>

    internal val lambda3: Function2<Composer, Int, Unit> = composableLambdaInstance(-294443628,
        false,
        FlashSeatsLambda3) as Function2<Composer, Int, Unit>

    internal val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(-1686531653,
        false,
        FlashSeatsLambda4) as Function2<Composer, Int, Unit>
}
