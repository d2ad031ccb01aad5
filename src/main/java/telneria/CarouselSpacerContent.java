package telneria;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CarouselSpacerContent implements Function2 {
    public final float spacing;

    /**
     * The int argument is not stored, so invoke always passes the fixed value 55 through updateChangedFlags
     * rather than anything the caller supplied.
     */
    public CarouselSpacerContent(float f, int i) {
        float f2 = CarouselComposables.defaultSpacing;
        float f3 = CarouselComposables.defaultSpacing;
        this.spacing = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        float f = CarouselComposables.defaultSpacing;
        float f1 = CarouselComposables.defaultSpacing;
        Composer scheduleScopeEntry = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
        CarouselComposables.CarouselSpacer(this.spacing, scheduleScopeEntry, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
