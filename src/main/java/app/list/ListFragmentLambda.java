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

import q1.a3_2;

import u80.g0_2;

/**
 * Builds content chosen by kind: 0 for the list fragment, 1 for the text-on-image widget, and any
 * other value for the banner widget. The target must be of the matching type.
 */
public final class ListFragmentLambda implements i90.p_2 {
    public final int kind;
    public final Object target;

    public ListFragmentLambda(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.a_2 fragmentComposer = (androidx.compose.runtime.a_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // (intValue & 3) != 2 is false only when bit 1 is set and bit 0 is clear. So 2
                // gives false, while 0, 1 and 3 give true. The other two branches use the same
                // test.
                if (fragmentComposer.u(intValue & 1, (intValue & 3) != 2 ? true : false)) {
                    ((ListFragment) this.target).getViewDependencies().viewBuilder.build(a2.j_2.b(1889401669, new WidgetLayoutContent((ListFragment) this.target, 2), fragmentComposer), fragmentComposer, 6);
                } else {
                    fragmentComposer.O();
                }
                g0_2 unit = g0_2.a;
                return unit;
            case 1:
                TextOnImageWidgetLayout layout = (TextOnImageWidgetLayout) this.target;
                androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (!composer.u(intValue2 & 1, (intValue2 & 3) != 2 ? true : false)) {
                    composer.O();
                } else {
                    TextOnImageWidgetLayout.WidgetState value = (TextOnImageWidgetLayout.WidgetState) ((a3_2) layout.widgetState).getValue();
                    // With no widget state yet, no content is built and only the bracketing calls
                    // run.
                    if (value == null) {
                        composer.X(379218389);
                        composer.R();
                    } else {
                        composer.X(379218390);
                        TextOnImageWidgetParameters params = value.params;
                        RouteController routeController = layout.getRouteController();
                        MetricsTracker metricsService = layout.getMetricsService();
                        String screenName = value.screenName;
                        // The origin fragment's resources are read below, so a null origin throws.
                        DialogFragment origin = value.origin;
                        origin.getResources().getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
                        origin.getResources().getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
                        // The content is rebuilt from the current state value each time this
                        // branch runs.
                        TextOnImageWidgetContent content = new TextOnImageWidgetContent(origin, params, metricsService, screenName, routeController);
                        new a2.i_2(-785557117, true, content).invoke(g2.n_2.a_2.a, composer, Integer.valueOf(6));
                        composer.R();
                    }
                }
                g0_2 unit2 = g0_2.a;
                return unit2;
            default:
                androidx.compose.runtime.a_2 composer2 = (androidx.compose.runtime.a_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer2.u(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ((BannerWidgetLayout) this.target).getViewBuilder().build(a2.j_2.b(-1883595367, new WidgetLayoutContent((BannerWidgetLayout) this.target, 6), composer2), composer2, 6);
                } else {
                    composer2.O();
                }
                g0_2 unit3 = g0_2.a;
                return unit3;
        }
    }
}
