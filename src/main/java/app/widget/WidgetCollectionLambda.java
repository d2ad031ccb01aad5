/*
 * Packs three unrelated callbacks into one Function2, chosen by kind. Kind 0 delegates to
 * WidgetCollectionHeaderView.composeHeader. Kind 1 re-renders a ListFragment's list content for a
 * captured screen state. Any other kind treats its arguments as an int and an object and
 * dispatches on the object's type, using the captured q_2 and n_2.
 */
package app.widget;

import app.serialization.q_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.f_2;

import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.leapmobile.lorroren.widgets.ui.header.WidgetCollectionHeaderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import app.list.state.ListViewState;

import q1.h_2;
import q1.m0_2;
import q1.m2_2;
import q1.p2_2;

import t1.n_2;

public final class WidgetCollectionLambda implements Function2 {
    /**
     * 0 is the header, 1 is the list content, and any other value is the type dispatch.
     */
    public final int kind;
    public final Object target;
    public final Object value;

    public WidgetCollectionLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return WidgetCollectionHeaderView.composeHeader((WidgetCollectionHeaderView) this.target, (WidgetCollectionConfiguration.Instance.HeaderInfo) this.value, (Composer) obj, (Integer) obj2);
            case 1:
                ListFragment listFragment = (ListFragment) this.target;
                ListViewState.ListScreenState listScreenState = (ListViewState.ListScreenState) this.value;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                KProperty<Object>[] kPropertyArr = ListFragment.delegatedProperties;
                // Always forces the flags through updateChangedFlags(1) and ignores the caller's
                // flag value.
                listFragment.listContent(listScreenState, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                q_2 manager = (q_2) this.target;
                n_2 writer = (n_2) this.value;
                // In this branch the first argument is an Integer, not a Composer.
                int iIntValue3 = (Integer) obj;
                // The type checks run in order and the first match wins, so an object of several
                // of these types takes the earliest branch. A p2_2 object does nothing, and types
                // not listed are ignored.
                if (obj2 instanceof h_2) {
                    manager.f.b((h_2) obj2);
                } else if (!(obj2 instanceof p2_2)) {
                    if (obj2 instanceof m2_2) {
                        // m0_2.d runs with the writer and index before manager.e in this branch,
                        // and before d() in the next branch.
                        m0_2.d(writer, iIntValue3, obj2);
                        manager.e((m2_2) obj2);
                    } else if (obj2 instanceof f_2) {
                        m0_2.d(writer, iIntValue3, obj2);
                        ((f_2) obj2).d();
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Always sets kind to 1. The int argument is not stored.
     */
    public WidgetCollectionLambda(ListFragment listFragment, ListViewState.ListScreenState listScreenState, int i) {
        this.kind = 1;
        this.target = listFragment;
        this.value = listScreenState;
    }
}
