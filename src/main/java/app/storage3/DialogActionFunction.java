/*
 * A one-argument function whose behavior is chosen by variant. Variant 0 builds a StoredProperty
 * for a storage key from a delegate's reader and writer factories, first seeding storage with the
 * reader's value if the key is absent. Any other variant forwards an order list, a list, a dialog
 * view and the Integer argument to SelectOrdersDialogView.B. The three Object fields are cast
 * according to the variant, so a caller passing other types gets a ClassCastException.
 */
package app.storage3;

import com.dranotix.tickets.event_tickets.SelectOrdersDialogView;

import java.util.ArrayList;
import java.util.List;

public final class DialogActionFunction implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogActionFunction(Object first, int variant, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                StoredValueDelegate storedValueDelegate = (StoredValueDelegate) this.first;
                StorageKey key = (StorageKey) this.second;
                LocalStorage localStorage = (LocalStorage) this.third;

                // The argument is only null-checked; the key actually used is the captured one in
                // second.
                kotlin.jvm.internal.Intrinsics.checkNotNull((StorageKey) obj, "it");

                // A fresh reader and writer are built on every invocation from the delegate's
                // factories, using the same key and storage.
                kotlin.jvm.functions.Function0 reader = (kotlin.jvm.functions.Function0) storedValueDelegate.readerFactory.invoke(key, localStorage);
                kotlin.jvm.functions.Function1 writer = (kotlin.jvm.functions.Function1) storedValueDelegate.writerFactory.invoke(key, localStorage);
                // Nothing stored for the key yet: write the reader's value
                if (!localStorage.contains(key)) {
                    writer.invoke(reader.invoke());
                }
                // The fourth part is a RouteFunction in variant 0 over the same key, storage and
                // delegate.
                return new StoredProperty<>(
                        key,
                        reader,
                        writer,
                        new RouteFunction(key, 0, localStorage, storedValueDelegate)
                );
            default:
                ArrayList orders = (ArrayList) this.first;
                List list = (List) this.second;
                SelectOrdersDialogView selectOrdersDialogView = (SelectOrdersDialogView) this.third;
                return SelectOrdersDialogView.B(
                        orders, list, selectOrdersDialogView, (Integer) obj
                );
        }
    }
}
