/*
 * Runs one of three bodies over three captured objects kept in first, second and third, whose
 * meaning depends on id. The three-argument constructor fills them for the login check in case 1;
 * the four-argument one leaves the layout to the caller, who must match the casts in the chosen
 * case.
 */
package app.dispatch;

import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState;

// No-argument lambdas over up to three captured values; the id selects which body runs.
public final class StateLambda implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * Fixes id to 1 and stores onSuccess in first, state in second and onError in third, the slots
     * case 1 reads back.
     */
    public StateLambda(GarviVexLoginState state, kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.functions.Function1 onError) {
        this.id = 1;
        this.second = state;
        this.first = onSuccess;
        this.third = onError;
    }

    /**
     * Takes first before id; a wrong type in any slot only surfaces as ClassCastException when
     * invoke runs.
     */
    public StateLambda(Object first, int id, Object second, Object third) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: return com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt.u((kotlin.jvm.functions.Function1) first, (com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog) second, (com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3) third);
            case 1: {
                final com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState state = (com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState) second;
                final kotlin.jvm.functions.Function1 onSuccess = (kotlin.jvm.functions.Function1) first;
                final kotlin.jvm.functions.Function1 onError = (kotlin.jvm.functions.Function1) third;
                final com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginUIState effect = state.uiState;
                final String provider = state.provider;
                // Exactly one callback runs, each receiving the state's provider string, and the
                // result is always Unit.
                if (effect.isValid) {
                    onSuccess.invoke(provider);
                } else {
                    onError.invoke(provider);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Reads both states and calls itemCount anew on each invoke, so the built s0.y_2
                // reflects their values at that moment.
                final androidx.compose.runtime.State contentState = (androidx.compose.runtime.MutableState) first;
                final androidx.compose.runtime.State keyState = (androidx.compose.runtime.MutableState) second;
                final kotlin.jvm.functions.Function0 itemCount = (kotlin.jvm.functions.Function0) third;
                return new s0.y_2(
                    (kotlin.jvm.functions.Function4) contentState.getValue(),
                    (kotlin.jvm.functions.Function1) keyState.getValue(),
                    ((Number) itemCount.invoke()).intValue()
                );
            }
        }
    }
}
