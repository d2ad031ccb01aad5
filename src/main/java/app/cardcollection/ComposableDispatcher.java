/*
 * Restart lambda chosen by kind that re-invokes a composable with three captured values and the
 * change flags saved at construction. Kind 0 calls CardRow with the more-info callback, the item
 * callback and the modifier. Any other kind calls e_2.b with the lifecycle owner, the state and
 * the callback. In both branches the incoming int is unboxed but not used.
 */
package app.cardcollection;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class ComposableDispatcher implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedFlags;

    public ComposableDispatcher(Object first, Object second, Object third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                MoreInfoFirstCallback moreCallback = (MoreInfoFirstCallback) this.first;
                Function2 itemCallback = (Function2) this.second;
                Modifier modifier = (Modifier) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 0 of the saved flags forces this call; for example, saved 6 becomes
                // 7 before updateChangedFlags.
                CardCollectionWidgetKt.CardRow(moreCallback, itemCallback, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Captures must come in this order (lifecycle owner, then state, then callback),
                // or the casts fail.
                androidx.lifecycle.LifecycleOwner data = (androidx.lifecycle.LifecycleOwner) this.first;
                v6.f_2 state = (v6.f_2) this.second;
                Function1 callback = (Function1) this.third;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                v6.e_2.b(data, state, callback, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
