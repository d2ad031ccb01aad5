/*
 * A tap callback for the full-width image widget. When invoked, it sends a widget tap analytics
 * event built from the parameters' analytics item name and the image title through the captured
 * MetricsTracker. It then opens the captured route through the RouteController, with the captured
 * DialogFragment as the origin. FullWidthImageWidgetContent remembers instances of this class
 * across recompositions.
 */
package app.ui.fullwidth;

import analytics.WidgetTapEventsKt;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters;

import app.analytics.EventName;


import app.metrics.MetricsTracker;

import app.navigation3.RouteController;


import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

public final class ImageWidgetNavigateAction implements kotlin.jvm.functions.Function0 {
    public final MetricsTracker analytics;
    public final FullWidthImageWidgetParameters parameters;
    public final String imageTitle;
    public final RouteController routeController;
    public final Route route;
    public final DialogFragment fragment;

    public ImageWidgetNavigateAction(MetricsTracker metricsTracker, FullWidthImageWidgetParameters fullWidthImageWidgetParameters, String imageTitle, RouteController routeController, Route route, DialogFragment dialogFragment) {
        this.analytics = metricsTracker;
        this.parameters = fullWidthImageWidgetParameters;
        this.imageTitle = imageTitle;
        this.routeController = routeController;
        this.route = route;
        this.fragment = dialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The event type is fixed as "image_widget", the item name comes from
        // getAnalytics().getItemName(), and the last argument is always null.
        this.analytics.track(new WidgetEventAnalytics(WidgetTapEventsKt.widgetTapEvent(EventName.Companion), WidgetAnalyticsParams.buildAnalytics("image_widget", this.parameters.getAnalytics().getItemName(), this.imageTitle, null)));
        // The route opens only after track returns normally. An exception from tracking stops the
        // navigation.
        this.routeController.openRoute(this.route, this.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
