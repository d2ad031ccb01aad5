/*
 * Draws the tickets_group_assign_step2_skip string as button text. It uses emphasized weight,
 * AssignTheme's buttonText color and the buttonStyle of the type scale read from the composition.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import fonts.TextWeight
import layout.SchemaSupplier
import resources.ReflectionHelper
import typography.TextComponent
import typography.TypeScale
import typography.TypeScaleLocals

internal object Step2SectionLambda1 : Function3<SchemaSupplier, Composer, Int, Unit> {
    override fun invoke(
        scope: SchemaSupplier,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when changed masked with 0x11 is exactly 16 and the composer
        // reports skipping. For example, changed = 16 gives 16 and may skip, while changed = 17
        // gives 17 and always renders.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Unlike Step2SectionLambda2, this call passes TextWeight.emphasized and 196608 where that
        // one passes null and 0. The cast to TypeScale throws ClassCastException if the local
        // holds another type.
        TextComponent.render(
            ReflectionHelper.getString(
                composer,
                R.string.tickets_group_assign_step2_skip
            ),
            null,
            AssignTheme.getColors(composer, 6).buttonText,
            0,
            null,
            TextWeight.emphasized,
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
            196608,
            0,
            65498
        )
    }
}
