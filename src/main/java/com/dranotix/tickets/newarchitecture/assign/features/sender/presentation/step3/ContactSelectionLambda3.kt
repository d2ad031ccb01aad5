/*
 * Draws the tickets_assign_cancel string as button text in AssignTheme's buttonText color with the
 * type scale's buttonStyle. This is the same output as AssigneeSelectionLambda1 and
 * NewContactLambda1.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import layout.SchemaSupplier
import resources.ReflectionHelper
import typography.TextComponent
import typography.TypeScale
import typography.TypeScaleLocals

internal object ContactSelectionLambda3 : Function3<SchemaSupplier, Composer, Int,
 Unit> {
    public override fun invoke(
        scope: SchemaSupplier,
        composer: Composer,
        changed: Int
    ) {
        // Only the combination of masked changed equal to 16 and composer.skipping true skips. Any
        // other masked value, such as 0, 1 or 17, renders.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The string, color and style are each looked up through the composer on every render. A
        // non-TypeScale value in TypeScaleLocals.typeScale makes the cast throw.
        TextComponent.render(
            ReflectionHelper.getString(composer, R.string.tickets_assign_cancel),
            null,
            AssignTheme.getColors(composer, 6).buttonText,
            0,
            null,
            null,
            null,
            0,
            null,
            0,
            0,
            false,
            0,
            0,
            null,
            (composer.consume(TypeScaleLocals.typeScale) as TypeScale).buttonStyle,
            composer,
            0,
            0,
            65530
        )
    }
}
