/*
 * Runs one of four actions on two arguments, picked by the kind fixed at construction. Kind 1
 * reads the arguments as two RectF values, converts each and combines them through the target
 * helper. Kind 0, kind 2 and every other value read them as a Compose Composer and its change
 * flags, then set composable content on the target's view builder or view model and return
 * Unit.INSTANCE.
 */
package app.widget.titlesubtitle;

import android.graphics.RectF;
import androidx.compose.runtime.Composer;
import app.serialization.ComposableLambdaFactory;
import app.ui2.WidgetLambda;
import com.allevan.leapmobile.lorroren.tabBar.ui.TabBarFragment;
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.accountsummarywidget.AccountSummaryWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.titlesubtitlewidget.TitleSubtitleWidgetLayout;
import core.Unit;
import function.Function2;
import geometry.ReflectionHelper;
import graphics.RectConverter;
import reflection.KProperty;

// Composable content for widget layouts and the tab bar, or a combination of two rectangles, chosen by kind
public final class WidgetRenderer implements Function2 {
    /**
     * Selects the branch: 0 is the title-subtitle layout, 1 is rectangle combining, 2 is the tab
     * bar fragment, and any other value is the account summary layout.
     */
    public final int kind;
    /**
     * Cast to the type its kind expects, so a target that does not match its kind throws
     * ClassCastException when invoked.
     */
    public final Object target;

    public WidgetRenderer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    TabBarFragment fragment = (TabBarFragment) this.target;
                    Composer composer = (Composer) param1;
                    int intParam = (int) param2;
                    KProperty<Object>[] properties = TabBarFragment.propertyDelegates;
                    // The content is set only when the composer says this call must run (the low
                    // bits are checked against 2); otherwise skipToGroupEnd keeps the group
                    // already composed.
                    if (composer.shouldExecute((intParam & 3) != 2, intParam & 1)) {
                        fragment.getViewModel().content.setContent(ComposableLambdaFactory.composableLambda(1823862631, new WidgetLambda(fragment,5), composer), composer, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                } else {
                    // Kinds other than 0, 1 and 2 all land here.
                    WidgetLayout layout = (AccountSummaryWidgetLayout) this.target;
                    Composer composer = (Composer) param1;
                    int intParam = (int) param2;
                    int defaultFlags = AccountSummaryWidgetLayout.DEFAULT_FLAGS;
                    if (composer.shouldExecute((intParam & 3) != 2, intParam & 1)) {
                        layout.getViewBuilder().setContent(ComposableLambdaFactory.composableLambda(-1429205326, new WidgetLambda(layout,6), composer), composer, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            } else {
                ReflectionHelper helper = (ReflectionHelper) this.target;
                RectF first = (RectF) param1;
                RectF second = (RectF) param2;
                // Each RectF is converted first, so the helper only receives converted values, and
                // its result is returned as is.
                return helper.combine(RectConverter.convert(first), RectConverter.convert(second));
            }
        } else {
            WidgetLayout layout = (TitleSubtitleWidgetLayout) this.target;
            Composer composer = (Composer) param1;
            int intParam = (int) param2;
            int defaultFlags = TitleSubtitleWidgetLayout.DEFAULT_FLAGS;
            // This follows the same skip-or-set pattern as the other composable kinds, with its
            // own lambda key and WidgetLambda index.
            if (composer.shouldExecute((intParam & 3) != 2, intParam & 1)) {
                layout.getViewBuilder().setContent(ComposableLambdaFactory.composableLambda(299150539, new WidgetLambda(layout,3), composer), composer, 6);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
