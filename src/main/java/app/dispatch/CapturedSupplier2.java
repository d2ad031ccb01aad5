/*
 * Holds a selector and two untyped captured values; each invoke casts those values to the types
 * the chosen branch needs and forwards them. Which field types go with which kind is set entirely
 * by whoever constructs the object, and a mismatch throws ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ContactKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersListItem;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;

import kotlin.jvm.functions.Function0;

import app.ui.compose.na_2;

/* Runs one of several actions, chosen by kind, on the two captured values. */
public final class CapturedSupplier2 implements Function0 {
    /**
     * Kinds 0 to 2 pick a named branch; any other value, negatives included, falls to the
     * coroutine launch.
     */
    public final int kind;
    public final Object field;
    public final Object field2;

    public CapturedSupplier2(int kind, Object field, Object field2) {
        this.kind = kind;
        this.field = field;
        this.field2 = field2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ContactKt.a((kotlin.jvm.functions.Function1) this.field, (Contact) this.field2);
            case 1:
                // Here field must be a Context and field2 the preferences file name; mode 0 is
                // Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = ((Context) this.field).getSharedPreferences((String) this.field2, 0);
                return sharedPreferences;
            case 2:
                return OrdersScreenKt.X((kotlin.jvm.functions.Function1) this.field, (OrdersListItem.OrderHeader) this.field2);
            default:
                // Starts the coroutine in the captured scope and returns TRUE at once without
                // waiting for it; the two nulls with mask 3 leave launch's default context and
                // start mode in place.
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) this.field, null, null, new o1.z_2((na_2) this.field2, null), 3, null);
                return Boolean.TRUE;
        }
    }
}
