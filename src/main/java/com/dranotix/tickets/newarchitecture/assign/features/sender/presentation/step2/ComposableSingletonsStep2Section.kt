/*
 * Holds two Function3 values, each built once when the object is first accessed. Each wraps
 * Step2SectionLambda1 or Step2SectionLambda2 in a KeyedLambda, with its own integer key and the
 * flag false.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.runtime.Composer
import lambdas.KeyedLambda
import layout.SchemaSupplier

public object `ComposableSingletons$Step2SectionKt` {
    internal val lambda_1: Function3<SchemaSupplier, Composer, Int, Unit>

    internal val lambda_2: Function3<SchemaSupplier, Composer, Int, Unit>

    init {
        this.lambda_1 = KeyedLambda(
            1481930458,
            false,
            Step2SectionLambda1
        )
        this.lambda_2 = KeyedLambda(
            -790908845,
            false,
            Step2SectionLambda2
        )
    }
}
