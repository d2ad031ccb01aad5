/*
 * Runs one of four unrelated callbacks, picked by the kind given at construction, using the
 * captured first and second objects as that branch's inputs. Each branch casts first, second and
 * the argument to the types it expects, so a kind that does not match its captures throws
 * ClassCastException when invoked. Every branch returns Unit.
 */
package app.cardcollection;

import search.actions.QueryChanged;

import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import p0.a0_2;

import androidx.compose.runtime.MutableState;

public final class ActionDispatcher implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 0 fills a lazy row from the captured list. Kind 1 sends one argument to two
        // callbacks. Kind 2 handles a new query string. Any other kind handles an IOException.
        switch (kind) {
            case 0:
                MoreInfoFirstCallback moreCallback = (MoreInfoFirstCallback) this.first;
                Function2 itemCallback = (Function2) this.second;
                a0_2 LazyRow = (a0_2) arg;
                Intrinsics.checkNotNullParameter(LazyRow, "$this$LazyRow");
                ArrayList items = moreCallback.items;
                // The size is read once here, so the row gets the item count at the moment this
                // runs. Both lambdas below share the same list.
                int size = items.size();
                CardCollectionWidgetKt.ItemContentType lambda = new CardCollectionWidgetKt.ItemContentType(items);
                CardCollectionWidgetKt.ItemContent itemContent = new CardCollectionWidgetKt.ItemContent(items, itemCallback);
                LazyRow.b(size, null, lambda, new androidx.compose.runtime.internal.ComposableLambdaImpl(802480018, true, itemContent));
                return Unit.INSTANCE;
            case 1:
                Function1 adapter = (Function1) this.first;
                Function1 listener = (Function1) this.second;
                // Order matters: first sees the value before second does.
                adapter.invoke(arg);
                listener.invoke(arg);
                return Unit.INSTANCE;
            case 2:
                SearchFragment searchFragment = (SearchFragment) this.first;
                MutableState queryState = (MutableState) this.second;
                String it = (String) arg;
                KProperty<Object>[] delegatedProperties = SearchFragment.bindingPropertyRefs;
                Intrinsics.checkNotNullParameter(it, "it");
                // Local query state is updated before the view model receives the QueryChanged
                // action.
                queryState.setValue(it);
                searchFragment.getViewModel().actions.dispatch(new QueryChanged(it));
                return Unit.INSTANCE;
            default:
                zd0.d_2 cache = (zd0.d_2) this.first;
                zd0.d_2.a_2 editor = (zd0.d_2.a_2) this.second;
                IOException it2 = (IOException) arg;
                Intrinsics.checkNotNullParameter(it2, "it");
                // c is called on second while the lock on first is held.
                synchronized (cache) {
                    editor.c();
                    return Unit.INSTANCE;
                }
        }
    }
}
