/*
 * Two-argument function with two kinds chosen by the constructor. Kind 0 is composable content
 * that gets an argument array from am.b_2.z using the stored index and class and passes it, with
 * the stored name, description and Composer, to a_2.c; if that throws, it records the innermost
 * non-reflective cause on the preview adapter and rethrows. Kind 1 delegates straight to
 * OrderSelectorBottomSheetKt.e. Any throwable leaving either path goes through rethrow unchanged,
 * so checked exceptions pass without a throws clause.
 */
package app.di5;

import androidx.compose.ui.tooling.ComposeViewAdapter;

import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorBottomSheetKt;

import app.di5.a_2;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

public final class ReflectiveCallLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Fields are reused across kinds: items is a Composer or a List, callback a Class or a
     * Function1, adapter a ComposeViewAdapter or a Function0, and count an index or the final int
     * given to OrderSelectorBottomSheetKt.e.
     */
    public final int kind;
    public final String name;
    public final String description;
    public final Object items;
    public final Object callback;
    public final int count;
    public final Object adapter;

    public ReflectiveCallLambda(String name, String description, androidx.compose.runtime.Composer items, Class callback, int count, ComposeViewAdapter adapter) {
        this.kind = 0;
        this.name = name;
        this.description = description;
        this.items = items;
        this.callback = callback;
        this.count = count;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        try {
            switch (kind) {
                case 0: {
                    String nameValue = name;
                    String descriptionValue = description;
                    androidx.compose.runtime.Composer parentComposer = (androidx.compose.runtime.Composer) items;
                    Class providerClass = (Class) callback;
                    int index = count;
                    ComposeViewAdapter previewAdapter = (ComposeViewAdapter) adapter;

                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                    int changed = (Integer) arg2;

                    int ignored = ComposeViewAdapter.L;

                    if (composer.shouldExecute((changed & 3) != 2, changed & 0x1)) {
                        try {
                            // The stored count is passed as the index together with the stored
                            // class, and the returned array is copied before it reaches a_2.c.
                            Object[] args = am.b_2.z(index, providerClass);
                            a_2.c(nameValue, descriptionValue, parentComposer, Arrays.copyOf(args, args.length));
                        } catch (Throwable t) {
                            // unwrap reflection wrappers to reach the underlying cause
                            Throwable throw_ = t;
                            // Follows getCause while the current throwable is a
                            // ReflectiveOperationException with a non-null cause; e.g. an
                            // InvocationTargetException wrapping an IllegalStateException stops at
                            // the IllegalStateException, and one with a null cause is kept as is.
                            while (throw_ instanceof ReflectiveOperationException) {
                                Throwable next = throw_.getCause();
                                if (next != null) {
                                    throw_ = next;
                                } else {
                                    break;
                                }
                            }

                            com.lansano.otpublishers.headless.UI.mobiledatautils.h_2 h = previewAdapter.i;
                            // The write happens under the lock object h.b, so a reader
                            // synchronizing on the same object sees the stored cause.
                            synchronized (h.b) {
                                h.a = throw_;
                                Unit unit = Unit.INSTANCE;
                            }
                            // The original, still-wrapped throwable is rethrown, not the unwrapped
                            // cause kept on the adapter.
                            throw t;
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    String nameValue = name;
                    String descriptionValue = description;
                    List itemList = (List) items;
                    kotlin.jvm.functions.Function1 callbackFunction = (kotlin.jvm.functions.Function1) callback;
                    kotlin.jvm.functions.Function0 dismissFunction = (kotlin.jvm.functions.Function0) adapter;
                    int countValue = count;

                    return OrderSelectorBottomSheetKt.e(nameValue, descriptionValue, itemList, callbackFunction, dismissFunction, countValue, (androidx.compose.runtime.Composer) arg1, (Integer) arg2);
                }
            }
        } catch (Throwable undeclaredThrowable) {
            throw rethrow(undeclaredThrowable);
        }
    }

    public ReflectiveCallLambda(String name, String description, List items, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 adapter, int changed) {
        this.kind = 1;
        this.name = name;
        this.description = description;
        this.items = items;
        this.callback = callback;
        this.adapter = adapter;
        this.count = changed;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so this throws the given throwable
        // itself; the RuntimeException return type lets callers write throw rethrow(...) so the
        // statement ends the branch.
        throw (T) thrown;
    }
}
