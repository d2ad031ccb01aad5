/*
 * Draws the tickets_assign_cancel string as button text, colored with AssignTheme's buttonText and
 * styled with the current type scale's buttonStyle. It skips when the composer permits.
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

internal object NewContactLambda1 : Function3<SchemaSupplier, Composer, Int, Unit> {
    public override fun invoke(
        scope: SchemaSupplier,
        composer: Composer,
        changed: Int
    ) {
        // The 0x11 mask must give exactly 16 and skipping must be true to skip. For example,
        // changed = 16 qualifies, while changed = 17 renders.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Apart from the receiver type, the call is identical to ContactSelectionLambda3 and
        // AssigneeSelectionLambda1, with null weight and trailing 0, 0 and 65530.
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
