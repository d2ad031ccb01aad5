/*
 * Holds the arguments of one UnregisteredAccountContent call so the composer can rerun just that
 * call later. Before each rerun the stored flags have the force bit set and then pass through
 * updateChangedFlags.
 */
package app.account;

import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters;

/**
 * Calls UnregisteredAccountContent again with the captured parameters, click action,
 * modifier and flags.
 */
public final class UnregisteredAccountRecomposer implements kotlin.jvm.functions.Function2 {
    public final UnregisteredAccountWidgetParameters parameters;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public UnregisteredAccountRecomposer(UnregisteredAccountWidgetParameters unregisteredAccountWidgetParameters, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.parameters = unregisteredAccountWidgetParameters;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the force bit so the rerun does not skip. For example, stored flags of 4
        // become 5 before updateChangedFlags.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UnregisteredAccountWidgetKt.UnregisteredAccountContent(this.parameters, this.onClick, this.modifier, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
