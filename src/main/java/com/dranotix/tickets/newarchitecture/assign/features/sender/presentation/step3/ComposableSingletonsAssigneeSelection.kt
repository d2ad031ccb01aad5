/*
 * Creates one Function3 value on first access of the object by wrapping AssigneeSelectionLambda1
 * in a KeyedLambda with an integer key and false.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.runtime.Composer
import lambdas.KeyedLambda
import layout.SchemaSupplier

public object `ComposableSingletons$AssigneeSelectionKt` {
    internal val lambda_1: Function3<SchemaSupplier, Composer, Int, Unit>

    init {
        this.lambda_1 = KeyedLambda(
            2076516660,
            false,
            AssigneeSelectionLambda1
        )
    }
}
