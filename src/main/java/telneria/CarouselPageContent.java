/*
 * Composes one page of a horizontal pager. invoke receives the pager scope, the page index, a
 * composer and flags, then looks up that page's CarouselItem in the shared CarouselState. It draws
 * the item's image through rememberAsyncPainter, with a height taken from the state. The stored
 * interaction source is applied to every page. Items that carry a tap action also get a click
 * handler built from the stored onTap callback and that action.
 */
package telneria;

import androidx.compose.runtime.Composer;

import app.dispatch.PairedInvoker;
import app.lambdas.PainterKt;

import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import app.dispatch6.c1_2;
import app.dispatch6.k0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import s0.d0_2;

public final class CarouselPageContent implements Function4 {
    public final l0.k_2 interactionSource;
    public final Function1 onTap;
    public final CarouselState state;

    public CarouselPageContent(CarouselState carouselState, l0.k_2 mutableInteractionSource, Function1 function1) {
        this.state = carouselState;
        this.interactionSource = mutableInteractionSource;
        this.onTap = function1;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        d0_2 Image = (d0_2) obj;
        int intValue = ((Number) obj2).intValue();
        Composer scheduleScopeEntry = (Composer) obj3;
        ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(Image, "$this$HorizontalPager");
        CarouselState carouselState = this.state;
        // With no items, nothing is drawn. A non-empty list is indexed directly, so the page index
        // must stay below its size or get throws.
        if (carouselState.items.isEmpty()) {
            return Unit.INSTANCE;
        }
        CarouselItem carouselItem = (CarouselItem) carouselState.items.get(intValue);
        float f = carouselState.height;
        androidx.compose.ui.Modifier Image2 = n0.d_2.a(androidx.compose.ui.Modifier.Companion, f, false);
        androidx.compose.ui.Modifier then = k0_2.a(Image2, true, this.interactionSource);
        FullWidthImageCarouselWidgetParameters.OnTap tapAction = carouselItem.onTap;
        if (tapAction == null) {
            // The two branches open replace groups with different keys. When an item gains or
            // loses a tap action, the group is replaced rather than mixing the slots of the two
            // shapes.
            scheduleScopeEntry.startReplaceGroup(-104051292);
            scheduleScopeEntry.endReplaceGroup();
        } else {
            scheduleScopeEntry.startReplaceGroup(-104051291);
            Function1 function1 = this.onTap;
            boolean changed = scheduleScopeEntry.changed(function1) | scheduleScopeEntry.changed(tapAction);
            Object rememberedValue = scheduleScopeEntry.rememberedValue();
            // The invoker is rebuilt only when onTap or the tap action changed, or when the slot
            // still holds the empty sentinel. Otherwise the earlier instance is reused.
            if (changed || rememberedValue == Composer.Companion.a) {
                rememberedValue = new PairedInvoker(1, function1, tapAction);
                scheduleScopeEntry.updateRememberedValue(rememberedValue);
            }
            then = androidx.compose.foundation.b_2.d(then, false, null, null, (Function0) rememberedValue, 15);
            scheduleScopeEntry.endReplaceGroup();
        }
        c1_2.a(PainterKt.rememberAsyncPainter(carouselItem.image, false, false, null, scheduleScopeEntry, 0, 14), carouselItem.contentDescription, then, null, e3.j_2.a_2.a, 0.0f, null, scheduleScopeEntry, 24584, 104);
        return Unit.INSTANCE;
    }
}
