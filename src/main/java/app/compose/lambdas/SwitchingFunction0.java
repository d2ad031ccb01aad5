/*
 * Bundles many unrelated no-argument callbacks into one Function0 whose invoke picks a branch by
 * kind and casts target to the type that branch expects; a mismatched pair fails with
 * ClassCastException. Most branches delegate to a helper on the target and return its result. The
 * longer ones restore a fragment's layout data from its arguments, or check a work continuation
 * for cycles and enqueue it in a database transaction before scheduling. Kinds 18 and above, and
 * negative kinds, read the first element of a list as a value reference.
 */
package app.compose.lambdas;

import android.os.BaseBundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import bridge.CoroutineBridge;

import collections.Lists;

import com.allevan.leapmobile.lorroren.filtering.FilterViewModel;
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment;
import com.allevan.leapmobile.lorroren.onboarding.ads.ui.DalvoNexFragment;
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment;
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.TmxVoucherFragment;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import kotlin.Unit;

import di.DependencyScope;

import enqueue.EnqueueChecks;
import enqueue.EnqueueTask;

import flow.StateFlow;

import kotlin.jvm.functions.Function0;

import gson.GsonProvider;

import input.InputHost;

import app.interests.InterestsState;

import internal.ReflectionAccess;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import layoutdata.Dispatch;

import loader.PendingLoad;

import container.api.ArgsBundle;

import reflect.KProperty;
import reflect.ValueReference;

import runtime.IntStateImpl;

import app.dispatch6.SliderState;

import source.ValueSource;

import work.SchedulerDispatch;
import work.WorkChain;
import work.WorkManagerCore;

