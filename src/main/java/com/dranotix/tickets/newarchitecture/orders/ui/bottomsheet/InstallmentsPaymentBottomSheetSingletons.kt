/*
 * Creates one composable lambda wrapper for each of InstallmentsPaymentLambda1 and
 * InstallmentsPaymentLambda2 on first access and keeps both as fields, so repeated reads return
 * the same untracked wrapper.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object InstallmentsPaymentBottomSheetSingletons {
    internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1067516720,
        false,
        InstallmentsPaymentLambda1) as Function2<Composer, Int, Unit>

    internal val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(1308412503,
        false,
        InstallmentsPaymentLambda2) as Function2<Composer, Int, Unit>
}
