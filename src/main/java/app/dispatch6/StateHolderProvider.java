/*
 * Returns a remembered DefaultsHolder built from HolderDefaults.a, inside an outer replace group
 * that wraps an empty inner one. The holder is rebuilt only when the composer reports that
 * HolderDefaults.a changed, or when nothing is remembered yet.
 */
package app.dispatch6;

public final class StateHolderProvider implements kotlin.jvm.functions.Function3 {

    public final HolderSource source;
    public final l0.j_2 owner;

    public StateHolderProvider(HolderSource source, l0.j_2 owner) {
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        ((Integer) obj3).getClass();
        // Each startReplaceGroup must be matched by an endReplaceGroup on every path. The fixed
        // keys identify these groups to the composer between compositions.
        composer.startReplaceGroup(-353972293);
        // Only throws NullPointerException if source is null.
        this.source.getClass();
        composer.startReplaceGroup(1257603829);
        composer.endReplaceGroup();
        HolderDefaults defaults = HolderDefaults.a;
        boolean changed = composer.changed(defaults);
        Object rememberedValue = composer.rememberedValue();
        // On the first composition the slot holds Composer.Companion.getEmpty(), so a holder is
        // built then.
        if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            rememberedValue = new DefaultsHolder(defaults);
            composer.updateRememberedValue(rememberedValue);
        }
        DefaultsHolder holder = (DefaultsHolder) rememberedValue;
        composer.endReplaceGroup();
        return holder;
    }
}
