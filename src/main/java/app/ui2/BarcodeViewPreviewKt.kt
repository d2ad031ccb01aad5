/*
 * Preview function that, when shouldExecute allows, builds an 8 percent rounded-corner shape, a
 * border, a background colour and an alignment, then hands them with a modifier to n1.z0_2.a;
 * otherwise it skips to the group end.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.di.definitions.DefinitionFunction
import app.util4.AppUtils

fun BarcodeViewPreview(composer: Composer, changed: Int) {
    val currentComposer = composer.k(-327838363)

    if (currentComposer.shouldExecute(changed != 0, changed and 1)) {
        val shape = androidx.compose.foundation.shape.RoundedCornerShape(8)
        val border = io.sentry.config.b_2.e(1, androidx.compose.ui.graphics.Color.e)
        // The packed integer goes through AppUtils.packSrgbInt before n1.q0_2.a is called with it
        // and the composer.
        val backgroundColor = n1.q0_2.a(AppUtils.packSrgbInt(1725890560), currentComposer, 6)
        val alignment = androidx.compose.ui.Alignment.a_2.h
        n1.z0_2.a(
                n0.x1_2.j(androidx.compose.foundation.layout.b_2.q(androidx.compose.ui.Modifier.Companion, alignment, 2), 0f, 0f, 0f, 65, 7),
                shape,
                backgroundColor,
                null,
                border,
                versionString,
                currentComposer,
                221190,
                8
        )
    } else {
        currentComposer.skipToGroupEnd()
    }

    val scope = currentComposer.o()
    if (scope != null) {
        // A DefinitionFunction built from changed is stored in scope.d, where BarcodeView instead
        // stores a lambda that calls itself.
        scope.d = DefinitionFunction(changed)
    }
}
