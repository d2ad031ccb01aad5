/*
 * Applies semantics to a SemanticsPropertyReceiver using the stored key, with kind choosing the
 * branch. Kind 0 calls h0_2.f with the key and then h0_2.j with 5; any other kind calls h0_2.i
 * with the key.
 */
package app.dispatch6;

public final class KeyedAction implements kotlin.jvm.functions.Function1 {
    public final String key;
    public final int kind;

    /**
     * The key comes before the kind here.
     */
    public KeyedAction(String item, int kind) {
        this.kind = kind;
        this.key = item;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                o3.h0_2.f(this.key, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj);
                o3.h0_2.j((androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj, 5);
                return kotlin.Unit.INSTANCE;
            default:
                o3.h0_2.i(this.key, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
