/*
 * Composable content lambda that takes a modifier and renders the card collection widget with six
 * values captured at construction. It works out whether the modifier changed and lets the composer
 * skip when it may. Otherwise it calls CardCollectionWidget with the modifier's flags shifted into
 * place.
 */
package app.cardcollection;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import app.metrics.MetricsTracker;
import app.navigation3.RouteController;

import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetParameters;

import conditionchecker.ConditionChecker;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CardCollectionContent implements Function3 {

    public final RouteController collectionFlow;
    public final MetricsTracker analyticsTracker;
    public final ConditionChecker linkResolver;
    public final String title;
    public final CardCollectionWidgetParameters parameters;
    public final DialogFragment dialogFragment;

    public CardCollectionContent(RouteController collectionFlow, MetricsTracker analyticsTracker, ConditionChecker linkResolver, String str, CardCollectionWidgetParameters cardCollectionWidgetParameters, DialogFragment dialogFragment) {
        this.collectionFlow = collectionFlow;
        this.analyticsTracker = analyticsTracker;
        this.linkResolver = linkResolver;
        this.title = str;
        this.parameters = cardCollectionWidgetParameters;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // When bits 1 and 2 are both clear, the caller gave no verdict on the modifier, so the
        // composer is asked: 4 means changed, 2 means unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier) ? 4 : 2;
        }
        // The body may be skipped only when (intValue & 19) equals 18. Example: flags 0 with an
        // unchanged modifier become 2, and 2 & 19 = 2, so the widget runs; flags 18 give 18 and
        // let the composer skip. A changed modifier's 4 becomes (4 & 14) << 18 = 1048576.
        if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            // The modifier's change flags move to the widget's seventh parameter slot
            CardCollectionWidgetKt.CardCollectionWidget(this.collectionFlow, this.analyticsTracker, this.linkResolver, this.title, this.parameters, this.dialogFragment, modifier, composer, (intValue & 14) << 18);
        } else {
            // Skipping keeps this group's previous output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
