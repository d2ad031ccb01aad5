/*
 * Compose content functions for three widget hosts, chosen by kind. Each branch first asks the
 * composer whether to execute, and calls skipToGroupEnd when it may skip. Kind 0 passes a
 * remembered WidgetLayoutContent for a ListFragment to that fragment's view builder. Kind 1 draws
 * a TextOnImageWidgetLayout from its current widget state. Any other kind does for a
 * BannerWidgetLayout what kind 0 does for a fragment.
 */
package app.list;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.lorroren.widgets.initializer.TextOnImageWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.textonimagewidget.TextOnImageWidgetLayout;

import app.dispatch3.WidgetLayoutContent;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import app.widgets.TextOnImageWidgetContent;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ListFragmentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind, and target must be the type that the chosen kind casts
     * to.
     */
    public ListFragmentLambda(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer fragmentComposer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Flags whose low two bits are 2 mean parameters are reported unchanged; for
                // example, 2 & 3 gives 2, so the first argument is false. If the group runs, the
                // fragment's content is wrapped with a fixed key and passed to viewBuilder.build.
                if (fragmentComposer.shouldExecute((intValue & 3) != 2 ? true : false, intValue & 1)) {
                    ((ListFragment) this.target).getViewDependencies().viewBuilder.build(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1889401669, true, new WidgetLayoutContent((ListFragment) this.target, 2), fragmentComposer, 54), fragmentComposer, 6);
                } else {
                    fragmentComposer.skipToGroupEnd();
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                TextOnImageWidgetLayout layout = (TextOnImageWidgetLayout) this.target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Here the test is inverted, so skipping comes first and drawing happens in the
                // else branch.
                if (!composer.shouldExecute((intValue2 & 3) != 2 ? true : false, intValue2 & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The widget state is read from a MutableState, so a later change to it makes
                    // this content compose again.
                    TextOnImageWidgetLayout.WidgetState value = (TextOnImageWidgetLayout.WidgetState) ((MutableState) layout.widgetState).getValue();
                    // A null state draws nothing, but a replace group is still opened and closed.
                    // Its key differs from the key of the non-null branch, so Compose can tell the
                    // two shapes apart.
                    if (value == null) {
                        composer.startReplaceGroup(379218389);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(379218390);
                        TextOnImageWidgetParameters params = value.params;
                        RouteController routeController = layout.getRouteController();
                        MetricsTracker metricsService = layout.getMetricsService();
                        String screenName = value.screenName;
                        DialogFragment origin = value.origin;
                        origin.getResources().getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
                        origin.getResources().getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
                        // The content object carries everything the widget needs: the origin
                        // dialog, the parameters, metrics, screen name and route controller.
                        TextOnImageWidgetContent content = new TextOnImageWidgetContent(origin, params, metricsService, screenName, routeController);
                        // The lambda is made and invoked directly, with no remember, so a new
                        // instance is made each time this branch runs.
                        new androidx.compose.runtime.internal.ComposableLambdaImpl(-785557117, true, content).invoke(androidx.compose.ui.Modifier.Companion, composer, Integer.valueOf(6));
                        composer.endReplaceGroup();
                    }
                }
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Mirrors kind 0, but with the banner layout's view builder and
                // WidgetLayoutContent kind 6.
                if (composer2.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    ((BannerWidgetLayout) this.target).getViewBuilder().build(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1883595367, true, new WidgetLayoutContent((BannerWidgetLayout) this.target, 6), composer2, 54), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }
}
