/*
 * Holds two unrelated two-argument functions, chosen by kind. Kind 0 is a composable body that
 * builds the widget layout's view through its view builder, passing a remembered
 * WidgetContentAction. Any other kind handles one object for a RememberTracker. A
 * NodeLifecycleCallback is added to a lazily created releasing set and to releaseOrder. A
 * RememberedValue is forgotten, and an f_2 has d called on it.
 */
package app.imagewidget;

import androidx.compose.runtime.Composer;

import collections.HashSets;
import collections.MutableHashSet;

import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.imagewidget.ImageWidgetLayout;

import composables.ComposableLambdas;
import composables.RememberTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.NodeLifecycleCallback;
import runtime.RememberedValue;

import widgetcontent.WidgetContentAction;

public final class WidgetLayoutOrEffectAction implements Function2 {
    public final int kind;
    public final Object target;

    public WidgetLayoutOrEffectAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                WidgetLayout widgetLayout = (ImageWidgetLayout) this.target;
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                int stable = ImageWidgetLayout.$stable;
                // The body is skipped only when the two low bits of the changed flags equal 2: 2
                // skips, while 0 or 3 runs.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    widgetLayout.getViewBuilder().build(ComposableLambdas.remember(-1283467744, new WidgetContentAction(widgetLayout, 2), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                RememberTracker tracker = (RememberTracker) this.target;
                // In this branch the first argument is ignored; only the second is examined.
                if (second instanceof NodeLifecycleCallback) {
                    NodeLifecycleCallback callback = (NodeLifecycleCallback) second;
                    MutableHashSet<NodeLifecycleCallback> releasing = tracker.releasing;
                    // The set is created lazily on first release.
                    if (releasing == null) {
                        releasing = HashSets.create();
                        tracker.releasing = releasing;
                    }
                    releasing.add(callback);
                    // releaseOrder receives the callback on every call, whether or not the set
                    // already held it.
                    tracker.releaseOrder.add(callback);
                }
                // The type checks are independent, so an object of several of these types gets
                // each treatment in turn.
                if (second instanceof RememberedValue) {
                    tracker.forget((RememberedValue) second);
                }
                if (second instanceof androidx.compose.runtime.f_2) {
                    ((androidx.compose.runtime.f_2) second).d();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
