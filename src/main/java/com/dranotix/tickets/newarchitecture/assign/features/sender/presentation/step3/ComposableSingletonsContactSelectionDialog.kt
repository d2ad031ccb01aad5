/*
 * Wraps ContactSelectionDialogLambda1 and ContactSelectionDialogLambda2 in KeyedLambda instances
 * once, on first access. The second is a Function2 that takes only a Composer and an Int, with no
 * SchemaSupplier.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.runtime.Composer
import lambdas.KeyedLambda
import layout.SchemaSupplier

public object `ComposableSingletons$ContactSelectionDialogKt` {
    internal val lambda_1: Function3<SchemaSupplier, Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit>

    init {
        this.lambda_1 = KeyedLambda(
            -1497457104,
            false,
            ContactSelectionDialogLambda1
        )
        this.lambda_2 = KeyedLambda(
            975300932,
            false,
            ContactSelectionDialogLambda2
        )
    }
}
