/*
 * Runs when a full-width image widget is tapped. It records a widget tap analytics event, using
 * the analytics id and title from the bound state, through the layout's metrics service. It then
 * opens the captured route through the layout's route controller, with the bound fragment as the
 * origin.
 */
package app.ui.fullwidth;

import analytics.WidgetTapEventsKt;

import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthwidget.FullWidthImageWidgetLayout;

import app.analytics.EventName;



import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

public final class FullWidthImageClickAction implements kotlin.jvm.functions.Function0 {
    public final FullWidthImageWidgetLayout layout;
    public final FullWidthImageWidgetLayout.BindArgs state;
    public final Route route;

    public FullWidthImageClickAction(FullWidthImageWidgetLayout fullWidthImageWidgetLayout, FullWidthImageWidgetLayout.BindArgs bindArgs, Route route) {
        this.layout = fullWidthImageWidgetLayout;
        this.state = bindArgs;
        this.route = route;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int defaultFlags = FullWidthImageWidgetLayout.DEFAULT_FLAGS;
        FullWidthImageWidgetLayout fullWidthImageWidgetLayout = this.layout;
        // The event type is "image_widget", the id comes from the bound parameters' analytics.id,
        // and the bound title is sent. The last argument is always null.
        fullWidthImageWidgetLayout.getMetricsService().track(new WidgetEventAnalytics(WidgetTapEventsKt.widgetTapEvent(EventName.Companion), WidgetAnalyticsParams.buildAnalytics("image_widget", this.state.parameters.analytics.id, this.state.title, null)));
        // Navigation happens only after tracking returns. If track throws, the route is not
        // opened.
        fullWidthImageWidgetLayout.getRouteController().openRoute(this.route, this.state.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
