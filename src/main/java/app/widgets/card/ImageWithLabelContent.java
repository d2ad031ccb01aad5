package app.widgets.card;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWithLabelWidgetParameters;

import g2.n_2;

import i90.q_2;

import j90.l_2;

import u80.g0_2;

import app.metrics.MetricsTracker;
import app.navigation3.RouteController;

/*
   Content slot for an image-with-label card; when the widget has an on-tap
   action, a remembered handler tracks the tap and opens its route.
*/

public final class ImageWithLabelContent implements q_2 {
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
        n_2 modifier = (n_2) obj1;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj2;
        int flags = (Integer) obj3;
        l_2.e(modifier, "modifier");

        // When bits 1–2 are still zero, the modifier's change state is worked out here: 4 if it
        // differs from the last composition, 2 if it is the same.
        if ((flags & 6) == 0) {
            flags |= composer.W(modifier) ? 4 : 2;
        }
        // The content is skipped only when the mask 0x13 gives exactly 18, meaning the modifier is
        // the same and the low bit is clear. Otherwise the content is redrawn.
        if (composer.u(flags & 1, (flags & 0x13) != 18)) {
            ImageWithLabelWidgetParameters widgetParams = params;
            String imageName = widgetParams.imageName;
            String title = widgetParams.title;
            String body = widgetParams.body;
            String accessibilityLabel = widgetParams.accessibilityLabel;
            ImageWithLabelWidgetParameters.OnTap onTap = widgetParams.onTap;

            i90.a_2 tapAction;
            if (onTap == null) {
                // Each branch uses its own group key, so slots kept for the null and non-null
                // on-tap shapes never mix.
                composer.X(85636836);
                composer.R();
                tapAction = null;
            } else {
                composer.X(85636837);
                MetricsTracker tracker = this.tapHandler;
                // Plain | is used instead of ||, so every input is checked and recorded even after
                // an earlier one has already reported a change.
                boolean changed = composer.H(tracker) | composer.W(onTap);
                String label = this.analyticsLabel;
                boolean changed1 = changed | composer.W(label);
                RouteController routeController = this.router;
                boolean changed2 = changed1 | composer.H(routeController);
                DialogFragment dialogFragment = this.dialog;
                boolean changed3 = composer.H(dialogFragment) | changed2;

                Object rememberedValue = composer.F();
                // A new handler is built only when an input changed or nothing has been remembered
                // yet. Otherwise the same handler instance is reused.
                if (changed3 || rememberedValue == androidx.compose.runtime.a_2.a_3.a) {
                    OnTapAction action = new OnTapAction(tracker, onTap, label, routeController, dialogFragment);
                    composer.w(action);
                    rememberedValue = action;
                }
                tapAction = (i90.a_2) rememberedValue;
                composer.R();
            }

            // This moves the modifier's change bits from bits 1–3 to bits 16–18, the slot of the
            // sixth argument; for example, flags 4 becomes 0x20000.
            ImageWithLabelWidgetKt.ImageWithLabelCard(imageName, title, body, accessibilityLabel, tapAction, modifier, composer, (flags << 15) & 0x70000);
        } else {
            composer.O();
        }

        return g0_2.a;
    }
}
