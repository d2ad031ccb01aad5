/*
 * Handles a tap on an image-collection item. It first opens the item's route through the navigator
 * on the stored fragment. It then records a widget-tap event whose parameters come from the image
 * widget name, the item's analytics label and the stored source string. Because navigation comes
 * first, the event is tracked only after the route has been requested.
 */
package app.imagecollection;

import analytics.WidgetTapEventsKt;

import androidx.fragment.app.DialogFragment;

import base.UnitValue;

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetInitializer;
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters;

import app.analytics.EventName;

import functions.OneArgFunction;

import internal.ParameterChecks;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

import java.util.LinkedHashMap;

public final class ItemTapAction implements OneArgFunction {
    public final DialogFragment fragment;
    public final MetricsTracker analytics;
    public final RouteController navigator;
    public final String source;

    public ItemTapAction(RouteController routeController, DialogFragment dialogFragment, MetricsTracker metricsTracker, String str) {
        this.navigator = routeController;
        this.fragment = dialogFragment;
        this.analytics = metricsTracker;
        this.source = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageCollectionWidgetParameters.Item item = (ImageCollectionWidgetParameters.Item) obj;
        // A null item is rejected here, before any navigation or tracking happens.
        ParameterChecks.checkNotNull(item, "item");
        ImageCollectionWidgetParameters.Item.OnTap onTap = item.onTap;
        this.navigator.showFragment(this.fragment, onTap.route);
        EventName widgetTapEvent = WidgetTapEventsKt.widgetTapEvent(EventName.Companion);
        ImageCollectionWidgetInitializer.Companion.getClass();
        // The stored string is passed as the source parameter, so every tap from the same widget
        // instance carries the same source.
        LinkedHashMap map = WidgetAnalyticsParams.buildAnalytics(ImageCollectionWidgetInitializer.IMAGE_WIDGET_NAME, onTap.analytics.label, this.source, null);
        this.analytics.track(new WidgetEventAnalytics(widgetTapEvent, map));
        return UnitValue.INSTANCE;
    }
}
