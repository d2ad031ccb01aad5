/*
 * One Function2 class where kind, fixed at construction, chooses among five callbacks. Three are
 * composable calls that ignore the int argument, one forwards two strings with a view model and
 * its state, and one is a float listener that also records its first value. The meaning of first,
 * second, p1 and p2 changes with kind, and each case casts them, so a mismatch fails with
 * ClassCastException.
 */
package app.ui.callbacks;

import android.graphics.drawable.Icon;

import androidx.compose.runtime.Composer;

import app.ui.callbacks.y0_2;

import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import progress.ProgressSpinnerKt;


import ui.textblock.TitleDescription;

import ui.textblock.TitleDescriptionKt;

/**
 * Two-argument callback whose branch is picked by kind. Any kind other than 0 to 3 takes the
 * default branch, so first and second must then hold a TitleDescription and an kotlin.jvm.functions.Function0.
 */
public final class SwitchLambdaS0 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchLambdaS0(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The int i is not stored; only kind, first and second affect invoke.
     */
    public SwitchLambdaS0(Object first, int i, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        y0_2 iconContent;
        Icon icon;
        // Kinds 0 and 2 and the default take a Composer in p1 and read p2 only as a Number, then
        // discard its value.
        switch (this.kind) {
            case 0:
                iconContent = (y0_2) this.first;
                icon = (Icon) this.second;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                iconContent.b(icon, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
            case 1:
                // This is the only case that returns the callee's result rather than Unit, with p1
                // and p2 read as strings.
                return OrdersScreenKt.onModuleButtonClick((OrdersViewModel) this.first, (OrdersViewModel.State) this.second, (String) p1, (String) p2);
            case 2:
                Integer num = (Integer) this.first;
                Integer num2 = (Integer) this.second;
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                ProgressSpinnerKt.ProgressSpinner(num, num2, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 3:
                o1.d_2 rangeListener = (o1.d_2) this.first;
                j90.e0_2 floatRef = (j90.e0_2) this.second;
                rangeListener.b(((Number) p1).floatValue(), ((Number) p2).floatValue());
                // The first float goes to the range listener before it is stored in the ref's
                // element, so after each call the ref holds the most recent p1.
                floatRef.element = ((Number) p1).floatValue();
                return kotlin.Unit.INSTANCE;
            default:
                TitleDescription titleDescription = (TitleDescription) this.first;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.second;
                Composer composer3 = (Composer) p1;
                ((Number) p2).intValue();
                TitleDescriptionKt.titleDescription(titleDescription, function0, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
