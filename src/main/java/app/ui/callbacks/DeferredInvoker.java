/*
 * Zero-argument callback whose kind, given at construction, picks how the two captured objects are
 * combined. Kind 0 fires an ActionHandler's onAction with a ViewState. Kind 1 passes the second
 * object to nc0.g_2.c. Kind 2 gives a Function1 a list item's id. Any other kind builds a result
 * from a String and a sealed-class serializer.
 */
package app.ui.callbacks;

import app.lambda.LambdaDispatcher;
import app.list.state.ListItemModel;
import app.network.ActionHandler;
import app.network.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DeferredInvoker implements Function0 {
    /**
     * The casts in invoke rely on this matching the types stored in first and second; a mismatch
     * throws ClassCastException, but only when invoked.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 0: {
                ActionHandler tmp0 = (ActionHandler) first;
                ViewState tmp1 = (ViewState) second;
                tmp0.onAction.invoke(tmp1);
                return Unit.INSTANCE;
            }
            case 1: {
                nc0.g_2 tmp0 = (nc0.g_2) first;
                Object tmp1 = second;
                tmp0.c(tmp1);
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 tmp0 = (Function1) first;
                ListItemModel.ListItem tmp1 = (ListItemModel.ListItem) second;
                // Only the id is passed, unlike DispatchingAction kind 2, which passes the whole
                // item.
                tmp0.invoke(tmp1.id);
                return Unit.INSTANCE;
            }
            default:
                break;
        }
        // Every kind other than 0, 1 and 2 lands here and expects a String and a kotlinx.serialization.SealedClassSerializer.
        String str = (String) first;
        kotlinx.serialization.SealedClassSerializer scope = (kotlinx.serialization.SealedClassSerializer) second;
        // Unlike kinds 0 to 2, this branch returns the result of bd0.i_2.c rather than Unit, with
        // a LambdaDispatcher wrapping the serializer.
        return bd0.i_2.c(str, bd0.c_2.b_2.a, new SerialDescriptor[0], new LambdaDispatcher(scope, 13));
    }

    public DeferredInvoker(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
