/*
 * Bundles two behaviours behind one two-argument function, chosen by kind. With kind 0 it runs as
 * composable content: it remembers one k1_2 state and gives it, with the parameters array, to two
 * content lambdas, SheetContentLambda and ScaffoldContentLambda, which both go to n6_2.a, so both
 * work on the same state. Any other kind skips Compose and returns whatever
 * AccountSwitchPresenter.a yields for the stored presenter, item and context plus the two call
 * arguments.
 */
package app.di5;

import android.content.Context;

import androidx.compose.ui.tooling.PreviewActivity;

import com.dranotix.tickets.eventlist.AccountSwitchItem;
import com.dranotix.tickets.eventlist.AccountSwitchPresenter;

import app.ui.compose.n6_2;

import q1.k1_2;

import kotlin.Unit;

public final class AccountSwitchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Branch selector read once per call; 0 takes the composable path and every other value takes
     * the presenter path.
     */
    public final int kind;
    /**
     * Holds an Object[] for kind 0 and the AccountSwitchPresenter otherwise; first and second also
     * change type with kind, so whoever constructs this must match them to the kind passed.
     */
    public final Object items;
    public final Object first;
    public final Object second;

    public AccountSwitchLambda(Object items, int kind, Object first, Object second) {
        this.kind = kind;
        this.items = items;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int type = kind;

        Object itemsValue = items;
        Object firstValue = first;
        Object secondValue = second;

        switch (type) {
            case 0: {
                Object[] parameters = (Object[]) itemsValue;
                String firstText = (String) firstValue;
                String secondText = (String) secondValue;

                androidx.compose.runtime.Composer composer =
                        (androidx.compose.runtime.Composer) arg1;

                int changed = (Integer) arg2;

                int ignored = PreviewActivity.b;

                // The first argument is false only when the low two bits of changed equal 2, e.g.
                // changed 2 gives false while 3 or 0 gives true; when shouldExecute returns false
                // the body is skipped and skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Object state = composer.rememberedValue();

                    // rememberedValue returns the Empty marker on first composition, so g_2.a(0)
                    // runs once and later recompositions get back the same object.
                    if (state == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        state = androidx.compose.runtime.g_2.a(0);
                        composer.updateRememberedValue(state);
                    }

                    k1_2 sheet = (k1_2) state;

                    // Both content lambdas capture the same parameters array and sheet instance;
                    // rememberComposableLambda keeps one lambda wrapper per key across
                    // recompositions.
                    n6_2.a(
                            null,
                            null,
                            null,
                            null,
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-531963740, true, new SheetContentLambda(0, parameters, sheet), composer, 54),
                            0,
                            0L,
                            0L,
                            null,
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(993072492, true, new ScaffoldContentLambda(firstText, secondText, parameters, sheet), composer, 54),
                            composer,
                            805330944,
                            495
                    );

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default:
                // For a non-zero kind the stored values and both arguments must have these types,
                // or a cast throws ClassCastException before the presenter call.
                AccountSwitchItem item = (AccountSwitchItem) firstValue;
                Context context = (Context) secondValue;
                Boolean isDebugBuild = (Boolean) arg1;
                String text = (String) arg2;

                return AccountSwitchPresenter.a(
                        (AccountSwitchPresenter) itemsValue,
                        item,
                        context,
                        isDebugBuild,
                        text
                );
        }
    }
}
