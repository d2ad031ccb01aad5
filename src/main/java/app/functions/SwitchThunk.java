/*
 * Runs one of several no-argument lambda bodies in a single Function0 class, chosen by a kind
 * number and acting on a single target fixed at construction. Most kinds forward the target to a
 * static helper on a view, activity or view model and return its result. The inline cases read the
 * current scale value for a coroutine scope, perform a draft command's action, supply the
 * onboarding redirection, emit a scan fragment event and evaluate the first item of a list.
 */
package app.functions;

import com.allevan.leapmobile.lorroren.draftcontent.ToggleDraftContentCommand;
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash;
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext;
import com.allevan.leapmobile.lorroren.onboarding.ui.OnboardingContainerLayout;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.CountdownTimerView;
import com.dranotix.tickets.event_tickets.SeatRangeActivity;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2.Step2SectionKt;
import com.dranotix.tickets.resale.TmxCancelResaleView;
import com.dranotix.tickets.transfer.TmxSendToView;

import java.util.ArrayList;

import lorroren.onboarding.OnboardingFeature;
import scan.ScanEvent;

// Runs one of several no-argument lambda bodies, chosen by kind
public final class SwitchThunk implements kotlin.jvm.functions.Function0 {
    /**
     * Cases 0 to 13 are explicit; any other value treats the target as an ArrayList.
     */
    public final int kind;
    public final Object target;

    public SwitchThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Gives the same value that ProgressFrameUpdate compares with its stored duration
                // scale.
                return w1_2.h(((kotlinx.coroutines.CoroutineScope) target).getCoroutineContext());
            case 1:
                return PurchaseViewModel.D((PurchaseViewModel) target);
            case 2: {
                ((ToggleDraftContentCommand) target).action.perform();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                // The onboarding context is a lateinit property, so reading it before it is set
                // throws instead of returning null.
                OnboardingContext context = ((OnboardingContainerLayout) target).onboardingContext;
                if (context != null) {
                    // With no redirection hash set, a new one for OnboardingFeature.FEATURE_KEY
                    // with a null second part is returned, and nothing is stored.
                    return context.redirectionHash != null ? context.redirectionHash : new RedirectionHash(OnboardingFeature.FEATURE_KEY, null);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onboardingContext");
                    throw null;
                }
            }
            case 4:
                return MFAActivity.t((MFAActivity) target);
            case 5: {
                ObroRelFragment fragment = (ObroRelFragment) target;
                // The event wraps the fragment itself, so whoever collects it gets this fragment
                // instance.
                fragment.getViewModel().events.emit(new ScanEvent.FragmentEvent(fragment));
                return kotlin.Unit.INSTANCE;
            }
            case 6:
                return TmxCancelResaleView.D((TmxCancelResaleView) target);

            case 7:
                return TmxSnackbar.d((TmxSnackbar) target);

            case 8:
                return TmxSendToView.M((TmxSendToView) target);

            case 9:
                return CountdownTimerView.b((CountdownTimerView) target);

            case 10:
                return SeatRangeActivity.r((SeatRangeActivity) target);

            case 11:
                return TmxTicketsPagerView.r0((TmxTicketsPagerView) target);

            case 12:
                return TransferSellOrdersWebView.s((TransferSellOrdersWebView) target);

            case 13:
                return Step2SectionKt.b((kotlin.jvm.functions.Function1) target);

            default:
                // Only the first element is used, and an empty list throws
                // IndexOutOfBoundsException.
                return ((q90.p_2) ((ArrayList) target).get(0)).a();
        }
    }

}
