/*
 * Adapts many unrelated single-argument callbacks to OneArgFunction, choosing the behavior from a
 * kind fixed at construction and casting target and input to the types that kind needs. Some kinds
 * update a text node's substituted text and invalidate it, place children, or fill inspector info.
 * Others dispatch schedule, login or search actions to view models, or forward to purchase,
 * pre-purchase and inbox screens. Kind 9 starts a Recomposer shutdown and hands completion to
 * ActionLambda case 2. Kind 10 reads a held value without observation, and kind 12 tests activity
 * entries against a set of ids.
 */
package app.placement;

import app.dispatch6.ActionLambda;

import com.allevan.leapmobile.event.activity.ui.ActivityItem;
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction$User$TappedAddToMySchedule;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction$User$TappedRemoveFromMySchedule;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.allevan.leapmobile.lorroren.inbox.ui.InboxFragment;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingLayoutData;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment;
import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.util.Event;

import collections.NoOpOptions;
import core.Unit;
import coroutines.Job;
import font.FontFamily;
import functions.OneArgFunction;
import holders.ValueHolder;
import inspector.InspectorInfo;
import jvm.Intrinsics;
import measure.PreviewState;
import node.DrawInvalidation;
import node.NodeUtils;
import receivers.ValueReceiver;
import reflect.KProperty;
import runtime.Recomposer;
import search.actions.ItemTapped;
import sizing.SizeOption;
import snapshots.Snapshot;
import store.StateStore;
import text.AnnotatedText;
import text.TextStyle;

import java.net.URI;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;

