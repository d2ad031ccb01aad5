/*
 * Packs four unrelated zero-argument actions into one Function0. The index given at construction
 * picks the branch, and first and second are cast to whatever that branch expects, so a mismatched
 * pair fails with ClassCastException only when invoke runs. Indexes 0 to 2 have their own cases,
 * and any other value, negative ones included, takes the text-transform branch.
 */
package app.dispatch;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.tooling.PreviewActivity;
import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;

import events.UserEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import x0.q2_2;

public final class IndexedAction implements Function0 {
    public final int index;
    public final Object first;
    public final Object second;

    public IndexedAction(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Object second = this.second;
        Object first = this.first;
        switch (index) {
            case 0:
                return Step3SectionKt.E((AssignUpdateIncomplete) first, (Function1) second);
            case 1: {
                q1.k1_2 selectedIndex = (q1.k1_2) first;
                Object[] previews = (Object[]) second;
                int staticInit = PreviewActivity.b;
                // Adds one to the position read by m and wraps past the array end: with three
                // previews, position 2 becomes (2 + 1) % 3 = 0. An empty array makes the remainder
                // divide by zero and throw ArithmeticException.
                int next = (selectedIndex.m() + 1) % previews.length;
                selectedIndex.f(next);
                return Unit.INSTANCE;
            }
            case 2:
                ((nc0.u_2) first).c(new UserEvent.Logout((DialogFragment) second));
                return Unit.INSTANCE;
            default: {
                q2_2 state = (q2_2) first;
                androidx.compose.ui.text.AnnotatedString fallback = (androidx.compose.ui.text.AnnotatedString) second;
                // With a null state no transform runs and second is returned unchanged.
                if (state != null) {
                    SnapshotStateList<Function1<x0.o1_2, Unit>> transforms = state.c;
                    androidx.compose.ui.text.AnnotatedString current;
                    if (transforms.isEmpty()) {
                        current = state.b;
                    } else {
                        // Applies every registered transform to a builder seeded with the current value.
                        x0.o1_2 builder = new x0.o1_2(state.b);
                        // The size is read once before the loop, so the loop visits only the
                        // transforms present when it starts.
                        int size = transforms.size();
                        for (int i = 0; i < size; i++) {
                            transforms.get(i).invoke(builder);
                        }
                        current = builder.b;
                    }
                    // The result is written back to state.b before returning, so the next call
                    // starts from it. A null result leaves second as the return value.
                    state.b = current;
                    if (current != null) {
                        fallback = current;
                    }
                }
                return fallback;
            }
        }
    }
}
