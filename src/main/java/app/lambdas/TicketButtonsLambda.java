/*
 * Two-argument callback with two modes set by the constructor used. Kind 1 forwards the module,
 * the stored callback and two String arguments to TransferSellOrderButtonsModule.d. Kind 0 treats
 * the first argument as the composer and calls ProvidersKt.ProvideViewLocals with the stored b2_2
 * array and composable content. The payload and callback fields are shared by both modes and cast
 * back on each call.
 */
package app.lambdas;

import com.dranotix.tickets.TransferSellOrderButtonsModule;

import q1.b2_2;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class TicketButtonsLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object payload;
    public final u80.f_2 callback;

    public TicketButtonsLambda(TransferSellOrderButtonsModule module, kotlin.jvm.functions.Function1 callback) {
        kind = 1;
        payload = module;
        this.callback = callback;
    }

    /**
     * flags is ignored; content is kept in the callback field and cast back to androidx.compose.runtime.internal.ComposableLambdaImpl in invoke.
     */
    public TicketButtonsLambda(b2_2[] values, androidx.compose.runtime.internal.ComposableLambdaImpl content, int flags) {
        kind = 0;
        payload = values;
        callback = content;
    }

    //kotlin.jvm.functions.Function2
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        switch(kind) {
            default:
                // Kind 1 reaches this default branch, and both arguments must be Strings or the
                // casts throw.
                return TransferSellOrderButtonsModule.d((TransferSellOrderButtonsModule)payload, (kotlin.jvm.functions.Function1)callback, (String) obj0, (String) obj1);
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj0;
                b2_2[] values = (b2_2[])payload;
                androidx.compose.runtime.internal.ComposableLambdaImpl p1 = (androidx.compose.runtime.internal.ComposableLambdaImpl)callback;
                ProvidersKt.ProvideViewLocals(values, p1, $composer, RecomposeScopeImplKt.updateChangedFlags(57));
                return kotlin.Unit.INSTANCE;
        }

    }
}
