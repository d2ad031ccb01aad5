/*
 * Holds three objects and an int, and invoke renders one of two composables depending on classId.
 * Case 0 passes the three values as Function0 callbacks to invokeFlashSeatsCompletedBottomSheet,
 * together with the stored int and the incoming Composer and int, and returns that call's result.
 * Every other classId calls n7_2.b and returns Unit.
 */
package ticket.sheets;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsBottomSheetKt;

import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.compose.n7_2;
import app.ui.compose.q7_2;


/**
 * One class serves two call sites, chosen by classId. The field names fit only case 0; the default
 * case reuses the same slots for a q7_2, an Modifier and a Function3.
 */
public final class FlashSeatsSheetLambda implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Function $onAcceptConditionsClick;
    public final /* synthetic */ Object $onAcceptNowClick;
    public final /* synthetic */ Object $onBuyFlashSeatsClick;
    public final /* synthetic */ int $$changed;

    /**
     * i is stored as $$changed and i2 selects the branch, so the selector must be passed last.
     */
    public /* synthetic */ FlashSeatsSheetLambda(Object obj, Object obj2, Function function, int i, int i2) {
        this.classId = i2;
        this.$onBuyFlashSeatsClick = obj;
        this.$onAcceptNowClick = obj2;
        this.$onAcceptConditionsClick = function;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Function0 function0 = (Function0) this.$onBuyFlashSeatsClick;
                Function0 function02 = (Function0) this.$onAcceptNowClick;
                Function0 function03 = (Function0) this.$onAcceptConditionsClick;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = this.$$changed;
                // The stored $$changed and the incoming int reach the helper as two separate
                // arguments, in that order, after the three callbacks.
                return FlashSeatsBottomSheetKt.invokeFlashSeatsCompletedBottomSheet(function0, function02, function03, i, composer, intValue);
            default:
                q7_2 state = (q7_2) this.$onBuyFlashSeatsClick;
                Modifier modifier = (Modifier) this.$onAcceptNowClick;
                Function3 function3 = (Function3) this.$onAcceptConditionsClick;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of $$changed before updateChangedFlags runs, so a stored 6 becomes 7,
                // and the result becomes n7_2.b's last argument.
                int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                n7_2.b(state, modifier, function3, composer2, c);
                return Unit.INSTANCE;
        }
    }
}
