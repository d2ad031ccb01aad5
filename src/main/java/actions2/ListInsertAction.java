/*
 * Implements a one-argument function whose behaviour depends on the constructor used. The (int,
 * Collection) constructor sets variant 0, which inserts the stored collection into the argument
 * list at the stored position. The (TabItemState, int) constructor sets variant 1, which writes
 * the tab state's accessibility values and the stored index into a semantics receiver.
 */
package actions2;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabItemState;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import o3.h0_2;

public final class ListInsertAction implements Function1 {
    public final int variant;
    public final Object payload;
    public final int position;

    public ListInsertAction(int i, Collection collection) {
        this.variant = 0;
        this.position = i;
        this.payload = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Object obj2 = this.payload;
        int i2 = this.position;
        switch (i) {
            case 0:
                // List.addAll(int, Collection) shifts the existing elements right and returns
                // false for an empty collection. For example, [a, b] at position 1 with [x] gives
                // [a, x, b] and returns true. A position below 0 or above the list size throws
                // IndexOutOfBoundsException.
                return Boolean.valueOf(((List) obj).addAll(i2, (Collection) obj2));
            default:
                // Applies the tab item's semantics to the receiver.
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                h0_2.f(((TabItemState) obj2).accessibilityLabel, semanticsPropertyReceiver);
                h0_2.k(((TabItemState) obj2).accessibilityState, semanticsPropertyReceiver);
                // The stored index is wrapped in an o3.e_2 and written under the key o3.d0_2.g_4
                // through the receiver's a method.
                o3.e_2 propertyValue = new o3.e_2(i2);
                o3.j0_2 propertyKey = o3.d0_2.g_4;
                kotlin.reflect.KProperty<Object> delegatedProperty = h0_2.a[25];
                semanticsPropertyReceiver.a(propertyKey, propertyValue);
                return Unit.INSTANCE;
        }
    }

    public ListInsertAction(TabItemState tabItemState, int i) {
        this.variant = 1;
        this.payload = tabItemState;
        this.position = i;
    }
}
