/*
 * Runs one of four composable bodies chosen by selector, using the captured values first, second
 * and changed. invoke receives the Composer as arg1 and a boxed Integer of flags as arg2. The
 * three-argument constructor always sets selector 2; the four-argument one accepts any selector,
 * and values other than 0 to 2 reach the banner branch.
 */
package app.functions;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetInProgressKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchingLambda implements Function2 {

    /**
     * Fixed at construction; decides which body invoke runs.
     */
    public final int selector;
    public final Object first;
    public final int changed;
    public final Object second;

    public SwitchingLambda(final int changed, final androidx.compose.foundation.lazy.layout.b_2 first,
                           final Object second) {
        this.selector = 2;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    public SwitchingLambda(final Object first, final int changed,
                           final int selector, final Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg1;
                // Ignores arg2 and derives the flags from the captured changed value with its
                // lowest bit forced on by changed | 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((ComposableItem) this.first).content(this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                // Here the incoming flags are passed through as they are, while changed is passed
                // as a separate argument.
                int changedFlags = (Integer) arg2;
                return MobileTransferBottomSheetInProgressKt.c(
                        (Function0) this.first,
                        (Function0) this.second,
                        this.changed,
                        composer,
                        changedFlags
                );
            }
            case 2: {
                androidx.compose.foundation.lazy.layout.b_2 lazyItemScope = (androidx.compose.foundation.lazy.layout.b_2) this.first;

                Composer composer = (Composer) arg1;
                int flags = (Integer) arg2;

                // With flags 2, flags & 3 equals 2 and the first argument is false, which leads to
                // the skipToGroupEnd branch when shouldExecute returns false. With flags 0 or 3
                // the first argument is true.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    lazyItemScope.g(
                            this.changed,
                            this.second,
                            composer,
                            0
                    );
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerState state = (com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerState) this.first;
                app.modifiers.Modifier2 modifier = (app.modifiers.Modifier2) this.second;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // arg2 is unboxed above, so a non-Integer throws, but the flags passed here are
                // derived from changed | 1 instead.
                com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetKt.BannerContent(
                        state,
                        modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }

}
