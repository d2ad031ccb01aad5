/*
 * Composable content that, when the composer lets it run, calls y9_2.b with the text "Next", zero
 * and null values and fixed flag numbers, and otherwise skips to the group end.
 */
package app.di5;

import app.ui.compose.y9_2;

import kotlin.Unit;

public final class NextButtonLambda implements kotlin.jvm.functions.Function3 {
    @Override
    public final Object invoke(
            Object schema,
            Object composer,
            Object changed) {

        androidx.compose.runtime.Composer composerImpl =
                (androidx.compose.runtime.Composer) composer;

        int flags = (Integer) changed;

        // 0x11 keeps bits 0 and 4; the check is false only for a masked value of 16, e.g. flags 16
        // or 48, and true for 0 or 17.
        if (composerImpl.shouldExecute((flags & 0x11) != 16, flags & 1)) {

            y9_2.b(
                    "Next",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    6,
                    0,
                    131070
            );

        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
