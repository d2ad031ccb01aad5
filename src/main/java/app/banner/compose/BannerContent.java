/*
 * Builds the content of a banner dialog from fixed parameters inside a Compose composition. invoke
 * takes the modifier, composer and change flags, decides whether to run, turns the parameters into
 * a BannerWidgetModel and passes it to BannerWidgetKt.BannerContent. When the parameters hold a
 * button, its click action is kept in the composer and rebuilt only when the route controller,
 * button, dialog, metrics tracker or section changes. Without a button, the model gets a null
 * button.
 */
package app.banner.compose;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.BannerWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetKt;
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetModel;

import accountsummary.AccountSummaryClickAction;

import core.VoidResult;

import functions.NoArgFunction;
import functions.ThreeArgFunction;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import ui.Modifier2;

public final class BannerContent implements ThreeArgFunction {
    public final BannerWidgetParameters parameters;
    public final RouteController routeController;
    public final DialogFragment dialog;
    public final MetricsTracker metricsTracker;
    public final String accountSummarySection;

    public BannerContent(DialogFragment dialog, BannerWidgetParameters parameters, MetricsTracker metricsTracker,
            String accountSummarySection, RouteController routeController) {
        this.parameters = parameters;
        this.routeController = routeController;
        this.dialog = dialog;
        this.metricsTracker = metricsTracker;
        this.accountSummarySection = accountSummarySection;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Modifier2 modifier = (Modifier2) o;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
        int changed = (Integer) o2;
        // When neither bit 2 nor 4 is set, the modifier's state is unknown, so it is compared
        // here: 4 means changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(modifier) ? 4 : 2;
        }
        // The body is skipped only when the masked bits equal 18, for example an unchanged
        // modifier (2) together with bit 16 and without bit 1.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            BannerWidgetParameters parameters = this.parameters;
            String title = parameters.title;
            String text = parameters.text;
            BannerWidgetParameters.Button button = parameters.button;
            BannerWidgetModel.Button modelButton;
            if (button == null) {
                // Each branch opens its own replace group, so the remembered action belongs only
                // to the button branch.
                composer.startReplaceGroup(-1548056004);
                composer.endReplaceGroup();
                modelButton = null;
            } else {
                composer.startReplaceGroup(-1548056003);
                String label = button.label;
                String target = button.target;
                String style = button.style;
                RouteController routeController = this.routeController;
                // Uses | rather than ||, so every comparison runs on each pass and none is cut
                // short by an earlier true.
                boolean invalid = composer.changedInstance(routeController) | composer.changed(button);
                DialogFragment dialog = this.dialog;
                boolean invalid1 = invalid | composer.changedInstance(dialog);
                MetricsTracker metricsTracker = this.metricsTracker;
                boolean invalid2 = invalid1 | composer.changedInstance(metricsTracker);
                String accountSummarySection = this.accountSummarySection;
                boolean invalid3 = composer.changed(accountSummarySection) | invalid2;
                // Remembers the click action until one of its inputs changes.
                Object action = composer.rememberedValue();
                // The action is built on the first pass, when nothing is stored yet, or when any
                // input has changed.
                if (invalid3 || action == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    action = new AccountSummaryClickAction(routeController, button, dialog, metricsTracker,
                            accountSummarySection);
                    composer.updateRememberedValue(action);
                }
                NoArgFunction onClick = (NoArgFunction) action;
                modelButton = new BannerWidgetModel.Button(label, target, style, onClick);
                composer.endReplaceGroup();
            }
            // Shifting by three moves the modifier's flags into the next slot, e.g. 4 becomes 32
            // and 2 becomes 16.
            BannerWidgetKt.BannerContent(new BannerWidgetModel(title, text, modelButton), modifier, composer,
                    changed << 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
