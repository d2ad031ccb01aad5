/*
 * A Compose lambda over a modifier that places the unregistered-account content and hands it a
 * remembered tap handler. The handler captures the tracker, parameters, account key, route
 * controller and dialog fragment. It is rebuilt only when one of these five values changes or when
 * nothing has been remembered yet, so recompositions with the same inputs reuse the same handler.
 */
package app.account;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

public final class UnregisteredAccountContent implements kotlin.jvm.functions.Function3 {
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
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changed = ((Integer) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modifier, "modifier");
        // When bits 1–2 (mask 6) are zero, the caller gave no change information about the
        // modifier, so the composer is asked directly. The answer is 4 for changed and 2 for same;
        // for example, changed = 0 with a new modifier becomes 4.
        if ((changed & 6) == 0) {
            changed |= composer.changed(modifier) ? 4 : 2;
        }
        // Skipping is allowed only when bits 0, 1 and 4 read exactly 18. For example, changed = 18
        // (modifier same) may skip, while changed = 20 (modifier changed) runs the body.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            final MetricsTracker metricsTracker = this.metricsTracker;
            // Tracker, controller and fragment are compared by instance, while the parameters and
            // key use equality. The checks are joined with a non-short-circuit |, so every check
            // runs and keeps its slot order on each composition.
            boolean invalid = composer.changedInstance(metricsTracker);
            final UnregisteredAccountWidgetParameters unregisteredAccountWidgetParameters = this.parameters;
            invalid |= composer.changed(unregisteredAccountWidgetParameters);
            final String str = this.accountKey;
            invalid |= composer.changed(str);
            final RouteController routeController = this.routeController;
            invalid |= composer.changedInstance(routeController);
            final DialogFragment dialogFragment = this.dialog;
            invalid = composer.changedInstance(dialogFragment) | invalid;
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                UnregisteredAccountClickAction clickAction = new UnregisteredAccountClickAction(dialogFragment, unregisteredAccountWidgetParameters, metricsTracker, str, routeController);
                composer.updateRememberedValue(clickAction);
                onClick = clickAction;
            }
            // The modifier's flag bits 1–3 are shifted into bits 7–9 (mask 896), the slot of the
            // third argument. For example, changed = 4 becomes 256.
            UnregisteredAccountWidgetKt.UnregisteredAccountContent(unregisteredAccountWidgetParameters, (kotlin.jvm.functions.Function0) onClick, modifier, composer, (changed << 6) & 896);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
