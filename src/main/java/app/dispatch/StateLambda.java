package app.dispatch;

import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState;

// No-argument lambdas over up to three captured values; the id selects which body runs.
public final class StateLambda implements i90.a_2 {
    public final int id;
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * Fixes the id at 1 and puts state in second, onSuccess in first and onError in third, the
     * slots case 1 reads.
     */
    public StateLambda(GarviVexLoginState state, i90.l_2 onSuccess, i90.l_2 onError) {
        this.id = 1;
        this.second = state;
        this.first = onSuccess;
        this.third = onError;
    }

    /**
     * The id is the second argument here, unlike the field order. The casts in invoke decide what
     * each slot must hold for a given id.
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
            case 0: return com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt.u((i90.l_2) first, (com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog) second, (com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3) third);
            case 1: {
                final com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState state = (com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState) second;
                final i90.l_2 onSuccess = (i90.l_2) first;
                final i90.l_2 onError = (i90.l_2) third;
                final com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginUIState effect = state.uiState;
                final String provider = state.provider;
                // Exactly one callback runs, and either one receives the same provider value.
                if (effect.isValid) {
                    onSuccess.invoke(provider);
                } else {
                    onError.invoke(provider);
                }
                return u80.g0_2.a;
            }
            default: {
                // Both states and the count supplier are read on every call, so each result
                // reflects current values. The supplier must return a Number or the cast throws.
                final q1.j3_2 contentState = (q1.m1_2) first;
                final q1.j3_2 keyState = (q1.m1_2) second;
                final i90.a_2 itemCount = (i90.a_2) third;
                return new s0.y_2(
                    (i90.r_2) contentState.getValue(),
                    (i90.l_2) keyState.getValue(),
                    ((Number) itemCount.invoke()).intValue()
                );
            }
        }
    }
}
