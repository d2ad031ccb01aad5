/*
 * Holds the arguments for one of two composable calls and replays them on invoke with the Composer
 * and change flags. Mode 0, set by the FloatingActionBarState constructor, forwards to
 * FloatingActionBarKt.restartActionBar and returns its result. Mode 1 builds the widget through
 * BrameMexWidgetGenerator and returns Unit. Both constructors write the same fields, but in each
 * mode those fields carry different arguments.
 */
package briraRex;

import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState;

import androidx.compose.runtime.Composer;

import ui.Modifier2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import ticket.ui.BrameMexWidgetGenerator;

import androidx.compose.runtime.RecomposeScopeImplKt;

import stdlib.Function;
import stdlib.Unit;

public final class BrameMexComposable implements Function2 {
    public final int mode;
    public final Object target;
    public final int value;
    public final Function callback;
    public final Modifier2 modifier;
    public final int flags;

    public BrameMexComposable(FloatingActionBarState state, Function1 onDismissCallback, Modifier2 modifier, int i, int i2) {
        mode = 0;
        this.target = state;
        this.callback = onDismissCallback;
        this.modifier = modifier;
        this.value = i;
        this.flags = i2;
    }

    /**
     * Here i is the widget's int argument and i2 the base flags; unlike the first constructor, the
     * int pair is split around the callback.
     */
    public BrameMexComposable(BrameMexWidgetParameters parameters, int i, Function0 onDismiss, Modifier2 modifier, int i2) {
        mode = 1;
        this.target = parameters;
        this.value = i;
        this.callback = onDismiss;
        this.modifier = modifier;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                return FloatingActionBarKt.restartActionBar((FloatingActionBarState)target, (Function1)callback, modifier, value, flags, (Composer)composer, ((Integer)changed).intValue());
            }
            default: {
                BrameMexWidgetParameters parameters = (BrameMexWidgetParameters)target;
                Function0 onDismiss = (Function0)callback;
                // Mode 1 ignores invoke's changed argument and instead passes the stored flags,
                // with the lowest bit set, through updateChangedFlags. For example, stored flags 6
                // become 7 before the update.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BrameMexWidgetGenerator.generateComposable(parameters, value, onDismiss, modifier, (Composer)composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
