/*
 * Adapts three composable calls to the two-argument function that Compose invokes with a composer
 * and a changed value. kind selects which call runs, and the captured firstArg, secondArg and
 * changedBits are replayed with the composer passed to invoke. Kind 0 hosts content in a modifier;
 * kind 1 and every other kind pass both captured arguments and the bits to static functions,
 * together with the caller's changed value.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;

import androidx.compose.runtime.internal.ComposableLambda;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinbase.LazyValue;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambda implements Function2 {

    public final int changedBits;
    public final int kind;
    public final Object firstArg;
    public final LazyValue secondArg;

    public ComposeLambda(int changedBits, int kind, Object firstArg, LazyValue secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedBits = changedBits;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0:
                Modifier modifier2 = (Modifier) this.firstArg;
                ComposableLambda composableLambda = (ComposableLambda) this.secondArg;
                // For kind 0 the caller's changed argument is ignored; the captured bits with the
                // lowest bit set are passed through updateChangedFlags instead.
                ContentHost.content(modifier2, composableLambda, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                // The caller's changed value must be a boxed Integer here and in the default
                // branch; any other type throws ClassCastException.
                return CancelTransferScreenKt.a((Function0) this.firstArg, (Function0) this.secondArg, this.changedBits, composer, ((Integer) changed).intValue());
            default:
                return CalriVexComposableKt.g((Bitmap) this.firstArg, (Function0) this.secondArg, this.changedBits, composer, ((Integer) changed).intValue());
        }
    }
}
