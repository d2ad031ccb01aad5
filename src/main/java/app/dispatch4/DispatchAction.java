/*
 * Bundles twenty-one no-argument actions behind one Function0, so that one class can stand in for
 * many small lambdas. The constructor stores a target object and a selector. invoke() switches on
 * the selector, casts the target to the type that branch expects, and runs that branch's work.
 * Selectors 0 to 19 each have their own branch, and any other value falls to the default, which
 * treats the target as a Function1. Both fields are final, so an instance always performs the same
 * action on the same object, and a target of the wrong type fails with ClassCastException only
 * when invoked.
 */
package app.dispatch4;

import android.view.View;

import app.dispatch4.s0_2;

import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardDataActionButton;
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardLayoutData;
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.foundation.webview.WebViewCrashHandler;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.common.TmxSpecificSeatGroupAdapter;
import com.dranotix.tickets.event_tickets.CountdownTimerView;
import com.dranotix.tickets.event_tickets.SeatSupressionManager;
import com.dranotix.tickets.event_tickets.TmxThirdPartyTicketInfoView;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2.Step2SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.AddOnsWebViewKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;
import com.dranotix.tickets.transfer.TmxSendToView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.State;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DispatchAction implements Function0 {
    /**
     * Chooses the branch of invoke(). It must agree with the runtime type of target, because each
     * branch casts without checking.
     */
    public final int selector;
    /**
     * The object the chosen action works on; its required type depends on selector, for example a
     * File for 0 and a Runnable for 9.
     */
    public final Object target;

    public DispatchAction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every branch returns a value; the branches that only cause side effects return
        // Unit.INSTANCE.
        switch (selector) {
            case 0: {
                File cache = (File) target;
                // The removal runs while holding the monitor of s0_2.e, so other code locking the
                // same object cannot interleave with it. The key is the absolute path, so a
                // relative File for the same location yields the same key.
                synchronized (s0_2.e) {
                    s0_2.d.remove(cache.getAbsolutePath());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.ui.Modifier.c_2 node = (d1.p_2) target;
                // d1.k_2.a(node) is called only while the node is attached; a detached node
                // returns a1.d_2.b instead.
                return node.isAttached() ? d1.k_2.a(node) : a1.d_2.b;
            }
            case 2: {
                h0.a_2 highlighter = (h0.a_2) target;
                h0.d1_2 shapeProvider = (h0.d1_2) g3.g_2.a(highlighter, h0.f1_2.a);
                // A provider that is not an h0.j1_2 is reported through m0.d_2.a, with its
                // toString appended to the message, before the cast below.
                if (!(shapeProvider instanceof h0.j1_2)) {
                    m0.d_2.a("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: "
                            + shapeProvider);
                }
                // The old factory is read before the new one is stored, so that a change can be
                // detected. When no factory was set before, previous is null and nothing is torn
                // down.
                h0.j1_2 previous = highlighter.w;
                h0.j1_2 factory = highlighter.w = (h0.j1_2) shapeProvider;
                if (previous != null && !Intrinsics.areEqual(factory, previous)) {
                    g3.h_2 node = highlighter.y;
                    // After a real change, the block runs if a node exists or if flag M is false.
                    // It detaches an existing node with M1, clears y, then calls V1.
                    if (node != null || !highlighter.M) {
                        if (node != null) highlighter.M1(node);
                        highlighter.y = null;
                        highlighter.V1();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                h0.h2_2 wrapper = (h0.h2_2) target;
                h0.w1_2 scopeProvider = (h0.w1_2) g3.g_2.a(wrapper, h0.x1_2.a);
                wrapper.y = scopeProvider;
                // z is derived from the provider just read, so a null provider clears y and z
                // together.
                wrapper.z = scopeProvider != null ? scopeProvider.a() : null;
                return Unit.INSTANCE;
            }
            case 4: {
                MainActionCardFragment card = (MainActionCardFragment) target;
                MainActionCardLayoutData data = (MainActionCardLayoutData) card.getData2();
                MainActionCardDataActionButton button = data.actionButton;
                // A card without an action button still calls launchAction, passing null.
                MainActionCardDataActionButton.Action action = button != null ? button.action : null;
                card.launchAction(action);
                return Unit.INSTANCE;
            }
            case 5:
                return PurchaseViewModel.invokeViewList((PurchaseViewModel) target);
            case 6:
                return TmxEventListView.getEventListLayout((TmxEventListView) target);
            case 7: {
                OrdersViewModel vm2 = (OrdersViewModel) target;
                return OrdersScreenKt.onRefresh(vm2);
            }
            case 8: {
                ja.e_2 owner = (ja.e_2) target;
                // Builds a new ja.a_2 around the owner and hands it to the owner's own lifecycle;
                // each invocation adds another instance.
                owner.getLifecycle().a(new ja.a_2(owner));
                return Unit.INSTANCE;
            }
            case 9: {
                Runnable teardown = (Runnable) target;
                return WebViewCrashHandler.runTeardown(teardown);
            }
            case 10: {
                p9.t_2 entry = (p9.t_2) target;
                s9.b_2 parentState = entry.h;
                // Two checks run before the saved state is reached: the entry must have been
                // created, and it must not be destroyed. Each failure throws with its own message.
                if (!parentState.i) {
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
                if (parentState.j.d == androidx.lifecycle.Lifecycle.State.DESTROYED) {
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                }
                // Gets an s9.b_2.a_2 from a provider built on parentState.a and the factory value
                // in parentState.m, looked up by that class, and returns its field a.
                s9.b_2.a_2 holder = (s9.b_2.a_2) androidx.lifecycle.e0_2.b_2.a(parentState.a,
                        (androidx.lifecycle.e0_2.c_2) parentState.m.getValue(), 4).a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(s9.b_2.a_2.class));
                return holder.a;
            }
            case 11: {
                MFAActivity activity = (MFAActivity) target;
                return MFAActivity.getViewModelFactory(activity);
            }
            case 12:
                return AddOnsWebViewKt.updateState((androidx.compose.runtime.MutableState) target);
            case 13: {
                State backStackState = (State) target;
                // Keeps only back-stack entries whose b.a equals "composable", in their original
                // order. An empty stack gives an empty list, not null.
                List state = (List) backStackState.getValue();
                ArrayList results = new ArrayList<>();
                for (Object dialog : state) {
                    p9.t_2 dlg = (p9.t_2) dialog;
                    if (Intrinsics.areEqual(dlg.b.a, "composable")) {
                        results.add(dialog);
                    }
                }
                return results;
            }
            case 14:
                return TmxSpecificSeatGroupAdapter.GroupHolder.findView((View) target);
            case 15:
                return TmxSendToView.getScanner((TmxSendToView) target);
            case 16:
                ((x0.t1_2) target).onStop();
                return Unit.INSTANCE;
            case 17:
                return CountdownTimerView.getSeconds((CountdownTimerView) target);
            case 18:
                return SeatSupressionManager.checkHostTicketOrUSCA((SeatSupressionManager) target);
            case 19:
                return TmxThirdPartyTicketInfoView.getThirdPartyBinding((TmxThirdPartyTicketInfoView) target);
            default: {
                // Any selector outside 0 to 19 lands here. An unknown selector does not fail by
                // itself, but the call fails if the target is not a Function1.
                Function1 action = (Function1) target;
                return Step2SectionKt.runCallback(action);
            }
        }
    }
}
