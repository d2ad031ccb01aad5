/*
 * Restart lambda that calls CardCollectionWidget again with all eight values captured from an
 * earlier call, including its modifier and the change flags it received. The composer supplied at
 * call time is used, but the flags come from construction, not from the argument.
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
import kotlin.jvm.functions.Function2;


public final class CardCollectionContentWrapper implements Function2 {
    public final RouteController collectionFlow;
    public final MetricsTracker analyticsTracker;
    public final ConditionChecker linkResolver;
    public final String title;
    public final CardCollectionWidgetParameters parameters;
    public final DialogFragment dialogFragment;
    public final Modifier modifier;
    public final int changedFlags;

    public CardCollectionContentWrapper(RouteController collectionFlow, MetricsTracker analyticsTracker, ConditionChecker linkResolver, String str, CardCollectionWidgetParameters cardCollectionWidgetParameters, DialogFragment dialogFragment, Modifier modifier, int i) {
        this.collectionFlow = collectionFlow;
        this.analyticsTracker = analyticsTracker;
        this.linkResolver = linkResolver;
        this.title = str;
        this.parameters = cardCollectionWidgetParameters;
        this.dialogFragment = dialogFragment;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerFactory = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set before the stored flags pass through updateChangedFlags, which marks this
        // call as forced. The caller's int is unboxed and ignored. Example: stored flags 4 go in
        // as 5.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CardCollectionWidgetKt.CardCollectionWidget(this.collectionFlow, this.analyticsTracker, this.linkResolver, this.title, this.parameters, this.dialogFragment, this.modifier, composerFactory, updatedChanged);
        return Unit.INSTANCE;
    }
}