public final class SwitchingFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchingFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int selector = kind;
        final Object target = this.target;
        switch (selector) {
            case 0 -> {
                ParameterizedFragment fragment = (InterestsFragment) target;
                KProperty<Object>[] delegatedProperties = InterestsFragment.delegatedProperties;
                // Returns a two-element list: a new interests state built with 0, then the
                // fragment's layout data.
                return Lists.listOf(new Object[]{new InterestsState(0), fragment.getData2()});
            }
            case 1 -> {
                DalvoNexFragment dalvoNexFragment = (DalvoNexFragment) target;
                return DalvoNexFragment.initLazyValue(dalvoNexFragment);
            }
            case 2 -> {
                PendingLoad pendingLoad = (PendingLoad) target;
                // Loads the value for the stored key from the pending load's own source.
                return pendingLoad.source.load(pendingLoad.key);
            }
            case 3 -> {
                View view = ((InputHost) target).view;
                // The false argument is BaseInputConnection's fullEditor flag, so the connection
                // is created as a non-full editor on the host's view.
                return new BaseInputConnection(view, false);
            }
            case 4 -> {
                ParameterizedFragment fragment = (ParameterizedFragment) target;
                Dispatch result = null;
                // Data already held on the fragment is returned directly; otherwise it is restored
                // from the layout data store using the int stored in the arguments under
                // FragmentLayoutDataKeyArguments.
                Dispatch layoutData = fragment.data;
                if (layoutData == null) {
                    BaseBundle arguments = fragment.getArguments();
                    if (arguments != null) {
                        result = ParameterizedFragment.getLayoutDataStore().restore(arguments.getInt("FragmentLayoutDataKeyArguments"), new ParameterizedFragment.DataRestorer(fragment));
                    }
                    layoutData = result;
                    // Absent arguments and a failed restore both end here with an
                    // IllegalArgumentException that names the arguments and the fragment class.
                    if (layoutData == null) {
                        StringBuilder message = new StringBuilder();
                        message.append("Arguments, ");
                        message.append(fragment.getArguments());
                        message.append(" from ");
                        message.append(fragment.getClass());
                        message.append(" should have an element at key: FragmentLayoutDataKeyArguments");
                        throw new IllegalArgumentException(message.toString());
                    }
                }
                return layoutData;
            }
            case 5 -> {
                SliderState sliderState = (SliderState) target;
                // True only when the slider's int state is positive: 0 gives false and 3 gives
                // true.
                return ((IntStateImpl) sliderState.state).getIntValue() > 0;
            }
            case 6 -> {
                MainActionCardFragment fragment = (MainActionCardFragment) target;
                return MainActionCardFragment.initLazyValue(fragment);
            }
            case 7 -> {
                PurchaseViewModel viewModel = (PurchaseViewModel) target;
                return PurchaseViewModel.F(viewModel);
            }
            case 8 -> {
                WorkChain continuation = (WorkChain) target;
                String tag = EnqueueTask.TAG;
                WorkManagerCore manager = continuation.manager;
                // visited starts as the continuation's own ids, and each one is checked against
                // its prerequisites; for example, ids {a} with prerequisites {b, a} finds a,
                // leaves hasCycles true and throws.
                HashSet visited = new HashSet();
                visited.addAll(continuation.ids);
                HashSet prerequisites = WorkChain.prerequisitesOf(continuation);
                Iterator it = visited.iterator();
                // A continuation has a cycle when one of its own ids is also among its prerequisites.
                boolean hasCycles = true;
                while (true) {
                    if (!it.hasNext()) {
                        visited.removeAll(continuation.ids);
                        hasCycles = false;
                        break;
                    } else if (prerequisites.contains((String) it.next())) {
                        break;
                    }
                }
                if (hasCycles) {
                    StringBuilder message = new StringBuilder();
                    message.append("WorkContinuation has cycles (");
                    message.append(continuation);
                    message.append(")");
                    throw new IllegalStateException(message.toString());
                }
                WorkDatabase workDatabase = manager.database;
                Configuration configuration = manager.configuration;
                // Verification and enqueue run in one transaction; setTransactionSuccessful is
                // reached only if both succeed, so an exception makes the endTransaction in
                // finally roll the work back.
                workDatabase.beginTransaction();
                boolean needsScheduling;
                try {
                    EnqueueChecks.verify(workDatabase, configuration, continuation);
                    needsScheduling = EnqueueTask.enqueue(continuation);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Scheduling runs only after the transaction has ended, and only when enqueue
                // reported that it is needed.
                if (needsScheduling) {
                    SchedulerDispatch.schedule(configuration, manager.database, manager.schedulers);
                }
                return Unit.INSTANCE;
            }
            case 9 -> {
                TMAuthentication tmAuthentication = (TMAuthentication) target;
                return TMAuthentication.e(tmAuthentication);
            }
            case 10 -> {
                FilterViewModel filterViewModel = (FilterViewModel) target;
                // Reads the view model's stateFlow holder and returns the StateFlow it holds.
                return (StateFlow) filterViewModel.stateFlow.getValue();
            }
            case 11 -> {
                Function0 navigateBackAction = (Function0) target;
                // Runs the stored callback and returns Unit, not its result.
                navigateBackAction.invoke();
                return Unit.INSTANCE;
            }
            case 12 -> {
                SportXRLoginScreen loginScreen = (SportXRLoginScreen) target;
                return SportXRLoginScreen.s(loginScreen);
            }
            case 13 -> {
                TmxSnackbar snackbar = (TmxSnackbar) target;
                return TmxSnackbar.a(snackbar);
            }
            case 14 -> {
                TmxTransferDialogView transferDialog = (TmxTransferDialogView) target;
                return TmxTransferDialogView.A(transferDialog);
            }
            case 15 -> {
                final DependencyScope resolver = (DependencyScope) target;
                // Resolves a GsonProvider from the dependency scope with an empty argument bundle,
                // unwraps it through CoroutineBridge and returns what its provide call gives.
                return ((GsonProvider) CoroutineBridge.unwrap(resolver.resolveInstance(ReflectionAccess.factory.kotlinClass(GsonProvider.class), Unit.INSTANCE, new ArgsBundle(new Object[0])))).provide();
            }
            case 16 -> {
                final ValueSource resource = (ValueSource) target;
                // Returns the source's current value each time this runs.
                return resource.value();
            }
            case 17 -> {
                TmxVoucherFragment voucherFragment = (TmxVoucherFragment) target;
                return TmxVoucherFragment.A(voucherFragment);
            }
            default -> {
                // target must be a List whose first element is a ValueReference; an empty list
                // throws from get(0).
                return ((ValueReference) ((List) target).get(0)).get();
            }
        }
    }
}
