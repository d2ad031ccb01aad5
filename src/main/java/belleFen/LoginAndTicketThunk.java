/*
 * A no-argument callback that dispatches on mode over three untyped slots. Mode 0 starts a login
 * through LinkedAccountsKt, mode 1 reacts to the current value of a modal sheet, and every other
 * mode hands a ticket action to TmxSingleTicketVariantView. The slot types depend on the mode, so
 * whoever constructs the callback must pass objects that match the branch it will take; otherwise
 * the casts throw ClassCastException.
 */
package belleFen;

import androidx.fragment.app.FragmentActivity;

import material.ExpandSheetAction;
import material.HideSheetAction;
import material.ModalSheetState;
import material.ModalSheetValue;

import builders.BuildersKt;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsKt;
import com.dranotix.tickets.login.TMLoginApi;

import kotlin.jvm.functions.Function0;

import coroutines.CoroutineScope;

import runtime.MutableStateHolder;

import stdlib.Unit;

public final class LoginAndTicketThunk implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public LoginAndTicketThunk(Object first, int mode, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Object c;
        switch (mode) {
            case 0: {
                c = LinkedAccountsKt.startLogin((TMLoginApi)first, (FragmentActivity)second, (TMAuthentication.LoginType)third);
                return c;
            }
            case 1: {
                ModalSheetState state = (ModalSheetState)first;
                Function0 onExpanded = (Function0)second;
                CoroutineScope scope = (CoroutineScope)third;
                // Reads the sheet's current value from its swipeable state, assuming that the
                // holder is a MutableStateHolder whose value is a ModalSheetValue.
                ModalSheetValue value = (ModalSheetValue)((MutableStateHolder)state.swipeableState.currentValueState).getValue();
                // Expanded runs the callback directly, PartiallyExpanded launches an expand in the
                // given scope, and any other value launches a hide; all three paths return Unit.
                switch (value) {
                    case Expanded: {
                        onExpanded.invoke();
                        Unit result = Unit.INSTANCE;
                        break;
                    }
                    case PartiallyExpanded: {
                        BuildersKt.launch(scope, null, null, new ExpandSheetAction(state, null), 3);
                        break;
                    }
                    default: {
                        BuildersKt.launch(scope, null, null, new HideSheetAction(state, null), 3);
                        break;
                    }
                }
                c = Unit.INSTANCE;
                return c;
            }
        }
        // Reached for mode 2 and any other value besides 0 and 1; here the second slot must be a
        // String and the third an EventSource.
        c = TmxSingleTicketVariantView.handleTicketAction((TmxSingleTicketVariantView)first, (String)second, (EventSource)third);
        return c;
    }
}
