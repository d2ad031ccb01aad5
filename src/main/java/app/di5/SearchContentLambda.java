/*
 * Two-argument function with the kind chosen by the constructor. Kind 0 is composable content that
 * passes the two stored strings to a_2.c when the composer lets it run. Kind 1 calls Content on
 * the stored SearchFragment with the stored SearchLayoutData and the current composer, with no
 * skip check of its own.
 */
package app.di5;

import androidx.compose.ui.tooling.PreviewActivity;

import com.allevan.leapmobile.lorroren.search.SearchLayoutData;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;

import app.di5.a_2;


import kotlin.Unit;

public final class SearchContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 from the two-string constructor and 1 from the fragment constructor; no other value can be
     * set.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SearchContentLambda(String reason, String expected) {
        this.kind = 0;
        this.first = reason;
        this.second = expected;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int flags = kind;

        Object firstValue = first;
        Object secondValue = second;

        switch (flags) {
            case 0: {
                String firstText = (String) firstValue;
                String secondText = (String) secondValue;

                androidx.compose.runtime.Composer composer =
                        (androidx.compose.runtime.Composer) arg1;

                int changed = (Integer) arg2;
                int ignored = PreviewActivity.b;

                // Runs unless changed & 3 equals 2; when skipped, skipToGroupEnd keeps what was
                // emitted last time.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    a_2.c(firstText, secondText, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                SearchFragment fragment = (SearchFragment) firstValue;
                SearchLayoutData layoutData = (SearchLayoutData) secondValue;

                androidx.compose.runtime.Composer composer =
                        (androidx.compose.runtime.Composer) arg1;

                int changed = (Integer) arg2;

                kotlin.reflect.KProperty<?>[] props = SearchFragment.delegatedProperties;

                // Returns Unit whatever Content does; the change flags passed are
                // updateChangedFlags(1).
                fragment.Content(layoutData, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    public SearchContentLambda(SearchFragment fragment, SearchLayoutData data, int unused) {
        this.kind = 1;
        this.first = fragment;
        this.second = data;
    }
}
