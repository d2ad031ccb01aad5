/*
 * One-argument callback that takes one of four actions, chosen by kind, and always returns Unit.
 * Kind 0 binds an EmptyView to the list screen state and fragment. Kind 1 stores a new c0_2, built
 * from target and the argument, in the MutableState held by a u0_2. Kind 2 passes a SQLite
 * connection and target to the d0_2 state's b.d1. Any other kind stores a k0_2 value, then
 * forwards it to a Function1.
 */
package app.list;

import com.allevan.leapmobile.lorroren.empty.ui.EmptyView;
import com.allevan.leapmobile.lorroren.list.ui.ListFragment;

import app.list.state.ListViewState;

import app.ui.layout.c0_2;
import app.ui.layout.w2_2;

import o1.u0_2;

import androidx.compose.runtime.MutableState;

import r3.k0_2;

import rb.d0_2;

import kotlin.Unit;

public final class ListCallbackAdapter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object state;
    public final Object target;

    public ListCallbackAdapter(int kind, Object state, Object target) {
        super();
        this.kind = kind;
        this.state = state;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EmptyView view = (EmptyView) obj;
                // The empty-view config is read from the same ListFragment that is passed as
                // target.
                view.bind((ListViewState.ListScreenState) this.state, (ListFragment) this.target, ((ListFragment) this.target).getViewDependencies().emptyViewConfig);
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                ((MutableState) ((u0_2) this.state).a).setValue(new c0_2((w2_2) this.target, (w2_2) obj));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 2:
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                ((d0_2) this.state).b.d1(connection, (rb.u_2) this.target);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            default:
                ((MutableState) this.state).setValue((k0_2) obj);
                ((kotlin.jvm.functions.Function1) this.target).invoke((k0_2) obj);
                Unit unit4 = Unit.INSTANCE;
                return unit4;
        }
    }
}
