/*
 * Holds the arguments for one of two composable calls and runs it when invoked with a Composer and
 * an Integer. Each constructor fixes the selector. The Function0 overload sets 0, and invoke then
 * calls restartTransferToast. The Stepper overload sets 1, and invoke then calls invokeStepper.
 * The shared stepper field is typed Object because it holds either value.
 */
package garvadex;

import com.dranotix.tickets.eventlist.composables.TransferToastKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.StepperKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifier.Modifier2;

public final class TransferToastLambda implements Function2 {
    public final int flagsChanged;
    /**
     * Holds a Function0 when flagsChanged is 0 and a Stepper when it is 1; invoke casts it to
     * match.
     */
    public final Object stepper;
    public final Modifier2 scope;
    public final int index;
    public final int flags;

    public TransferToastLambda(final Stepper stepper, final Modifier2 scope, final int index, final int flags) {
        this.flagsChanged = 1;
        this.stepper = stepper;
        this.scope = scope;
        this.index = index;
        this.flags = flags;
    }

    public TransferToastLambda(final Modifier2 scope, final Function0 stepper, final int index, final int flags) {
        this.flagsChanged = 0;
        this.scope = scope;
        this.stepper = stepper;
        this.index = index;
        this.flags = flags;
    }


    /**
     * @param arg0 the first argument (type Any?)
     * @param arg1 the second argument (type Any?)
     * @return the result of the composable call
     */
    @Override
    public Object invoke(final Object arg0, final Object arg1) {
        switch (flagsChanged) {
            case 0:
                final Function0 onUndoClicked = (Function0) stepper;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
                final int int_2 = ((Integer) arg1).intValue();
                return TransferToastKt.restartTransferToast(scope, onUndoClicked, index, flags, composer, int_2);
            // Only the Stepper constructor sets a nonzero selector, so this cast matches the
            // stored value.
            default:
                final Stepper stepper_2 = (Stepper) stepper;
                final androidx.compose.runtime.Composer composer_2 = (androidx.compose.runtime.Composer) arg0;
                final int i = ((Integer) arg1).intValue();
                return StepperKt.invokeStepper(stepper_2, scope, index, flags, composer_2, i);
        }
    }
}
