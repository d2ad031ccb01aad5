package app.functions;

import app.functions.c0_2;

/**
 * Returns its input unchanged, e.g. 0.25 gives 0.25.
 */
public final class IdentityFloatFunction implements c0_2 {
    @Override
    public final float a(float f) {
        return f;
    }
}
