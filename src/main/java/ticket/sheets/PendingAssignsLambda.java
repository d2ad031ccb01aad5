/*
 * The constructor fixes classId: the three-callback form sets 0 and the list form sets 1. Case 0
 * passes the three callbacks, $$changed, the Composer and the incoming int to
 * invokeFlashSeatsNotificationBottomSheet. Any other value casts the fields back to a List, a
 * Function1 and a Function0 and passes them to recomposePendingTransfersScreen. Either way, the
 * helper's result is returned.
 */
package ticket.sheets;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferAssignsScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsBottomSheetKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PendingAssignsLambda implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Function0 $onAcceptConditionsClick;
    /**
     * Holds the second callback or the list, depending on the constructor.
     */
    public final /* synthetic */ Object $onAcceptNowClick;
    /**
     * Holds the third callback or the Function1, depending on the constructor. Each branch casts
     * these two fields back to the types its constructor stored.
     */
    public final /* synthetic */ Function $onBuyFlashSeatsClick;
    public final /* synthetic */ int $$changed;

    /**
     * Argument order is preserved: the first callback goes to $onAcceptConditionsClick and also
     * reaches the helper first.
     */
    public /* synthetic */ PendingAssignsLambda(Function0 function0, Function0 function02, Function0 function03, int i) {
        this.classId = 0;
        this.$onAcceptConditionsClick = function0;
        this.$onAcceptNowClick = function02;
        this.$onBuyFlashSeatsClick = function03;
        this.$$changed = i;
    }

    /**
     * The list and Function1 come first but are stored in fields named for other callbacks. The
     * trailing Function0 goes into $onAcceptConditionsClick.
     */
    public /* synthetic */ PendingAssignsLambda(List list, Function1 oneArgFunction, Function0 function0, int i) {
        this.classId = 1;
        this.$onAcceptNowClick = list;
        this.$onBuyFlashSeatsClick = oneArgFunction;
        this.$onAcceptConditionsClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Function0 function0 = this.$onAcceptConditionsClick;
                Function0 function02 = (Function0) this.$onAcceptNowClick;
                Function0 function03 = (Function0) this.$onBuyFlashSeatsClick;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = this.$$changed;
                return FlashSeatsBottomSheetKt.invokeFlashSeatsNotificationBottomSheet(function0, function02, function03, i, composer, intValue);
            default:
                List list = (List) this.$onAcceptNowClick;
                Function1 oneArgFunction = (Function1) this.$onBuyFlashSeatsClick;
                Function0 function04 = this.$onAcceptConditionsClick;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Argument order is list, Function1, Function0, then $$changed, the Composer and
                // the incoming int, with no flag update as in the other lambdas' Unit branches.
                return PendingTransferAssignsScreenKt.recomposePendingTransfersScreen(list, oneArgFunction, function04, this.$$changed, composer2, intValue2);
        }
    }
}
