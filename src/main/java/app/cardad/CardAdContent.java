/*
 * Composes a card ad as an ImageCard whose image, label and colors come from
 * CardAdWidgetLayoutParameters and the default palette, with a tap callback only when a route link
 * is set. That callback is a CardAdTapAction held in the composer's remembered slots and rebuilt
 * only when one of its inputs changes. After the card is drawn, an ad_impression event goes
 * through the MetricsTracker, guarded by a remembered marker keyed on the parameters and screen
 * name.
 */
package app.cardad;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.DialogFragment;

import app.analytics.EventName;
import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;
import app.navigation3.RouteController;
import app.imagewidget.ImageCard;
import app.metrics.MetricsTracker;

import com.allevan.leapmobile.core.metrics.ItemNameIdAnalytics;
import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardAdWidgetLayoutParameters;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content block taking a modifier, a composer and an int flag word. It renders the ad image card
 * and records an impression when the card is first composed or its parameters or screen change.
 */
public final class CardAdContent implements Function3 {
    public final CardAdWidgetLayoutParameters layoutParameters;
    public final MetricsTracker analyticsTracker;
    public final String screenName;
    public final RouteController actions;
    public final DialogFragment fragment;

    public CardAdContent(DialogFragment fragment, CardAdWidgetLayoutParameters layoutParameters, MetricsTracker analyticsTracker, String screenName, RouteController actions) {
        this.layoutParameters = layoutParameters;
        this.analyticsTracker = analyticsTracker;
        this.screenName = screenName;
        this.actions = actions;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Modifier modifier = (Modifier) first;
        Composer composer = (Composer) second;
        int state = (Integer) third;
        Intrinsics.e(modifier, "modifier");
        // When state has no bits of mask 6 set, the composer is asked whether the modifier changed
        // and the answer is ORed in: 4 if changed, 2 if not; for example state 0 with an unchanged
        // modifier becomes 2.
        if ((state & 6) == 0) {
            int state4;
            if (composer.changed(modifier)) {
                state4 = 4;
            } else {
                state4 = 2;
            }
            state = state | state4;
        }
        // The first argument is false only when state & 19 equals 18, meaning bits 16 and 2 are
        // set and bit 1 is clear; state 2 gives 2, so the body runs, while state 18 may let the
        // composer skip.
        if (composer.shouldExecute(((state & 19) != 18), state & 1)) {
            CardAdWidgetLayoutParameters params = this.layoutParameters;
            String imageName = params.imageName;
            String accessibilityLabel = params.accessibilityLabel;
            ColorPalettes.Palette palette = ColorPalettes.defaultPalette;
            long primary = palette.colors.primary(composer);
            long secondary = palette.colors.secondary(composer);
            String onTapRouteLink = params.onTapRouteLink;
            Function0 onTap;
            if (onTapRouteLink == null) {
                composer.startReplaceGroup(17059091);
                composer.endReplaceGroup();
                onTap = null;
            } else {
                composer.startReplaceGroup(17059092);
                // Uses non-short-circuit | so every changed call runs on every pass, keeping the
                // composer's slot reads in the same order whatever the earlier results were.
                boolean changed = composer.changedInstance(this.analyticsTracker) | composer.changed(params) | composer.changed(this.screenName);
                RouteController routeActions = this.actions;
                boolean changed1 = changed | composer.changedInstance(routeActions) | composer.changed(onTapRouteLink);
                DialogFragment routeFragment = this.fragment;
                boolean changed2 = composer.changedInstance(routeFragment) | changed1;
                Object tapAction = composer.rememberedValue();
                // A new CardAdTapAction is made only when one of the six keys changed or the slot
                // still holds Composer.Companion.a; otherwise ImageCard gets the same callback
                // object as before.
                if (changed2 || tapAction == Composer.Companion.a) {
                    // The route link goes into the position CardAdTapAction stores as itemId, so
                    // that link is what showFragment later receives.
                    tapAction = new CardAdTapAction(this.analyticsTracker, params, this.screenName, routeActions, onTapRouteLink, routeFragment);
                    composer.updateRememberedValue(tapAction);
                }
                onTap = (Function0) tapAction;
                composer.endReplaceGroup();
            }
            ImageCard.render(
                imageName,
                null,
                accessibilityLabel,
                true,
                true,
                primary,
                secondary,
                onTap,
                modifier,
                composer,
                (state << 24) & 234881024 | 27696
            );
            // Only the parameters and the screen name key the impression: a new tracker, route
            // controller or fragment instance alone sends no new event.
            boolean impressionKeyChanged = composer.changed(params) | composer.changed(this.screenName);
            Object impressionSent = composer.rememberedValue();
            // The impression is remembered, so only a first composition or a new card or screen
            // adds another impression.
            if (impressionKeyChanged || impressionSent == Composer.Companion.a) {
                Intrinsics.e(EventName.Companion, "<this>");
                EventName impression = new EventName("ad_impression");
                ItemNameIdAnalytics analytics = params.analytics;
                // The map is built from the fixed widget type "card_ad_widget", the analytics item
                // name, the screen name and the analytics item id, the same call CardAdTapAction
                // makes for taps.
                LinkedHashMap map = WidgetAnalyticsParams.buildAnalytics("card_ad_widget", analytics.itemName, this.screenName, analytics.itemId);
                this.analyticsTracker.track(new WidgetEventAnalytics(impression, map));
                composer.updateRememberedValue(Unit.INSTANCE);
            }
        } else {
            // Reached when shouldExecute returns false; the group's earlier output is kept and no
            // impression is sent.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
