/*
 * Two-argument function whose kind picks one of four paths. Kind 0 is sheet content: it remembers
 * a g1_2 handler built from the shared k1_2 state and items array and passes it as the first
 * argument to u2_2.a. Kinds 1 and 2 forward to q1_2.a with a z_2 value and to
 * SearchFragment.Header with layout data. Any other kind treats its arguments as a FragmentManager
 * and a Fragment and reports the stored dialog to the stored container through onChildAttached
 * with a null second argument.
 */
package app.di5;

import app.dispatch.g1_2;

import androidx.compose.ui.tooling.PreviewActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allevan.leapmobile.lorroren.search.SearchLayoutData;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;
import com.allevan.leapmobile.lorroren.ui.fragment.BottomSheetDialogFragmentContainer;

import dialogs.DialogContainer;

import app.ui.compose.q1_2;
import app.ui.compose.u2_2;
import app.ui.compose.z_2;

import q1.k1_2;

import kotlin.Unit;

public final class SheetContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set directly by either constructor, so any int is accepted; 0, 1 and 2 have their own
     * branches and every other value takes the dialog branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SheetContentLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int flags = kind;

        Object firstValue = first;
        Object secondValue = second;

        switch (flags) {
            case 0: {
                Object[] items = (Object[]) firstValue;
                k1_2 sheet = (k1_2) secondValue;

                androidx.compose.runtime.Composer composer =
                        (androidx.compose.runtime.Composer) arg1;

                int changed = (Integer) arg2;

                int ignored = PreviewActivity.b;

                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // changedInstance compares the items reference with the one seen last time;
                    // only that reference is compared, so the handler is rebuilt when a different
                    // array arrives or on first composition.
                    boolean invalid = composer.changedInstance(items);
                    Object state = composer.rememberedValue();

                    if (invalid || state == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        state = new g1_2(1, sheet, items);
                        composer.updateRememberedValue(state);
                    }

                    kotlin.jvm.functions.Function0 selectHandler = (kotlin.jvm.functions.Function0) state;

                    u2_2.a(selectHandler,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            composer,
                            12582912
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                q1_2 topBar = (q1_2) firstValue;
                z_2 padding = (z_2) secondValue;

                androidx.compose.runtime.Composer composer =
                        (androidx.compose.runtime.Composer) arg1;

                int changed = (Integer) arg2;

                // Forwards with updateChangedFlags(1) as the change flags and no skip check.
                topBar.a(padding, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                SearchFragment fragment = (SearchFragment) firstValue;
                SearchLayoutData layout = (SearchLayoutData) secondValue;

                androidx.compose.runtime.Composer composer =
                        (androidx.compose.runtime.Composer) arg1;

                int changed = (Integer) arg2;

                kotlin.reflect.KProperty<?>[] props = SearchFragment.delegatedProperties;

                fragment.Header(layout, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));

                return Unit.INSTANCE;
            }
            default: {
                // The cast requires a BottomSheetDialogFragmentContainer; any other
                // DialogContainer type stored here throws ClassCastException.
                DialogContainer container = (BottomSheetDialogFragmentContainer) firstValue;
                DialogFragment dialog = (DialogFragment) secondValue;

                FragmentManager manager = (FragmentManager) arg1;
                Fragment fragment = (Fragment) arg2;

                // A null FragmentManager or Fragment throws here, before onChildAttached runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "<unused var>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "<unused var>");

                container.onChildAttached(dialog, null);

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores kind, items and sheet in the same fields as the first constructor, so invoke behaves
     * the same for equal values.
     */
    public SheetContentLambda(Object items, int count, int kind, Object sheet) {
        this.kind = kind;
        this.first = items;
        this.second = sheet;
    }
}
