package app.di5;

import app.ui.compose.y9_2;

import u80.g0_2;

/**
 * Composes a fixed "Next" label. Every argument except the text, the composer and the last three
 * ints is null, zero or false.
 */
public final class NextButtonLambda implements i90.q_2 {
    @Override
    public final Object invoke(
            Object schema,
            Object composer,
            Object changed) {

        androidx.compose.runtime.a_2 composerImpl =
                (androidx.compose.runtime.a_2) composer;

        int flags = (Integer) changed;

        // (flags & 0x11) != 16 is false only when bit 4 is set and bit 0 is clear, as with 16 or
        // 48. Otherwise y9_2.b runs; if u refuses, O() is called.
        if (composerImpl.u(flags & 1, (flags & 0x11) != 16)) {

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
            composerImpl.O();
        }

        return g0_2.a;
    }
}
