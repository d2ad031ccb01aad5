/*
 * Composable content for a full-width image widget, exposed as a Function3 of (Modifier, Composer,
 * flags). When the parameters define a tap route, it remembers an ImageWidgetNavigateAction as the
 * tap callback. The callback is rebuilt only when an input it captures changes. It then draws
 * FullWidthImage with that callback, or with null when there is no route.
 */
package app.ui.fullwidth;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters;




import app.metrics.MetricsTracker;

import app.navigation3.RouteController;


public final class FullWidthImageWidgetContent implements kotlin.jvm.functions.Function3 {
    public final FullWidthImageWidgetParameters parameters;
    public final MetricsTracker analytics;
    public final String imageTitle;
    public final RouteController routeController;
    public final DialogFragment fragment;

    public FullWidthImageWidgetContent(DialogFragment dialogFragment, FullWidthImageWidgetParameters fullWidthImageWidgetParameters, MetricsTracker metricsTracker, String imageTitle, RouteController routeController) {
        this.parameters = fullWidthImageWidgetParameters;
        this.analytics = metricsTracker;
        this.imageTitle = imageTitle;
        this.routeController = routeController;
        this.fragment = dialogFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // This bridge unboxes the generic arguments and always returns Unit. The typed overload
        // below does the work.
        invoke((androidx.compose.ui.Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.ui.Modifier modifier, Composer composer, int i) {
        kotlin.jvm.functions.Function0 function0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modifier, "modifier");
        // If the caller left the modifier's change bits (mask 6) empty, they are filled in here: 4
        // when the modifier changed, 2 when it is unchanged.
        if ((i & 6) == 0) {
            i |= composer.changed(modifier) ? 4 : 2;
        }
        // Execution is skipped when the flags masked with 19 equal 18, meaning the modifier is
        // unchanged and skipping is allowed. For example, flags of 18 give 18 & 19 = 18, and the
        // group is skipped.
        if (!composer.shouldExecute((i & 19) != 18, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        Route route = this.parameters.getOnTap();
        if (route == null) {
            // An empty replace group with its own key keeps the group layout stable when the route
            // later appears or disappears.
            composer.startReplaceGroup(742597837);
            composer.endReplaceGroup();
            function0 = null;
        } else {
            composer.startReplaceGroup(742597838);
            // The remembered action is rebuilt if any of the analytics tracker, parameters, title,
            // route controller, route or fragment changed, or if nothing has been remembered yet.
            boolean zH = composer.changedInstance(this.analytics) | composer.changed(this.parameters);
            String str = this.imageTitle;
            boolean zW = zH | composer.changed(str);
            RouteController routeController = this.routeController;
            boolean zH2 = zW | composer.changedInstance(routeController);
            boolean zW2 = zH2 | composer.changed(route);
            DialogFragment dialogFragment = this.fragment;
            boolean zH3 = composer.changedInstance(dialogFragment) | zW2;
            Object objF = composer.rememberedValue();
            if (zH3 || objF == Composer.Companion.getEmpty()) {
                objF = new ImageWidgetNavigateAction(this.analytics, this.parameters, str, routeController, route, dialogFragment);
                composer.updateRememberedValue(objF);
            }
            function0 = (kotlin.jvm.functions.Function0) objF;
            composer.endReplaceGroup();
        }
        // Shifting by 6 and masking with 896 moves the modifier's change bits to the third
        // parameter's position. For example, flags of 4 become 256.
        FullWidthImageWidgetKt.FullWidthImage(this.parameters, function0, modifier, composer, (i << 6) & 896);
    }
}
