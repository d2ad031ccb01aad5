/*
 * Draws the tickets_assign_step3_enter_manually string as button text in AssignTheme's buttonText
 * color and the current type scale's buttonStyle. It skips when Compose allows.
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

internal object ContactSelectionLambda2 : Function3<SchemaSupplier, Composer, Int,
 Unit> {
    public override fun invoke(
        scope: SchemaSupplier,
        composer: Composer,
        changed: Int
    ) {
        // changed = 16 with skipping true returns here without drawing. changed = 1 masks to 1, so
        // it always reaches the render call.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The arguments are the same as ContactSelectionLambda3 except for the string resource.
        // Both take the color from AssignTheme.getColors and pass 65530 last.
        TextComponent.render(
            ReflectionHelper.getString(composer, R.string.tickets_assign_step3_enter_manually),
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
