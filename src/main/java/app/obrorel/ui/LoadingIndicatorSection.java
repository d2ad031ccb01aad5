/*
 * Recomposition entry that redraws the carousel position header. When invoked with a composer and
 * an Integer, it unboxes the Integer, ignores it, and calls ObroRelScreenKt.CarouselHeader with
 * the captured index and count.
 */
package app.obrorel.ui;

import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;

import functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

public final class LoadingIndicatorSection implements Function2 {
    public final int $index;
    public final int $count;

    public LoadingIndicatorSection(int index, int count, int changed) {
        this.$index = index;
        this.$count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are built from the constant 1 alone, so CarouselHeader gets the same flags
        // whatever changed value the constructor was given.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        int index = this.$index;
        int count = this.$count;
        ObroRelScreenKt.CarouselHeader(index, count, composer, changed);
        return Unit.INSTANCE;
    }
}
