/*
 * Handles a tap on a link in the card collection. Given a route link and that card's analytics
 * data, it opens the link through the route controller on the captured dialog fragment, then
 * records a widget_collection/link_tap event. The event's parameters combine the widget type, the
 * card's analytics id and name, and the collection title captured at construction.
 */
package app.cardcollection;

import androidx.fragment.app.DialogFragment;

import app.analytics.EventName;
import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;
import app.metrics.MetricsTracker;
import app.navigation3.RouteController;

import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetInitializer;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetParameters;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RouteLinkTapHandler implements Function2 {
    public final RouteController collectionFlow;
    public final DialogFragment dialogFragment;
    public final MetricsTracker analyticsTracker;
    public final String title;

    public RouteLinkTapHandler(RouteController collectionFlow, DialogFragment dialogFragment, MetricsTracker analyticsTracker, String str) {
        this.collectionFlow = collectionFlow;
        this.dialogFragment = dialogFragment;
        this.analyticsTracker = analyticsTracker;
        this.title = str;
    }

    @Override
    public final Object invoke(Object routeLinkArg, Object analyticsArg) {
        String routeLink = (String) routeLinkArg;
        CardCollectionWidgetParameters.Analytics tracking = (CardCollectionWidgetParameters.Analytics) analyticsArg;
        // Both arguments are null-checked before anything else. A null link or analytics object
        // therefore throws, and neither navigation nor tracking happens.
        Intrinsics.checkNotNullParameter(routeLink, "routeLink");
        Intrinsics.checkNotNullParameter(tracking, "analytics");
        // Navigation comes first; if showFragment throws, no tap event is tracked.
        this.collectionFlow.showFragment(this.dialogFragment, routeLink);
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        EventName eventName = new EventName("widget_collection/link_tap");
        CardCollectionWidgetInitializer.Companion.getClass();
        String str = CardCollectionWidgetInitializer.widgetType;
        String str2 = tracking.id;
        String str3 = tracking.name;
        // Parameter order is widget type, analytics id, title, then analytics name.
        LinkedHashMap itemAnalytics = WidgetAnalyticsParams.buildAnalytics(str, str2, this.title, str3);
        WidgetEventAnalytics event = new WidgetEventAnalytics(eventName, itemAnalytics);
        this.analyticsTracker.track(event);
        return Unit.INSTANCE;
    }
}
