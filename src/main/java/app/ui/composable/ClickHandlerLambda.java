/*
 * Packs twelve unrelated one-argument callbacks into one Function1 class. The constructor stores a
 * receiver and a kind. invoke switches on the kind, casts the stored target and the incoming
 * argument to the types that branch expects, and then does one thing: writes state, calls a
 * fragment or view-model method, launches a coroutine, logs, or computes a value. Each kind must
 * be paired with a target of the matching type, or the casts throw ClassCastException.
 */
package app.ui.composable;

import android.view.View;

import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarCell;
import com.allevan.leapmobile.pelvalia.account.deletion.initializer.AccountDeletionLayoutData;
import com.allevan.leapmobile.pelvalia.account.deletion.ui.AccountDeletionFragment;
import com.allevan.maps.geomap.ui.GeoMapFragment;
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegateImpl;

import app.accountdeletion.AccountDeletionContinuation;
import app.accountdeletion.AccountDeletionViewModel;

import agesignals.AgeSignalsChecker;

import e3.y_2;

import app.geomap.RequestCurrentLocationCoroutine;

import app.metrics.MetricsTracker;

import oc0.f1_2;

import q1.j1_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import u6.b0_2;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import app.util.AppUtils;

public final class ClickHandlerLambda implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final Object target;

    /**
     * The argument order is target then kind, the reverse of ComposeLambdaAdapter's constructor.
     */
    public ClickHandlerLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        // Any kind outside 0 to 10, including negatives, runs the account-deletion branch. Kinds
        // 2, 3 and 5 return the delegated method's result, kind 9 returns a new k4.j_2, and the
        // rest return Unit.INSTANCE.
        switch (kind) {
            // Stores the argument in the MutableState. ComposeLayoutContent remembers an instance
            // of this kind, and ValueProviderLambda kind 0 reads the same state back.
            case 0:
                ((MutableState) target).setValue((y_2) arg);
                return Unit.INSTANCE;
            case 1:
                {
                    e4.f_2 holder = (e4.f_2) target;
                    // holder.a is invoked on every call to get the receiver, so the receiver is
                    // looked up at click time rather than fixed at construction.
                    g4.d_2 value = (g4.d_2) arg;
                    ((e4.i_2) holder.a.invoke()).a(value);
                    return Unit.INSTANCE;
                }
            case 2:
                return PurchaseFragment.onFavoriteStateChanged((PurchaseFragment) target, (Boolean) arg);
            case 3:
                return PurchaseViewModel.invokeInitMfaCallback((PurchaseViewModel) target, (String) arg);
            // Keeps only the upper 32 bits of the packed IntSize, which hold the width. A packed
            // value of (100L << 32) | 50 passes 100 to l.
            case 4:
                ((j1_2) target).l((int) (((androidx.compose.ui.unit.IntSize) arg).a >> 32));
                return Unit.INSTANCE;
            case 5:
                return MenuDelegateImpl.onFavoriteAdded((MenuDelegateImpl) target, (Boolean) arg);
            case 6:
                {
                    TicketmasterIgniteFragment fragment = (TicketmasterIgniteFragment) target;
                    // True shows the events fragment; false starts login instead.
                    if ((Boolean) arg) {
                        kotlin.reflect.KProperty<Object>[] properties = TicketmasterIgniteFragment.properties2;
                        fragment.showEventsFragment();
                    } else {
                        kotlin.reflect.KProperty<Object>[] properties = TicketmasterIgniteFragment.properties2;
                        fragment.launchLogin();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    GeoMapFragment fragment = (GeoMapFragment) target;
                    View view = (View) arg;
                    kotlin.reflect.KProperty<Object>[] properties = GeoMapFragment.properties;
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    // The coroutine runs in the view lifecycle owner's scope, so it is cancelled
                    // when the fragment's view is destroyed. Mask 3 leaves the context and start
                    // mode at their defaults.
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, new RequestCurrentLocationCoroutine(fragment, null), 3, null);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    AgeSignalsChecker checker = (AgeSignalsChecker) target;
                    mi.c_2 result = (mi.c_2) arg;
                    // The result is only logged under the checker's tag.
                    AppUtils.info(checker.tag, "AgeSignalsRequest result " + result);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    State state = (State) target;
                    // pack the rounded x offset into the high 32 bits, y stays 0
                    long packed = (long) l90.b_2.b(((Number) state.getValue()).floatValue()) << 32 | 0 & 0xffffffffL;
                    // Operator precedence makes the low half (0 & mask) zero. A rounded value of 7
                    // gives 7L << 32, which is 30064771072.
                    return new k4.j_2(packed);
                }
            case 10:
                {
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) target;
                    View view = (View) arg;
                    int[] attrs = FilteringBarCell.attrs;
                    // The clicked View is ignored; only the stored Function0 runs.
                    onClick.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    AccountDeletionFragment fragment = (AccountDeletionFragment) target;
                    View view = (View) arg;
                    kotlin.reflect.KProperty<Object>[] properties = AccountDeletionFragment.properties;
                    AccountDeletionViewModel viewModel = (AccountDeletionViewModel) fragment.viewModel.getValue();
                    String apiUrl = ((AccountDeletionLayoutData) fragment.getData2()).apiUrl;
                    MetricsTracker metricsTracker = viewModel.metricsTracker;
                    f1_2 stateFlow = viewModel.state;
                    AccountDeletionViewModel.State current = (AccountDeletionViewModel.State) stateFlow.getValue();
                    // Clicks during LOADING or RESTART_APP do nothing, so repeated taps while a
                    // request runs cannot start a second one.
                    switch (current) {
                        case LOADING:
                        case RESTART_APP:
                            break;
                        case SUCCESS:
                            // A click after success moves to RESTART_APP and starts no request.
                            stateFlow.setValue(AccountDeletionViewModel.State.RESTART_APP);
                            break;
                        default:
                            {
                                // CONFIRM is tracked as a confirmation; every other state reaching
                                // here is tracked as a retry.
                                if (stateFlow.getValue() == AccountDeletionViewModel.State.CONFIRM) {
                                    metricsTracker.track(new AccountDeletionViewModel.ConfirmedEvent("account_deletion/confirmed"));
                                } else {
                                    metricsTracker.track(new AccountDeletionViewModel.RetryEvent("account_deletion/retry"));
                                }
                                // LOADING is set before the launch, so a click that arrives while
                                // the request runs falls into the ignoring case above.
                                stateFlow.setValue(AccountDeletionViewModel.State.LOADING);
                                // Runs the deletion with the layout data's apiUrl on the view
                                // model's dispatcher; mask 2 keeps the default start mode.
                                kotlinx.coroutines.BuildersKt.launch$default(b0_2.a(viewModel), viewModel.dispatcher, null, new AccountDeletionContinuation(viewModel, apiUrl, null), 2, null);
                                break;
                            }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
