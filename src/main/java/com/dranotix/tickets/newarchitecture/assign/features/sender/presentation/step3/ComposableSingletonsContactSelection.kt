/*
 * Creates three Function3 values in the object's init block, one for each of
 * ContactSelectionLambda1, ContactSelectionLambda2 and ContactSelectionLambda3. Each is wrapped in
 * a KeyedLambda with a distinct integer key and false.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.runtime.Composer
import lambdas.KeyedLambda
import layout.SchemaSupplier

public object `ComposableSingletons$ContactSelectionKt` {
    internal val lambda_1: Function3<SchemaSupplier, Composer, Int, Unit>

    internal val lambda_2: Function3<SchemaSupplier, Composer, Int, Unit>

    internal val lambda_3: Function3<SchemaSupplier, Composer, Int, Unit>

    /**
     * Each val is assigned exactly once here, and no assignment reads another, so their order does
     * not matter.
     */
    init {
        this.lambda_1 = KeyedLambda(
            1379841550,
            false,
            ContactSelectionLambda1
        )
        this.lambda_2 = KeyedLambda(
            521042636,
            false,
            ContactSelectionLambda2
        )
        this.lambda_3 = KeyedLambda(
            30931681,
            false,
            ContactSelectionLambda3
        )
    }
}
