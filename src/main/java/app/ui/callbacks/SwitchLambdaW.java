/*
 * A Function1 with two behaviours. Kind 0 walks a UI model's items and registers a row for each
 * with the i0.g_2 receiver passed in, building a label, an optional icon and a click action for
 * each item type. Any other kind handles a tap on a schedule list row by moving the adapter's
 * selection and telling its listener.
 */
package app.ui.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.textclassifier.TextClassification;

import android.app.RemoteAction;

import app.dispatch.ThrowingSupplier;
import app.events2.EventComposeLambda;
import app.schedule.model.ScheduleItem;
import app.schedule.ui.ScheduleAdapter;

public final class SwitchLambdaW implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchLambdaW(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                a1.d_2 uiModel = (a1.d_2) this.first;
                Context context = (Context) this.second;
                a1.h_2 viewState = (a1.h_2) this.third;
                i0.g_2 forEachIndexed = (i0.g_2) p1;
                // Items of types other than the three tested are skipped without adding anything.
                for (Object element : uiModel.a) {
                    a1.b_2 uiItem = (a1.b_2) element;
                    androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = null;
                    if (uiItem instanceof a1.e_2) {
                        a1.e_2 actionHandler = (a1.e_2) uiItem;
                        // The label lambda is SwitchLambdaZ kind 0, which returns actionHandler.b.
                        SwitchLambdaZ switchLambdaZ = new SwitchLambdaZ(actionHandler, 0);
                        // An icon lambda is built only when c is non-zero; otherwise null is
                        // passed.
                        if (actionHandler.c != 0) {
                            composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1930700965, true, new c1.f0_2$a(actionHandler));
                        }
                        i0.g_2.b(forEachIndexed, switchLambdaZ, composableLambda, new ItemHolder(0, actionHandler, viewState), 6);
                    } else if (uiItem instanceof a1.i_2) {
                        a1.i_2 suggestionItem = (a1.i_2) uiItem;
                        // Without a context, no row is added for a suggestion item.
                        if (context != null) {
                            int index = suggestionItem.c;
                            TextClassification textClassification = suggestionItem.b;
                            // A negative index means the classification itself is the action,
                            // using its icon if it has one and a GuardedAction with the context. A
                            // non-negative index selects one RemoteAction, and getActions().get
                            // throws IndexOutOfBoundsException when the index is past the end.
                            if (index < 0) {
                                SwitchFunction switchFunction = new SwitchFunction(textClassification, 0);
                                Drawable icon = textClassification.getIcon();
                                if (icon != null) {
                                    composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1123224187, true, new c1.w0_2(icon));
                                }
                                i0.g_2.b(forEachIndexed, switchFunction, composableLambda, new GuardedAction(0, context, textClassification), 6);
                            } else {
                                RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(index);
                                boolean isFirstAction = index == 0;
                                ArgSwitchFunction argSwitchFunction = new ArgSwitchFunction(remoteAction, 0);
                                // The first action always shows its icon
                                if (isFirstAction || remoteAction.shouldShowIcon()) {
                                    composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1261173016, true, new c1.x0_2(remoteAction));
                                }
                                i0.g_2.b(forEachIndexed, argSwitchFunction, composableLambda, new ThrowingSupplier(remoteAction, 2), 6);
                            }
                        }
                    } else if (uiItem instanceof a1.g_2) {
                        // This item type adds the i0.c_2.b entry straight into the receiver's a
                        // list, without going through b.
                        forEachIndexed.a.add(i0.c_2.b);
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                ScheduleAdapter.Holder holder = (ScheduleAdapter.Holder) this.first;
                ScheduleAdapter scheduleAdapter = (ScheduleAdapter) this.second;
                ScheduleItem scheduleItem = (ScheduleItem) this.third;
                // The tapped View is only checked for null; the row comes from the holder.
                kotlin.jvm.internal.Intrinsics.checkNotNull((View) p1, "it");
                int pos = holder.getBindingAdapterPosition();
                // The old selection is refreshed before selectedPosition changes, so that row
                // redraws unselected; reversing the order would refresh only the new row. If the
                // holder is not bound, pos is RecyclerView.NO_POSITION (-1), and that becomes the
                // selection.
                scheduleAdapter.notifyItemChanged(scheduleAdapter.selectedPosition);
                scheduleAdapter.selectedPosition = pos;
                scheduleAdapter.notifyItemChanged(pos);
                EventComposeLambda listener = scheduleAdapter.listener;
                // The listener is optional; when it is null, only the selection changes.
                if (listener != null) {
                    listener.invoke(scheduleItem.value, pos);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
