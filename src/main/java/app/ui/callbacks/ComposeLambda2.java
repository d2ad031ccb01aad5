/*
 * Stores the arguments of one of two composable calls and replays them when invoked with a
 * composer and an Integer. The Modifier constructor sets kind 0, which calls PositionedBox. The
 * ItemProvider constructor sets kind 1, which calls itemContent on the provider. The Integer is
 * only checked for its type, and the changed flags that are passed on come from the stored flag or
 * a constant.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.lists.ItemProvider;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeLambda2 implements Function2 {
    public final int kind;
    public final Object controller;
    public final Object value;
    public final int flag;

    public ComposeLambda2(Modifier controller, ComposableLambda value, int flag) {
        this.kind = 0;
        this.controller = controller;
        this.value = value;
        this.flag = flag;
    }

    public ComposeLambda2(ItemProvider controller, int flag, Object value, int flag2) {
        this.kind = 1;
        this.controller = controller;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final Object invoke(Object pars, Object extra) {
        switch (kind) {
            case 0: {
                Modifier content = (Modifier) controller;
                ComposableLambda modifier = (ComposableLambda) value;
                ((Integer) extra).getClass();
                // ORing 1 into the stored flag sets its lowest bit before updateChangedFlags
                // adjusts the value passed to PositionedBox.
                PositionedBoxKt.PositionedBox(content, modifier, (androidx.compose.runtime.Composer) pars, RecomposeScopeImplKt.updateChangedFlags(1 | flag));
                return Unit.INSTANCE;
            }
            default: {
                ItemProvider modifier = (ItemProvider) controller;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pars;
                ((Integer) extra).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Passes the stored flag as the item index argument and value as the item, with
                // changed flags built from the constant 1.
                modifier.itemContent(flag, value, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
