/*
 * Holds the two option card bodies, each wrapped once by f_2 with its own integer constant and
 * false: YesOptionLambda in lambda_1, NoOptionLambda in lambda_2.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.runtime.Composer
import k0.q_2
import m1.f_2
import kotlin.Unit
import z30.p_2

/**
 * Internal object to hold composables
 */
internal object ComposableSingletonsOptions {
    internal val lambda_1: p_2<q_2, Composer, Int, Unit> = f_2(-104004225, false, YesOptionLambda)

    internal val lambda_2: p_2<q_2, Composer, Int, Unit> = f_2(873915894, false, NoOptionLambda)
}
