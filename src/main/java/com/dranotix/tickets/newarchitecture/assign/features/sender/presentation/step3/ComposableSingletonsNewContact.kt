/*
 * Creates a single Function3 value on first access of the object by wrapping NewContactLambda1 in
 * a KeyedLambda with an integer key and false.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.runtime.Composer
import lambdas.KeyedLambda
import layout.SchemaSupplier

public object `ComposableSingletons$NewContactKt` {
    internal val lambda_1: Function3<SchemaSupplier, Composer, Int, Unit>

    init {
        this.lambda_1 = KeyedLambda(
            -1274087899,
            false,
            NewContactLambda1
        )
    }
}
