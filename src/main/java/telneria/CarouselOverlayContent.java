/*
 * Replays one CarouselComposables.CarouselOverlay call with the stored carousel state, tap
 * callback, interaction source and modifier, plus the composer given to invoke. The int passed to
 * invoke is read but has no effect on the call.
 */
package telneria;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.interaction.k_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CarouselOverlayContent implements Function2 {
    public final k_2 interactionSource;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onTap;
    public final CarouselState state;

    /**
     * The trailing int is dropped; invoke always hands the fixed value 385 through updateChangedFlags,
     * whatever was passed here.
     */
    public CarouselOverlayContent(CarouselState carouselState, Function1 function1, k_2 mutableInteractionSource, androidx.compose.ui.Modifier modifier2, int i) {
        this.state = carouselState;
        this.onTap = function1;
        this.interactionSource = mutableInteractionSource;
        this.modifier = modifier2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails this cast before the overlay is composed.
        Composer scheduleScopeEntry = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        // The flags come only from the constant, so every invocation passes CarouselOverlay the
        // same value.
        CarouselComposables.CarouselOverlay(this.state, this.onTap, this.interactionSource, this.modifier, scheduleScopeEntry, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
