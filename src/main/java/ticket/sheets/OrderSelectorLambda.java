/*
 * A Function0 that wraps one callback, with classId deciding how an invoke proceeds. Case 0
 * delegates to invokeDismiss and case 1 calls the callback directly. Any other value delegates to
 * invokeAndReturnUnit. Case 1 returns Unit, while the other two return whatever their helper
 * returns.
 */
package ticket.sheets;

import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorBottomSheetKt;
import com.dranotix.tickets.util.extensions.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderSelectorLambda implements Function0 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Function0 $onDismissListenerEmpty;

    /**
     * Unlike the sheet lambdas, which take the selector last, this constructor takes it as the
     * first argument.
     */
    public /* synthetic */ OrderSelectorLambda(int i, Function0 function0) {
        this.classId = i;
        this.$onDismissListenerEmpty = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return OrderSelectorBottomSheetKt.invokeDismiss(this.$onDismissListenerEmpty);
            case 1:
                this.$onDismissListenerEmpty.invoke();
                return Unit.INSTANCE;
            default:
                return ViewExtensionsKt.invokeAndReturnUnit(this.$onDismissListenerEmpty);
        }
    }
}
