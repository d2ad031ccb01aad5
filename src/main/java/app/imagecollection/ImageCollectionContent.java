/*
 * Renders an image-collection widget in Compose. Each parameter item is paired with a flow built
 * from it and the condition checker, and those flows are combined into one list flow. The list
 * flow is collected as state and passed, with a tap handler, to the widget composable. The tap
 * handler captures the navigator, fragment, metrics tracker and title, and it is kept in the
 * composer's remembered slot and rebuilt only when one of those inputs changes.
 */
package app.imagecollection;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters;

import base.UnitValue;

import collections.CollectionSizes;
import collections.CollectionsUtils;
import collections.NoOpOptions;

import app.compose.content.AccountStateFactory;

import conditionchecker.ConditionChecker;

import conditions.ConditionsAware;

import flow.Flow;
import flow.StateHolder;

import functions.Function3;
import functions.OneArgFunction;

import internal.ParameterChecks;

import itemflows.ItemFlow;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import state.State2;

import ui.UiModifier;

import java.util.ArrayList;
import java.util.List;

public final class ImageCollectionContent implements Function3 {
    public final DialogFragment fragment;
    public final MetricsTracker analytics;
    public final ImageCollectionWidgetParameters parameters;
    public final ConditionChecker resources;
    public final RouteController navigator;
    public final String title;

    public ImageCollectionContent(ImageCollectionWidgetParameters imageCollectionWidgetParameters, ConditionChecker conditionChecker, RouteController routeController, DialogFragment dialogFragment, MetricsTracker metricsTracker, String str) {
        this.parameters = imageCollectionWidgetParameters;
        this.resources = conditionChecker;
        this.navigator = routeController;
        this.fragment = dialogFragment;
        this.analytics = metricsTracker;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UiModifier modifier = (UiModifier) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        ParameterChecks.checkNotNull(modifier, "modifier");
        // If the caller left the modifier's change bits (mask 6) unset, they are worked out here:
        // 4 means changed, 2 means unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier) ? 4 : 2;
        }
        // Mask 19 covers bit 0, the modifier bits and bit 4. Example: flags 18 (16 + 2, modifier
        // unchanged) let the composer skip, while flags 20 (16 + 4) mask to 16 and force the body
        // to run.
        if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            ImageCollectionWidgetParameters imageCollectionWidgetParameters = this.parameters;
            Iterable items = imageCollectionWidgetParameters.items;
            // The list is presized from the items, with 10 as the fallback capacity.
            ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(items, 10));
            for (ConditionsAware conditionsAware : (Iterable<ConditionsAware>) items) {
                Flow conditionFlow = com.lansano.otpublishers.headless.cmp.ui.a_2.h(conditionsAware, this.resources);
                // Items are wrapped in their original order, so the combined list keeps the
                // parameter order.
                arrayList.add(new ItemFlow(conditionFlow, conditionsAware, 1));
            }
            Flow itemsFlow;
            if (!arrayList.isEmpty()) {
                // The combined flow takes its sources as an array, so the list is copied into one.
                Flow[] array = (Flow[]) CollectionsUtils.toList(arrayList).toArray(new Flow[0]);
                itemsFlow = new ItemFlows.Combined(array);
            } else {
                // With no items, a holder over NoOpOptions is used, so the combined flow is only
                // ever built from a non-empty array.
                NoOpOptions noOpOptions = NoOpOptions.INSTANCE;
                itemsFlow = new StateHolder(noOpOptions, 0);
            }
            // NoOpOptions is also passed as the initial value, used until the flow first emits.
            State2 itemsState = AccountStateFactory.collectAsState(itemsFlow, NoOpOptions.INSTANCE, composer);
            String title = imageCollectionWidgetParameters.title;
            List list = (List) itemsState.getValue();
            // The non-short-circuit OR makes every changed check run; the composer expects each of
            // these calls in the same order on every pass.
            boolean changed = composer.changedInstance(this.navigator) | composer.changedInstance(this.fragment) | composer.changedInstance(this.analytics);
            String str = this.title;
            boolean anyChanged = changed | composer.changed(str);
            Object remembered = composer.rememberedValue();
            // Rebuilds the handler when the navigator, fragment, tracker or title changed, or when
            // the remembered slot equals Composer.a_3.a.
            if (anyChanged || remembered == Composer.a_3.a) {
                OneArgFunction itemTapAction = new ItemTapAction(this.navigator, this.fragment, this.analytics, str);
                composer.updateRememberedValue(itemTapAction);
                remembered = itemTapAction;
            }
            // Shifting left by 9 and masking with 7168 moves the modifier's change bits into the
            // fourth parameter's three-bit slot; for example, 4 becomes 2048.
            ImageCollectionWidgetGeneratorKt.ImageCollectionWidget(title, list, (OneArgFunction) remembered, modifier, composer, (intValue << 9) & 7168);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
