/*
 * Draws the tickets_assign_step3_select_contact_source string in a fixed color parsed from a hex
 * literal, using the type scale's buttonStyle. Unlike the Function3 objects, it takes no
 * SchemaSupplier.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.graphics.Color
import androidx.compose.runtime.Composer
import app.util4.AppUtils
import com.dranotix.tickets.R
import resources.ReflectionHelper
import typography.TextComponent
import typography.TypeScale
import typography.TypeScaleLocals

internal object ContactSelectionDialogLambda2 : Function2<Composer, Int, Unit> {
    public override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // With two parameters the check masks changed with 3 and compares to 2. For example,
        // changed = 2 may skip, while changed = 3 or 0 always renders.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Color.parseColor returns an ARGB int, fully opaque because the literal has no alpha
        // digits, and AppUtils.fromArgb receives that int. An unparsable literal would throw
        // IllegalArgumentException on every render.
        TextComponent.render(
            ReflectionHelper.getString(composer, R.string.tickets_assign_step3_select_contact_source),
            null,
            AppUtils.fromArgb(Color.parseColor("#121212")),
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
