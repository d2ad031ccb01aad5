package app.account;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

/**
 * Composable content for the unregistered account widget. The click action is kept in the
 * composition and rebuilt only when needed.
 */
public final class UnregisteredAccountContent implements i90.q_2 {
    public final UnregisteredAccountWidgetParameters parameters;
    public final MetricsTracker metricsTracker;
    public final String accountKey;
    public final RouteController routeController;
    public final DialogFragment dialog;

    public UnregisteredAccountContent(DialogFragment dialogFragment, UnregisteredAccountWidgetParameters unregisteredAccountWidgetParameters, MetricsTracker metricsTracker, String str, RouteController routeController) {
        this.parameters = unregisteredAccountWidgetParameters;
        this.metricsTracker = metricsTracker;
        this.accountKey = str;
        this.routeController = routeController;
        this.dialog = dialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        g2.n_2 modifier = (g2.n_2) obj;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj2;
        int changed = ((Integer) obj3).intValue();
        j90.l_2.e(modifier, "modifier");
        // When the caller left the modifier bits (mask 6) unset, 4 marks the modifier as changed
        // and 2 marks it as the same.
        if ((changed & 6) == 0) {
            changed |= composer.W(modifier) ? 4 : 2;
        }
        // The body is skipped only when the flags masked with 19 equal 18 (16 | 2, modifier the
        // same) and bit 1 is clear.
        if (composer.u(changed & 1, (changed & 19) != 18)) {
            final MetricsTracker metricsTracker = this.metricsTracker;
            boolean invalid = composer.H(metricsTracker);
            final UnregisteredAccountWidgetParameters unregisteredAccountWidgetParameters = this.parameters;
            invalid |= composer.W(unregisteredAccountWidgetParameters);
            final String str = this.accountKey;
            invalid |= composer.W(str);
            final RouteController routeController = this.routeController;
            invalid |= composer.H(routeController);
            final DialogFragment dialogFragment = this.dialog;
            invalid = composer.H(dialogFragment) | invalid;
            Object onClick = composer.F();
            // The action is rebuilt only if a captured value changed or the slot is empty.
            // Otherwise the cached one is reused, so onClick keeps the same identity across
            // recompositions.
            if (invalid || onClick == androidx.compose.runtime.a_2.a_3.a) {
                UnregisteredAccountClickAction clickAction = new UnregisteredAccountClickAction(dialogFragment, unregisteredAccountWidgetParameters, metricsTracker, str, routeController);
                composer.w(clickAction);
                onClick = clickAction;
            }
            // The modifier's flag bits are moved into its parameter slot. For example, 4 << 6 =
            // 256, which stays within the mask 896.
            UnregisteredAccountWidgetKt.UnregisteredAccountWidgetContent(unregisteredAccountWidgetParameters, (i90.a_2) onClick, modifier, composer, (changed << 6) & 896);
        } else {
            // Skipped composition: the previous output is kept.
            composer.O();
        }
        return u80.g0_2.a;
    }
}