public final class ActionHandlerLambda implements OneArgFunction {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public ActionHandlerLambda(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object input) {
        int kind = this.kind;
        // Kind 12 returns this false when its input is not an Entry.
        boolean fallback = false;
        OneArgFunction<Object, Unit> readObserver = null;
        ActivityItem.Entry entry = null;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    androidx.compose.foundation.text.modifiers.b_2 textNode = (androidx.compose.foundation.text.modifiers.b_2) target;
                    AnnotatedText newText = (AnnotatedText) input;
                    androidx.compose.foundation.text.modifiers.b_2.a_2 substitution = textNode.H;
                    // With an existing substitution, only a changed text updates it; an equal text
                    // leaves everything as is but still runs the invalidations below.
                    if (substitution != null) {
                        if (!Intrinsics.areEqual(newText, substitution.b)) {
                            substitution.b = newText;
                            MoreInfoSecondCallbackAlt c1 = substitution.d;
                            if (c1 != null) {
                                TextStyle b2 = textNode.b;
                                FontFamily.Resolver c2 = textNode.c;
                                int overflow = textNode.e;
                                boolean softWrap = textNode.f;
                                int maxLines = textNode.g;
                                int minLines = textNode.h;
                                NoOpOptions g = NoOpOptions.INSTANCE;
                                SizeOption h = textNode.y;
                                // The cache takes the new text and the node's current style, font
                                // resolver, overflow, softWrap, maxLines, minLines and size
                                // option, so it lays out with the same settings as the node.
                                c1.text = newText;
                                c1.updateStyle(b2);
                                c1.fontFamilyResolver = c2;
                                c1.overflow = overflow;
                                c1.softWrap = softWrap;
                                c1.maxLines = maxLines;
                                c1.minLines = minLines;
                                c1.placeholders = g;
                                c1.sizeOption = h;
                                // The old flags shift left by two and the low bits become binary
                                // 10; for example, flags 1 become 6.
                                c1.layoutFlags = (c1.layoutFlags << 2 | 0x2L);
                                // Clearing the intrinsics, cached layout, last size and last
                                // result makes the next measure lay out the text again instead of
                                // reusing the old layout.
                                c1.paragraphIntrinsics = null;
                                c1.cachedLayout = null;
                                c1.lastHeight = -1;
                                c1.lastWidth = -1;
                                c1.lastResult = null;
                            }
                        }
                    } else {
                        androidx.compose.foundation.text.modifiers.b_2.a_2 newSubstitution = new androidx.compose.foundation.text.modifiers.b_2.a_2(textNode.a,
                                newText);
                        MoreInfoSecondCallbackAlt cache = new MoreInfoSecondCallbackAlt(newText, textNode.b, textNode.c, textNode.e, textNode.f, textNode.g, textNode.h, NoOpOptions.INSTANCE, textNode.y);
                        // The density must be set before the cache is used for layout.
                        cache.setDensity(textNode.M1().k);
                        newSubstitution.d = cache;
                        textNode.H = newSubstitution;
                    }
                    // Semantics, measurement and drawing are all invalidated, so the new text is
                    // reported, re-measured and redrawn.
                    NodeUtils.requireLayoutNode(textNode).invalidateSemantics();
                    NodeUtils.requireLayoutNode(textNode).invalidateMeasurements();
                    DrawInvalidation.invalidate(textNode);
                    // TRUE is returned on both branches, whether or not the text changed.
                    return Boolean.TRUE;
                }
            case 1:
                {
                    ArrayList list = (ArrayList) target;
                    PreviewState.PreviewStateHolder previewStateHolder2 = (PreviewState.PreviewStateHolder) input;
                    int size = list.size();
                    // Each child is placed at offset 0,0 in list order, so later items are placed
                    // after earlier ones at the same spot.
                    for (int j = 0; j < size; ++j) {
                        PreviewState.PreviewStateHolder.placeRelative(previewStateHolder2, (PreviewState) list.get(j), 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                return PurchaseFragment.I((PurchaseFragment) target, (Event) input);
            case 3:
                return PurchaseViewModel.z((PurchaseViewModel) target, (URI) input);
            case 4:
                {
                    ScheduleListFragment fragment = (ScheduleListFragment) target;
                    TimelineAdapter.TimelineItem timelineItem = (TimelineAdapter.TimelineItem) input;
                    KProperty<Object>[] properties = ScheduleListFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(timelineItem, "selectedItem");
                    ScheduleListViewModel dependencies = fragment.getViewModel();
                    boolean inMySchedule = timelineItem.inMySchedule;
                    long l = timelineItem.id;
                    String name = timelineItem.name;
                    ZonedDateTime startTime = timelineItem.startTime;
                    StateStore stateHolder2 = dependencies.stateHolder;
                    // An item already in the schedule dispatches a remove action, otherwise an add
                    // action; both carry the id, name and start time.
                    if (inMySchedule) {
                        stateHolder2.dispatch(new ScheduleAction$User$TappedRemoveFromMySchedule(l, name, startTime));
                    } else {
                        stateHolder2.dispatch(new ScheduleAction$User$TappedAddToMySchedule(l, name, startTime));
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    GarviVexLoginFragment fragment = (GarviVexLoginFragment) target;
                    String s = (String) input;
                    GarviVexLoginFragment.Companion companion = GarviVexLoginFragment.Companion;
                    // The string is only checked for null; the onboarding action is built from the
                    // fragment's layout data, which must be a GarviVexLoginOnboardingLayoutData or
                    // the cast fails.
                    Intrinsics.checkNotNullParameter(s, "it");
                    fragment.getViewModel().actions.dispatch(new GarviVexLoginAction.OpenOnboarding((GarviVexLoginOnboardingLayoutData) fragment.getLayoutData()));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    OneArgFunction offset = (OneArgFunction) target;
                    InspectorInfo d2_ = (InspectorInfo) input;
                    // The inspector entry is named absoluteOffset and records the offset function
                    // under the property key offset.
                    d2_.name = "absoluteOffset";
                    d2_.properties.set(offset, "offset");
                    return Unit.INSTANCE;
                }
            case 7:
                return PrePurchaseBaseFragment.S((PrePurchaseBaseFragment) target, (SingleLiveDataValue) input);
            case 8:
                return PrePurchaseDeepLinkFragment.J((PrePurchaseDeepLinkFragment) target, (SingleLiveDataValue) input);
            case 9:
                {
                    Recomposer recomposer = (Recomposer) target;
                    Throwable ex = (Throwable) input;
                    CancellationException cause = v_2.b("Recomposer effect job completed", ex);
                    synchronized (recomposer.stateLock) {
                        Job runnerJob = recomposer.runnerJob;
                        // A running job is cancelled and the state set to ShuttingDown; ShutDown
                        // is only set later by ActionLambda case 2 once the job completes, using
                        // ex as the original cause.
                        if (runnerJob != null) {
                            recomposer.state.setValue(Recomposer.State.ShuttingDown);
                            runnerJob.cancel(cause);
                            // The pending work continuation is cleared while the lock is still
                            // held, together with the state change.
                            recomposer.workContinuation = null;
                            runnerJob.invokeOnCompletion(new ActionLambda(2, recomposer, ex));
                        } else {
                            // With no runner job, shutdown finishes at once and the wrapped
                            // CancellationException becomes the close cause.
                            recomposer.closeCause = cause;
                            recomposer.state.setValue(Recomposer.State.ShutDown);
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    ValueHolder o0_3 = (ValueHolder) target;
                    ValueReceiver receiver = (ValueReceiver) input;
                    // The read observer is taken from the current snapshot, if there is one, so it
                    // can be restored after the non-observed read.
                    Snapshot snapshot = Snapshot.Companion.getCurrentThreadSnapshot();
                    if (snapshot != null) {
                        readObserver = snapshot.getReadObserver();
                    }
                    // The value is handed to the receiver with read observation turned off, so
                    // reading it does not make the caller depend on it.
                    Snapshot previous = Snapshot.Companion.makeCurrentNonObservable(snapshot);
                    try {
                        receiver.accept(o0_3.value);
                        Unit unit2 = Unit.INSTANCE;
                    } finally {
                        // The snapshot and observer are restored in finally, so a throwing
                        // receiver cannot leave observation switched off.
                        Snapshot.Companion.restoreNonObservable(snapshot, previous, readObserver);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    SearchFragment fragment = (SearchFragment) target;
                    SearchEntry.ViewData viewData = (SearchEntry.ViewData) input;
                    KProperty<Object>[] properties = SearchFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(viewData, "it");
                    SearchViewModel viewModel = fragment.getViewModel();
                    String s = viewData.getRouteLink();
                    // A null route link throws here, before any ItemTapped action is dispatched.
                    Intrinsics.checkNotNullParameter(s, "routeLink");
                    viewModel.actions.dispatch(new ItemTapped(s));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Set set = (Set) target;
                    ActivityItem activityItem = (ActivityItem) input;
                    if (activityItem instanceof ActivityItem.Entry) {
                        entry = (ActivityItem.Entry) activityItem;
                    }
                    // Only an Entry whose id is not in the set gives true; for example, with the
                    // set {5}, id 5 gives false, id 7 gives true and a non-Entry item gives false.
                    return entry != null ? !set.contains(Long.valueOf(entry.id)) : fallback;
                }
            default:
                // Every kind outside 0 to 12, including negative values, is treated as an inbox
                // link.
                return InboxFragment.handleLink((InboxFragment) target, (String) input);
        }
    }
}
