package p0;

import androidx.compose.runtime.Composer;

import functions.Function3;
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

        // When bits 1 and 2 are both clear, one of them is set, chosen by composer.W(scope).
        if ((changedFlags & 0b0110) == 0b0000) {
            changedFlags |= composer.W(scope) ? 0b0100 : 0b0010;
        }

        if (composer.u(changedFlags & 0b0001, (changedFlags & 0b10000011) != 0b10000010)) {
            // Only bits 1 to 3, the scope's flags, are passed on to content.
            Integer sharedFlags = changedFlags & 0b1110;
            this.content.invoke(scope, composer, sharedFlags);
            return Unit.INSTANCE;
        }

        // Reached when u returns false; content is not invoked.
        composer.O();
        return Unit.INSTANCE;
    }
}
