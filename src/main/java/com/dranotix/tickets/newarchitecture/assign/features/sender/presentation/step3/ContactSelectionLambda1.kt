/*
 * Draws the tickets_assign_step3_add_from_my_contacts string with the type scale's buttonStyle,
 * passing 0 for the color. It returns early when the composer lets the group be skipped.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import layout.SchemaSupplier
import resources.ReflectionHelper
import typography.TextComponent
import typography.TypeScale
import typography.TypeScaleLocals

internal object ContactSelectionLambda1 : Function3<SchemaSupplier, Composer, Int,
 Unit> {
    public override fun invoke(
        scope: SchemaSupplier,
        composer: Composer,
        changed: Int
    ) {
        // The group is skipped only if the masked changed value is 16 and the composer is
        // skipping. For example, changed = 17 masks to 17 and falls through to render.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Passes 0 as color and 65534 as the final argument, matching
        // ContactSelectionDialogLambda1 apart from the string resource.
        TextComponent.render(
            ReflectionHelper.getString(composer, R.string.tickets_assign_step3_add_from_my_contacts),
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
