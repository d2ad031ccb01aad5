/*
 * Holds either a pager state with a page index or a lazy items holder with a global item index,
 * depending on which constructor ran, and composes the matching piece when invoked. Kind 0 draws
 * CarouselComposables.PageIndicator for the stored index. Kind 1 finds the interval that owns the
 * index and calls that interval's item lambda with the index relative to the entry's field a. Both
 * cases share the Object field content, which is cast back according to kind.
 */
package telneria;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import r0.f1_2;

import s0.o0_2;

public final class CarouselItemContent implements Function2 {
    public final Object content;
    public final int index;
    public final int kind;

    /**
     * The third int is not stored, and kind is fixed at 0 whatever it holds.
     */
    public CarouselItemContent(int i, o0_2 pagerState, int i1) {
        this.kind = 0;
        this.index = i;
        this.content = pagerState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.content;
        int i2 = this.index;
        switch (i) {
            case 0:
                o0_2 pagerState = (o0_2) obj3;
                Composer scheduleScopeEntry = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                CarouselComposables.PageIndicator(pagerState, i2, scheduleScopeEntry, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                q0.n_2 lazyItemsHolder = (q0.n_2) obj3;
                Composer scheduleScopeEntry2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits equal 2 and bit 0 is clear; for
                // example, 2 skips, while 3 or 0 composes.
                if (scheduleScopeEntry2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    f1_2<q0.i_2> intervals = lazyItemsHolder.b.b;
                    r0.i_2 intervalEntryFor = intervals.b(i2);
                    int i3 = intervalEntryFor.a;
                    androidx.compose.runtime.internal.ComposableLambdaImpl itemContent = ((q0.i_2) intervalEntryFor.c).d;
                    // This gives the index local to the interval: an entry with a = 5 and a global
                    // index of 7 passes 2 to the item lambda.
                    int i4 = i2 - i3;
                    itemContent.invoke(q0.q_2.a, Integer.valueOf(i4), scheduleScopeEntry2, 6);
                } else {
                    scheduleScopeEntry2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public CarouselItemContent(q0.n_2 lazyItemsHolder, int i) {
        this.kind = 1;
        this.content = lazyItemsHolder;
        this.index = i;
    }
}
