/*
 * Supplies a button widget's composable body, called with a modifier, the Composer and change
 * flags. It notes whether the modifier changed, skips when the composer allows, and otherwise
 * renders the button through ButtonWidgetKt.render with a remembered ButtonClickAction. That
 * action is rebuilt only when one of the five captured inputs changes or the remembered value
 * equals Composer.a_3.a, so recompositions reuse one callback.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import intrinsics.Intrinsics;

import ui.Modifier;

public final class ButtonWidgetContent implements Function3 {
    public final DialogFragment fragment;
    public final ButtonWidgetParameters parameters;
    public final MetricsTracker dispatcher;
    public final String label;
    public final RouteController navigator;

    public ButtonWidgetContent(DialogFragment fragment, ButtonWidgetParameters parameters,
                               MetricsTracker dispatcher, String label, RouteController navigator) {
        this.fragment = fragment;
        this.parameters = parameters;
        this.dispatcher = dispatcher;
        this.label = label;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final Modifier modifier = (Modifier) obj;
        final Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // If the caller has not settled the modifier's flags in bits 1–2, they are set here: 4
        // when it differs from the last pass, 2 when it matches.
        if ((changed & 6) == 0) {
            changed |= composer.changed(modifier) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            boolean changed2 = composer.changedInstance(dispatcher)
                    | composer.changed(parameters)
                    | composer.changed(label)
                    | composer.changedInstance(navigator)
                    | composer.changedInstance(fragment);
            Object rememberedValue = composer.rememberedValue();
            if (changed2 || rememberedValue == Composer.a_3.a) {
                Function0 clickAction = new ButtonClickAction(fragment, parameters, dispatcher, label, navigator);
                composer.updateRememberedValue(clickAction);
                rememberedValue = clickAction;
            }
            // The modifier flags sit in bits 1–3; shifting left by 6 and masking with 896 moves
            // them to bits 7–9, the slot of render's third argument, which is the modifier.
            ButtonWidgetKt.render(parameters, (Function0) rememberedValue, modifier, composer, changed << 6 & 896);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
