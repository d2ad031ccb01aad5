/*
 * Asks factory.d for a result, giving it the key, the callback and a kind-0 CallbackAdapter around
 * scope. It stores that result in holder.a and returns a KClassRef wrapping the holder. Because
 * the adapter reads scope's current function on each callback, a later change to scope takes
 * effect without rebuilding.
 */
package app.tickets;

import q1.d0_2;
import androidx.compose.runtime.MutableState;

public final class SessionStarter implements kotlin.jvm.functions.Function1 {
    public final MoreInfoFirstCallback holder;
    public final k.d_2 factory;
    public final String key;
    public final l.a_2 callback;
    public final MutableState scope;

    public SessionStarter(MoreInfoFirstCallback holder, k.d_2 factory, String key, l.a_2 callback, MutableState scope) {
        this.holder = holder;
        this.factory = factory;
        this.key = key;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        d0_2 effectScope = (d0_2) obj;
        CallbackAdapter resultCallback = new CallbackAdapter(scope, 0);
        k.f_2 result = factory.d(key, callback, resultCallback);
        MoreInfoFirstCallback holder = this.holder;
        // Overwrites any earlier result in holder.a on every call.
        holder.a = result;
        return new KClassRef(holder);
    }
}
