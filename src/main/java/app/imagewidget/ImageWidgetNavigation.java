/*
 * Click handler that holds everything needed to record an image widget tap and open its route. On
 * invoke it builds a tap event from the widget type "image_widget", the tracking name in the
 * parameters and the widget id. It passes the event to the metrics tracker and then navigates to
 * the route with the stored fragment.
 */
package app.imagewidget;

import androidx.fragment.app.DialogFragment;

import app.analytics.EventName;

import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWidgetParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import analytics.WidgetTapEventsKt;

import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

public final class ImageWidgetNavigation implements Function0 {
    public final MetricsTracker metricsService;
    public final ImageWidgetParameters parameters;
    public final String widgetId;
    public final RouteController routeController;
    public final Route route;
    public final DialogFragment fragment;

    /**
     * Nothing is checked when the handler is built; a null parameters value fails only on invoke,
     * when its tracking name is read.
     */
    public ImageWidgetNavigation(MetricsTracker metricsService, ImageWidgetParameters parameters, String widgetId, RouteController routeController, Route route, DialogFragment fragment) {
        this.metricsService = metricsService;
        this.parameters = parameters;
        this.widgetId = widgetId;
        this.routeController = routeController;
        this.route = route;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Report the tap, then open the widget's route.
        WidgetEventAnalytics event = new WidgetEventAnalytics(WidgetTapEventsKt.tap(EventName.Companion), WidgetAnalyticsParams.create("image_widget", this.parameters.tracking.name, this.widgetId, null));
        this.metricsService.track(event);
        // Navigation runs only after track returns, so an exception from tracking prevents
        // navigation.
        this.routeController.navigate(this.route, this.fragment);
        return Unit.INSTANCE;
    }
}
