/*
 * Draws the tickets_assign_cancel string with the current type scale's buttonStyle. It passes 0
 * for the color instead of a theme color, and returns early when the composer can skip.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import layout.SchemaSupplier
import resources.ReflectionHelper
import typography.TextComponent
import typography.TypeScale
import typography.TypeScaleLocals

internal object ContactSelectionDialogLambda1 : Function3<SchemaSupplier, Composer,
 Int, Unit> {
    public override fun invoke(
        scope: SchemaSupplier,
        composer: Composer,
        changed: Int
    ) {
        // The mask 17 is the same value as 0x11 in the sibling objects. For example, changed = 16
        // skips when composer.skipping is true, and changed = 17 renders.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Differs from ContactSelectionLambda3 only in passing 0 as the color and 65534 as the
        // last argument, in place of buttonText and 65530.
        TextComponent.render(
            ReflectionHelper.getString(composer, R.string.tickets_assign_cancel),
            null,
            0,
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
            65534
        )
    }
}
