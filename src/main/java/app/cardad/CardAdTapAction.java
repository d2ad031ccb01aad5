/*
 * Handles a tap on a card ad by first reporting an ad_tap event with the card's analytics item
 * name and id and the screen name. Only then does it ask the RouteController to show the stored
 * fragment for the stored itemId, so the event is tracked before showFragment runs.
 */
package app.cardad;

import androidx.fragment.app.DialogFragment;

import app.analytics.EventName;
import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;
import app.navigation3.RouteController;
import app.metrics.MetricsTracker;

import com.allevan.leapmobile.core.metrics.ItemNameIdAnalytics;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardAdWidgetLayoutParameters;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CardAdTapAction implements Function0 {
    public final MetricsTracker analyticsTracker;
    public final CardAdWidgetLayoutParameters layoutParameters;
    public final String screenName;
    public final RouteController actions;
    public final String itemId;
    public final DialogFragment fragment;

    /**
     * CardAdContent passes the tap route link as itemId, so showFragment receives that link, not
     * the analytics item id.
     */
    public CardAdTapAction(MetricsTracker analyticsTracker, CardAdWidgetLayoutParameters layoutParameters, String screenName, RouteController actions, String itemId, DialogFragment fragment) {
        this.analyticsTracker = analyticsTracker;
        this.layoutParameters = layoutParameters;
        this.screenName = screenName;
        this.actions = actions;
        this.itemId = itemId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Intrinsics.e(EventName.Companion, "<this>");
        EventName tap = new EventName("ad_tap");
        ItemNameIdAnalytics analytics = this.layoutParameters.analytics;
        String analyticsItemName = analytics.itemName;
        String analyticsItemId = analytics.itemId;
        // Built by the same call as the impression map in CardAdContent, so tap and impression
        // records differ only in event name.
        LinkedHashMap map = WidgetAnalyticsParams.buildAnalytics("card_ad_widget", analyticsItemName, this.screenName, analyticsItemId);
        WidgetEventAnalytics event = new WidgetEventAnalytics(tap, map);
        this.analyticsTracker.track(event);
        this.actions.showFragment(this.fragment, this.itemId);
        return Unit.INSTANCE;
    }
}
