/*
 * Packs seven unrelated two-argument callbacks into one class. kind picks the branch in invoke,
 * and target is cast to the type that branch needs, so pairing a kind with the wrong target throws
 * a ClassCastException. Branches 0, 1 and 5 wrap a screen's view builder Content around a
 * remembered composable lambda, and the default branch renders a ColoredSurface. Branch 2 starts a
 * coroutine, branch 3 writes pivot fractions into a MutableState, and branch 4 forwards its first
 * argument to a Function1.
 */
package telneria;

import androidx.compose.runtime.Composer;

import app.compose.lambdas.ComposableSwitchFunction2;
import app.di.bindings3.AssignDetailsDispatcher;
import app.dispatch.SelectorLambda;
import app.dispatch5.ContentLambda;
import app.lambdas.ColoredSurfaceKt;
import app.lambdas.IKViewBuilder;

import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment;
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthimagecarousel.FullWidthImageCarouselWidgetLayout;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;

import motion.u1_2;
import motion.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import app.ui.compose.s3_2;

import n2.j1_2;
import n2.l1_2;

import androidx.compose.runtime.MutableState;

public final class WidgetContentLambda implements Function2 {
    public final Object target;
    public final int kind;

    public WidgetContentLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                FullWidthImageCarouselWidgetLayout layout = (FullWidthImageCarouselWidgetLayout) this.target;
                Composer composer = (Composer) p1;
                int bits = (Integer) p2;
                int stable = FullWidthImageCarouselWidgetLayout.stable;
                // Each composable branch skips when the low two bits equal 2 and bit 0 is clear.
                // For example, bits of 2 skip, while 3 or 0 compose.
                if (composer.shouldExecute((bits & 3) != 2, bits & 1)) {
                    layout.getViewBuilder().Content(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(295467669, true, new AssignDetailsDispatcher(layout, 1), composer, 54), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MainActionCardFragment fragment = (MainActionCardFragment) this.target;
                Composer composer = (Composer) p1;
                int bits = (Integer) p2;
                KProperty<Object>[] delegatedProperties = MainActionCardFragment.delegatedProperties;
                if (composer.shouldExecute((bits & 3) != 2, bits & 1)) {
                    ((IKViewBuilder) fragment.textProvider.getValue()).Content(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(832192730, true, new ComposableSwitchFunction2(fragment, 1), composer, 54), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                u1_2 host = (u1_2) this.target;
                float delta = ((Float) p1).floatValue();
                float percent = ((Float) p2).floatValue();
                // The mask 3 passed to launch$default leaves the first two launch arguments at
                // their defaults. The branch returns TRUE at once, without waiting for the
                // coroutine that receives delta and percent.
                kotlinx.coroutines.BuildersKt.launch$default(host.getCoroutineScope(), null, null, new x1_2(host, delta, percent, null), 3, null);
                return Boolean.TRUE;
            }
            case 3: {
                MutableState state = (MutableState) this.target;
                k4.k_2 targetRect = (k4.k_2) p1;
                k4.k_2 visibleRect = (k4.k_2) p2;
                float f = s3_2.a;
                int left = visibleRect.a;
                int bottom = visibleRect.d;
                int right = visibleRect.c;
                int top = visibleRect.b;
                int targetRight = targetRect.c;
                int targetTop = targetRect.b;
                int targetBottom = targetRect.d;
                int targetLeft = targetRect.a;
                // height starts at 1.0, so it keeps that value when the visible rectangle ends
                // before the target on the vertical axis (bottom <= targetTop), matching the 1.0
                // width case.
                float height = 1.0f;
                float width;
                // Horizontal pivot: centre of the overlap between both rectangles, relative to the visible one
                if (left < targetRight) {
                    // A visible rectangle entirely left of the target gives 1.0, one starting at
                    // or past targetRight gives 0.0, and a zero divisor also gives 0.0.
                    if (right <= targetLeft) {
                        width = 1.0f;
                    } else if (visibleRect.d() != 0) {
                        int max = Math.max(targetLeft, left);
                        // The sum is halved with integer division before the float cast. Visible
                        // 0..100 and target 50..150 give (100 + 50) / 2 - 0 = 75, which is then
                        // divided by visibleRect.d().
                        width = (float) ((Math.min(targetRect.c, right) + max) / 2 - left) / visibleRect.d();
                    } else {
                        width = 0.0f;
                    }
                } else {
                    width = 0.0f;
                }
                // Vertical pivot, computed the same way
                if (top < targetBottom) {
                    if (bottom > targetTop) {
                        if (visibleRect.b() != 0) {
                            int max = Math.max(targetTop, top);
                            height = (float) ((Math.min(targetBottom, bottom) + max) / 2 - top) / visibleRect.b();
                        } else {
                            height = 0.0f;
                        }
                    }
                } else {
                    height = 0.0f;
                }
                // Both fractions are packed into one long by j1_2.a and stored as a new l1_2,
                // replacing the previous state value.
                long packed = j1_2.a(width, height);
                state.setValue(new l1_2(packed));
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 function = (Function1) this.target;
                // p2 is only cast to Unit, so a non-null second argument of any other type throws,
                // while null passes.
                Unit unit = (Unit) p2;
                function.invoke(p1);
                return Unit.INSTANCE;
            }
            case 5: {
                ObroRelFragment fragment = (ObroRelFragment) this.target;
                Composer composer = (Composer) p1;
                int bits = (Integer) p2;
                KProperty<Object>[] delegatedProperties = ObroRelFragment.delegatedProperties;
                if (composer.shouldExecute((bits & 3) != 2, bits & 1)) {
                    fragment.getScanViewModel().viewBuilder.Content(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1191969202, true, new ContentLambda(fragment, 1), composer, 54), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ColorScope colorScope = (ColorScope) this.target;
                Composer composer = (Composer) p1;
                int bits = (Integer) p2;
                if (composer.shouldExecute((bits & 3) != 2, bits & 1)) {
                    String key = "handle";
                    Object builder = composer.rememberedValue();
                    // The SelectorLambda is created only while the slot holds the empty sentinel,
                    // so later recompositions reuse the same instance.
                    if (builder == Composer.Companion.a) {
                        builder = new SelectorLambda(10);
                        composer.updateRememberedValue(builder);
                    }
                    // colorOf runs on every composition with the key and the remembered builder,
                    // and its result goes straight to ColoredSurface with flags 0.
                    ColoredSurfaceKt.ColoredSurface(colorScope.colorOf(key, (Function0) builder, composer), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
