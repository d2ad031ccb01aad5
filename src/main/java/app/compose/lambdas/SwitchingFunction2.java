/*
 * Packs four two-argument callbacks behind one Function2 chosen by kind. Kind 0 composes the
 * interests navigator around the interests screen, kind 1 completes a pending value with true when
 * a fragment callback fires, kind 2 composes an image widget from its bound parameters, and any
 * other kind forwards its first argument to a stored one-argument function. In the composable
 * kinds p1 is the Composer and p2 the changed flags; in kind 1 they are a fragment manager and a
 * fragment.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allevan.leapmobile.lorroren.color.Colors;
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment;
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel;
import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.imagewidget.ImageWidgetLayout;

import kotlin.Unit;

import coroutines.CompletableValue;
import coroutines.CompletableValueImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.imagewidget.ImageWidgetClickAction;
import image.ImageWidgetContent;

import internal.Intrinsics;

import lambda.ComposableLambdas;

import reflect.KProperty;

import runtime.MutableStateImpl;

import ui.Modifier;

public final class SwitchingFunction2 implements Function2 {
    public final int kind;
    public final Object target;

    public SwitchingFunction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int selector = kind;
        final Object target = this.target;
        switch (selector) {
            case 0 -> {
                InterestsFragment fragment = (InterestsFragment) target;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                KProperty<Object>[] delegatedProperties = InterestsFragment.delegatedProperties;
                // The navigator receives a remembered ComposableSwitchFunction2 of kind 0 on this
                // fragment, which renders the interests screen inside it.
                if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
                    ((InterestsViewModel) fragment.viewModel.getValue()).navigator
                            .render(ComposableLambdas.remember(-867422074, new ComposableSwitchFunction2(fragment, 0), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                CompletableValue animateFinishedPush = (CompletableValueImpl) target;
                FragmentManager fragmentManager = (FragmentManager) p1;
                Fragment fragment1 = (Fragment) p2;
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment1, "<unused var>");
                // Completes with true whichever fragment is passed; both arguments are only
                // null-checked.
                animateFinishedPush.complete(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2 -> {
                ImageWidgetLayout widgetLayout = (ImageWidgetLayout) target;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int defaultValue2 = ImageWidgetLayout.defaultValue;
                Function0 onTapAction = null;
                if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
                    ImageWidgetLayout.BindArgs bindArgs = (ImageWidgetLayout.BindArgs) ((MutableStateImpl) widgetLayout.bindArgs).getValue();
                    // With no bind arguments set, the branch returns without emitting anything.
                    if (bindArgs == null) return Unit.INSTANCE;
                    ImageWidgetParameters params = bindArgs.params;
                    ImageWidgetParameters.Image image = params.image;
                    String light = image.light;
                    String dark = image.dark;
                    String description = params.accessibilityLabel;
                    Colors.WidgetScope widgetColors = Colors.widget;
                    long accent = widgetColors.palette.accent(composer);
                    long foreground = widgetColors.palette.foreground(composer);
                    Route onTap = params.onTap;
                    // A click action is built only when the parameters carry an onTap route; it is
                    // rebuilt when the layout, bind arguments or route change, and otherwise
                    // reused. Without a route onTapAction stays null.
                    if (onTap != null) {
                        composer.startReplaceGroup(-1988095202);
                        boolean changedInputs = composer.changedInstance(widgetLayout) | composer.changedInstance(bindArgs) | composer.changed(onTap);
                        Object o = composer.rememberedValue();
                        if (changedInputs || o == Composer.Companion.a) {
                            o = new ImageWidgetClickAction(widgetLayout, 0, bindArgs, onTap);
                            composer.updateRememberedValue(o);
                        }
                        onTapAction = (Function0) o;
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1988095203);
                        composer.endReplaceGroup();
                    }
                    // Passes the light and dark image sources, the accessibility label and the
                    // widget's accent and foreground colours, with both boolean flags false.
                    ImageWidgetContent.render(light, dark, description, false, false, accent, foreground, onTapAction, Modifier.Companion.INSTANCE, composer, 100690944);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default -> {
                Function1 onDismissRequest = (Function1) target;
                // p2 must be Unit or null for this cast to pass; only p1 reaches the dismiss
                // function.
                Unit unit = (Unit) p2;
                onDismissRequest.invoke(p1);
                return Unit.INSTANCE;
            }
        }
    }
}
