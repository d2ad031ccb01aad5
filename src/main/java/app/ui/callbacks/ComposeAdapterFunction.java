/*
 * Holds two composable bodies behind one Function2, and each constructor fixes which one runs.
 * Kind 0, built from a RootScope and a ViewState, remembers a DataCalculation keyed on the scope
 * and renders MenuContent with the UiModel read from it. Kind 1, built from a ComposeViewAdapter
 * and composable content, hands the content to the adapter. Both return Unit.
 */
package app.ui.callbacks;

import androidx.compose.ui.tooling.ComposeViewAdapter;

import app.network.UiModel;
import app.network.ViewState;
import app.ui.composable.RootScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;

public final class ComposeAdapterFunction implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposeAdapterFunction(ComposeViewAdapter composeViewAdapter, androidx.compose.runtime.internal.ComposableLambdaImpl content, int i) {
        this.kind = 1;
        this.first = composeViewAdapter;
        this.second = content;
    }

    @Override
    public final Object invoke(Object key, Object mode) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                RootScope scope = (RootScope) first;
                ViewState state = (ViewState) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) key;
                int changed = (Integer) mode;
                // The low two bits of changed decide skipping: when they equal 2, the first
                // argument is false and the composer may skip. For example, changed 2 can skip,
                // while 1 or 3 runs the body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean scopeChanged = composer.changed(scope);
                    Object remembered = composer.rememberedValue();
                    // The DataCalculation is rebuilt only when the scope differs from the last
                    // composition or nothing is remembered yet; otherwise the stored State is
                    // reused.
                    if (scopeChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = androidx.compose.runtime.i_2.d(new ContextMenuComposables.DataCalculation(scope));
                        composer.updateRememberedValue(remembered);
                    }
                    ContextMenuComposables.MenuContent(state, (UiModel) ((State) remembered).getValue(), composer, 0);
                } else {
                    // A skipped body must still move past its group so later groups stay aligned.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposeViewAdapter adapter = (ComposeViewAdapter) first;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) key;
                ((Integer) mode).getClass();
                int stable = ComposeViewAdapter.L;
                // Fixed flags 7, passed through updateChangedFlags, replace the caller's changed
                // value, which is only cast-checked.
                adapter.a(content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
        }
    }

    public ComposeAdapterFunction(RootScope rootScope, ViewState state) {
        this.kind = 0;
        this.first = rootScope;
        this.second = state;
    }
}
