/*
 * Composable slot lambda that unpacks the widget parameters and hands them, with an optional tap
 * callback, to ImageWithLabelCard. When the parameters carry an onTap, it remembers an OnTapAction
 * across recompositions and rebuilds it only when one of its five inputs changes. Without an
 * onTap, the card gets null.
 */
package app.widgets.card;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWithLabelWidgetParameters;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.metrics.MetricsTracker;
import app.navigation3.RouteController;

/*
   Content slot for an image-with-label card; when the widget has an on-tap
   action, a remembered handler tracks the tap and opens its route.
*/

public final class ImageWithLabelContent implements Function3 {
    public final ImageWithLabelWidgetParameters params;
    public final MetricsTracker tapHandler;
    public final String analyticsLabel;
    public final RouteController router;
    public final DialogFragment dialog;

    public ImageWithLabelContent(
            DialogFragment dialog,
            ImageWithLabelWidgetParameters params,
            MetricsTracker tapHandler,
            String analyticsLabel,
            RouteController router) {
        this.params = params;
        this.tapHandler = tapHandler;
        this.analyticsLabel = analyticsLabel;
        this.router = router;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int flags = (Integer) obj3;
        Intrinsics.checkNotNullParameter(modifier, "modifier");

        // If the caller left the modifier's change bits unset, the composer is asked: 4 marks the
        // modifier as changed and 2 marks it as the same.
        if ((flags & 6) == 0) {
            flags |= composer.changed(modifier) ? 4 : 2;
        }
        // The body runs unless the bits under mask 0x13 equal exactly 18; the low bit is passed
        // through so that a forced recomposition still runs.
        if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            ImageWithLabelWidgetParameters widgetParams = params;
            String imageName = widgetParams.imageName;
            String title = widgetParams.title;
            String body = widgetParams.body;
            String accessibilityLabel = widgetParams.accessibilityLabel;
            ImageWithLabelWidgetParameters.OnTap onTap = widgetParams.onTap;

            kotlin.jvm.functions.Function0 tapAction;
            if (onTap == null) {
                // Separate replace-group keys for the null and non-null branches keep their
                // slot-table contents apart when onTap appears or disappears.
                composer.startReplaceGroup(85636836);
                composer.endReplaceGroup();
                tapAction = null;
            } else {
                composer.startReplaceGroup(85636837);
                MetricsTracker tracker = this.tapHandler;
                // changedInstance compares the tracker, router and dialog by reference, while
                // changed compares onTap and the label by equality.
                boolean changed = composer.changedInstance(tracker) | composer.changed(onTap);
                String label = this.analyticsLabel;
                boolean changed1 = changed | composer.changed(label);
                RouteController routeController = this.router;
                boolean changed2 = changed1 | composer.changedInstance(routeController);
                DialogFragment dialogFragment = this.dialog;
                boolean changed3 = composer.changedInstance(dialogFragment) | changed2;

                Object rememberedValue = composer.rememberedValue();
                // Reusing the remembered action keeps the callback passed to the card identical
                // between recompositions, so the card does not see it as a new argument.
                if (changed3 || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    OnTapAction action = new OnTapAction(tracker, onTap, label, routeController, dialogFragment);
                    composer.updateRememberedValue(action);
                    rememberedValue = action;
                }
                tapAction = (kotlin.jvm.functions.Function0) rememberedValue;
                composer.endReplaceGroup();
            }

            // The shift moves the modifier's bits from the 0xE range into 0x70000, the slot of the
            // card's sixth parameter; for example, 4 becomes 0x20000, and the force bit falls
            // outside the mask.
            ImageWithLabelWidgetKt.ImageWithLabelCard(imageName, title, body, accessibilityLabel, tapAction, modifier, composer, (flags << 15) & 0x70000);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
