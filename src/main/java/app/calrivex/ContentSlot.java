/*
 * Re-renders a captured EntryList with its EntryState whenever Compose invokes this slot.
 */
package app.calrivex;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ContentSlot implements Function2 {
    public final EntryList entryList;
    public final EntryState entryState;

    /**
     * The int argument is not stored.
     */
    public ContentSlot(EntryList entryList, EntryState entryState, int i) {
        this.entryList = entryList;
        this.entryState = entryState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from updateChangedFlags(1) on each call, not from the caller's flags.
        this.entryList.render(this.entryState, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
