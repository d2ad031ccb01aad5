/*
 * Captures the arguments for ListFragment.ListLayout, so that each call of invoke runs it again
 * with the same layout data and layout state. The incoming flags Integer is unboxed, which throws
 * if it is null, and its value is otherwise ignored.
 */
package app.list;

import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData;
import com.allevan.leapmobile.lorroren.list.ui.ListFragment;

import app.list.state.ListViewState;


import kotlin.Unit;

public final class ListLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final ListFragment fragment;
    public final ListViewState.ListLayoutState callbacks;
    public final int updateFlags;
    public final ListLayoutData layoutData;

    public ListLayoutLambda(ListFragment listFragment, ListLayoutData layoutData, ListViewState.ListLayoutState listLayoutState, int updateFlags) {
        this.fragment = listFragment;
        this.layoutData = layoutData;
        this.callbacks = listLayoutState;
        this.updateFlags = updateFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the stored flags before passing them through updateChangedFlags; for example,
        // stored flags of 6 become 7.
        this.fragment.ListLayout(this.layoutData, this.callbacks, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1));
        return Unit.INSTANCE;
    }
}
