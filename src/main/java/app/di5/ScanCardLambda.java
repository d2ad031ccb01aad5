/*
 * Two-argument function with kinds set by the constructor. Kind 0 is composable content that hands
 * the adapter's g value and the stored content to yk.b_2.b when the composer lets it run, and
 * otherwise skips. Kind 1 renders a TicketDetailsUi.DetailRow from the two stored strings on every
 * call, without a skip check.
 */
package app.di5;

import androidx.compose.ui.tooling.ComposeViewAdapter;


import kotlin.Unit;

public final class ScanCardLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The ComposeViewAdapter for kind 0 and the first DetailRow string for kind 1; second is the
     * content lambda or the second string.
     */
    public final Object first;
    public final Object second;

    public ScanCardLambda(ComposeViewAdapter adapter, androidx.compose.runtime.internal.ComposableLambdaImpl content) {
        this.kind = 0;
        this.first = adapter;
        this.second = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int flags = kind;

        Object firstValue = first;
        Object secondValue = second;

        switch (flags) {
            case 0:
                ComposeViewAdapter adapter = (ComposeViewAdapter) firstValue;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) secondValue;

                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;

                int ignored = ComposeViewAdapter.L;

                // Same skip rule as the other content lambdas: false only when changed & 3 is 2.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {

                    yk.b_2.b(adapter.g, content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                String firstText = (String) firstValue;
                String secondText = (String) secondValue;

                androidx.compose.runtime.Composer composerImpl =
                        (androidx.compose.runtime.Composer) arg1;

                int changedValue = ((Integer) arg2).intValue();

                // The change flags given to DetailRow are updateChangedFlags(1), not the incoming
                // changed value.
                com.allevan.leapmobile.ticketing.ticketsscan.ui.TicketDetailsUi.DetailRow(
                        firstText,
                        secondText,
                        composerImpl,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
                );

                return Unit.INSTANCE;
        }
    }

    public ScanCardLambda(String firstText, String secondText, int marker) {
        this.kind = 1;
        this.first = firstText;
        this.second = secondText;
    }
}
