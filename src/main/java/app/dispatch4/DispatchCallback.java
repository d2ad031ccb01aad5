/*
 * Packs two one-argument callbacks into one Function1, chosen by a selector fixed at construction,
 * with up to three captured objects held in source, holder and ref. Selector 0 takes a Throwable:
 * it forwards the Throwable to a callback, calls m on the queue's channel with it, then drains the
 * elements that remain. Any other selector takes a List, turns it into a TextFieldValue through
 * a3.b0_2.a, and passes that value on.
 */
package app.dispatch4;

import app.dispatch4.a2_2;
import app.dispatch4.n_2;
import app.dispatch4.o;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class DispatchCallback implements Function1 {
    public final int selector;
    public final Object source;
    public final Object holder;
    public final Object ref;

    public DispatchCallback(Object source, int selector, Object holder, Object ref) {
        this.selector = selector;
        this.source = source;
        this.holder = holder;
        this.ref = ref;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (selector) {
            case 0: {
                n_2 callback = (n_2) source;
                a2_2 queue = (a2_2) holder;
                o loop = (o) ref;
                Throwable cause = (Throwable) arg;
                callback.invoke(cause);
                nc0.b_2 channel = queue.c;
                channel.m(cause, false);
                // Hands every element still queued to the undelivered-element handler
                while (true) {
                    // nc0.k_2.a maps each result of e() to an element or null, and null ends the
                    // loop. Each element is passed to loop together with the same cause.
                    Object element = nc0.k_2.a(channel.e());
                    if (element == null) {
                        break;
                    }
                    loop.invoke(element, cause);
                }
                return Unit.INSTANCE;
            }
            default: {
                a3.b0_2 manager = (a3.b0_2) source;
                Function1 listener = (Function1) holder;
                Ref.ObjectRef holderRef = (Ref.ObjectRef) ref;
                List addons = (List) arg;
                w3.m0_2 key = (w3.m0_2) holderRef.element;
                androidx.compose.ui.text.input.TextFieldValue obj = manager.a(addons);
                // The key is read from the Ref at call time, so a value stored after construction
                // is used. While the key is still null, only the listener receives the new value.
                if (key != null) {
                    key.a(null, obj);
                }
                listener.invoke(obj);
                return Unit.INSTANCE;
            }
        }
    }
}
