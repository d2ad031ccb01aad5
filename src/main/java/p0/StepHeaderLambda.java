/*
 * Adapts a three-argument content function to a four-argument item call. The item index is read
 * but not used, the scope's changed bits are computed when they are missing, and content runs only
 * when the composer does not skip.
 */
package p0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import functions.Function4;

import kotlin.Unit;

public final class StepHeaderLambda implements Function4 {
    public final Function3 content;

    public StepHeaderLambda(Function3 content) {
        super();
        this.content = content;
    }

    @Override
    public final Object invoke(Object receiver, Object itemIndex, Object earlyEscape, Object changes) {
        f_2 scope = (f_2) receiver;
        ((Integer) itemIndex).intValue();
        Composer composer = (Composer) earlyEscape;
        int changedFlags = (Integer) changes;

        // When bits 1 and 2 are both clear, one of them is set, chosen by composer.changed(scope).
        if ((changedFlags & 0b0110) == 0b0000) {
            changedFlags |= composer.changed(scope) ? 0b0100 : 0b0010;
        }

        // Skipping is possible only when bits 7 and 1 are set and bit 0 is clear, as in
        // 0b10000010; a value such as 0b0100 executes.
        if (composer.shouldExecute((changedFlags & 0b10000011) != 0b10000010, changedFlags & 0b0001)) {
            Integer sharedFlags = changedFlags & 0b1110;
            this.content.invoke(scope, composer, sharedFlags);
            return Unit.INSTANCE;
        }

        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
