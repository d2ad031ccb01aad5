package telneria;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.interaction.k_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CarouselHeaderContent implements Function2 {
    public final k_2 interactionSource;
    public final Function1 onTap;
    public final CarouselState state;

    /**
     * The trailing int is ignored; invoke always calls CarouselPager with the stored state,
     * callback and interaction source and the fixed value 385 through updateChangedFlags.
     */
    public CarouselHeaderContent(CarouselState carouselState, Function1 function1, k_2 mutableInteractionSource, int i) {
        this.state = carouselState;
        this.onTap = function1;
        this.interactionSource = mutableInteractionSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer scheduleScopeEntry = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        CarouselComposables.CarouselPager(this.state, this.onTap, this.interactionSource, scheduleScopeEntry, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
