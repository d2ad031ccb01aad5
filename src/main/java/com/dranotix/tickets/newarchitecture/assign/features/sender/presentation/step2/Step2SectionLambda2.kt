/*
 * Draws the tickets_cancel string as button text in AssignTheme's buttonText color and the current
 * type scale's buttonStyle. It returns early when Compose allows the group to be skipped.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import layout.SchemaSupplier
import resources.ReflectionHelper
import typography.TextComponent
import typography.TypeScale
import typography.TypeScaleLocals

internal object Step2SectionLambda2 : Function3<SchemaSupplier, Composer, Int, Unit> {
    public override fun invoke(
        scope: SchemaSupplier,
        composer: Composer,
        changed: Int
    ) {
        // skipToGroupEnd leaves the group's earlier output in place. With changed = 16 and
        // skipping true it returns here, but changed = 1 masks to 1 and always renders.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The call shape matches Step2SectionLambda1 except that weight is null and the trailing
        // arguments are 0, 0 and 65530.
        TextComponent.render(
            ReflectionHelper.getString(composer, R.string.tickets_cancel),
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
