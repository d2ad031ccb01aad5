/*
 * Draws the tickets_assign_cancel string as button text. It uses AssignTheme's buttonText color
 * and the buttonStyle of the type scale consumed from the composition, unless the composer lets
 * the group be skipped.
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

internal object AssigneeSelectionLambda1 : Function3<SchemaSupplier, Composer, Int,
 Unit> {
    public override fun invoke(
        scope: SchemaSupplier,
        composer: Composer,
        changed: Int
    ) {
        // Rendering is skipped only if the 0x11 bits of changed equal 16 and composer.skipping is
        // true. For example, changed = 0 masks to 0, so it renders even when the composer is
        // skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // These are the same arguments as ContactSelectionLambda3 and NewContactLambda1. If the
        // composition local does not hold a TypeScale, the cast throws before anything is drawn.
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
