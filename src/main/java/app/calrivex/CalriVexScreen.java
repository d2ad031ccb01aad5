/*
 * Replays one calriVexField call from captured arguments each time it is invoked, ignoring the
 * incoming flag argument.
 */
package app.calrivex;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;


/**
 * Replays a calriVexField call with arguments captured at construction.
 */
public final class CalriVexScreen implements Function2 {
    public final String label;
    public final boolean flag;
    public final EntryState entryState;
    public final Modifier modifier;
    public final Function3 content;
    public final Function0 action;
    /**
     * The changed flags from the original call, reused on every replay.
     */
    public final int flags;

    public CalriVexScreen(String str, boolean z, EntryState entryState, Modifier modifier, Function3 function3, Function0 function0, int i) {
        this.label = str;
        this.flag = z;
        this.entryState = entryState;
        this.modifier = modifier;
        this.content = function3;
        this.action = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Adding bit 0 means the skip check in calriVexField receives a set bit 0 on every replay,
        // whatever flags were stored.
        CalriVexFormKt.calriVexField(this.label, this.flag, this.entryState, this.modifier, this.content, this.action, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
