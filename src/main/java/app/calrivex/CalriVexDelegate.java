/*
 * Replays one of two composable calls with arguments captured at construction, chosen by kind.
 * Kind 0 forwards the captured EntryState, Modifier and content to calriVexForm with bit 0 added
 * to the stored flags. Any other kind hands its captures, the Composer and the raw Integer to
 * CalriVexComposableKt.m and returns that result.
 */
package app.calrivex;

import app.serialization.i_2;

import androidx.compose.runtime.Composer;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.presence.CalriVexViewModel;

import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.Color;


public final class CalriVexDelegate implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Its type depends on kind: it is an i_2 for kind 0 and a Function0 otherwise.
     */
    public final Function function;
    /**
     * The changed flags recorded from the original call.
     */
    public final int flags;

    /**
     * The int parameters come in the order flags, then kind. Swapping them would send the call
     * down the wrong branch.
     */
    public CalriVexDelegate(Object obj, Object obj2, Function function, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.function = function;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                EntryState entryState = (EntryState) this.first;
                Modifier modifier = (Modifier) this.second;
                i_2 content = (i_2) this.function;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Sets bit 0 of the stored flags before i3_2.c, so both the caller's flags and
                // that bit reach calriVexForm.
                CalriVexFormKt.calriVexForm(entryState, modifier, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // Passes the flags unchanged and the second argument still boxed, which differs
                // from kind 0.
                return CalriVexComposableKt.m((CalriVexViewModel.State) this.first, (Color) this.second, (Function0) this.function, this.flags, (Composer) obj, (Integer) obj2);
        }
    }
}
