/*
 * Wraps one of two composable calls as a Function2. Mode 0 replays
 * FloatingActionBarKt.restartTransferSellUpgrade with a scope, a TransferSellUpgrade state and an
 * action callback, and returns that call's result. Mode 1 hands an ActionBarState, a ColorState
 * and a ComposableLambda to ActionPanelComposables.provideContent and returns Unit. Each
 * constructor sets the mode, which keeps the field types in line with the branch that invoke
 * takes.
 */
package briraRex;

import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState;

import androidx.compose.runtime.Composer;

import app.serialization.ComposableLambda;
import material.ActionBarState;
import layout.SchemaSupplier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import components.ActionPanelComposables;

import runtime.ColorState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import stdlib.Function;
import stdlib.Unit;

public final class TransferSellUpgradeComposable implements Function2 {
    public final int mode;
    public final Object receiver;
    public final Object state;
    public final Function callback;
    public final int changed;

    /**
     * Builds the mode 1 form, which although declared first is served by the default branch of
     * invoke.
     */
    public TransferSellUpgradeComposable(
            ActionBarState actionBarState,
            ColorState colorState,
            ComposableLambda content,
            int changed) {
        mode = 1;
        receiver = actionBarState;
        state = colorState;
        callback = content;
        this.changed = changed;
    }

    public TransferSellUpgradeComposable(SchemaSupplier scope, FloatingActionBarState.TransferSellUpgrade state, Function1 onAction, int changed) {
        mode = 0;
        receiver = scope;
        this.state = state;
        callback = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (mode) {
            case 0: {
                return FloatingActionBarKt.restartTransferSellUpgrade((SchemaSupplier)receiver, (FloatingActionBarState.TransferSellUpgrade)state, (Function1)callback, changed, (Composer)composer, ((Integer)changedFlags).intValue());
            }
            default: {
                ActionBarState actionBarState = (ActionBarState)receiver;
                ColorState colorState = (ColorState)state;
                ComposableLambda content = (ComposableLambda)callback;
                // Mode 1 ignores invoke's changedFlags and instead takes the stored changed value
                // with its lowest bit set, so 4 becomes 5, and passes it through
                // updateChangedFlags.
                ActionPanelComposables.provideContent(actionBarState, colorState, content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
