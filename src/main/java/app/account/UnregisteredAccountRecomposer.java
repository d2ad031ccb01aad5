package app.account;

import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters;

/**
 * Calls UnregisteredAccountWidgetContent again with the captured parameters, click action,
 * modifier and flags.
 */
public final class UnregisteredAccountRecomposer implements i90.p_2 {
    public final UnregisteredAccountWidgetParameters parameters;
    public final i90.a_2 onClick;
    public final g2.n_2 modifier;
    public final int changed;

    public UnregisteredAccountRecomposer(UnregisteredAccountWidgetParameters unregisteredAccountWidgetParameters, i90.a_2 onClick, g2.n_2 modifier, int changed) {
        this.parameters = unregisteredAccountWidgetParameters;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is set on the stored flags before conversion. The int passed by the caller is
        // ignored.
        int updatedChanged = q1.i3_2.c(this.changed | 1);
        UnregisteredAccountWidgetKt.UnregisteredAccountWidgetContent(this.parameters, this.onClick, this.modifier, composer, updatedChanged);
        return u80.g0_2.a;
    }
}
