/*
 * Runs one of 17 deferred actions behind the no-argument Function0 interface, against a target
 * object captured at construction. kind chooses the branch, and target is cast to the type that
 * branch needs. Most branches forward the target to a static helper. Others compute inline:
 * delivering change notifications, building a list of granted location permissions, picking a
 * filtering mode, or building a case-insensitive pattern. A target of the wrong type only fails,
 * with ClassCastException, when invoke runs.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;

import androidx.work.impl.WorkDatabase_Impl;

import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.lists.ListViewModel;
import com.allevan.leapmobile.lorroren.lists.ui.ListFragment;
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherLayoutData;
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitcherFragment;
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData;
import com.allevan.maps.locationlist.ui.LocationListFragment;
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.event_tickets.TmxTicketsLoadingView;
import com.dranotix.tickets.eventlist.EventsFragment;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt.RoktWebViewActivity;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import coroutines.DispatcherHolder;

import vectors.MoreInfoThirdCallback;

import diagnostics.DeviceInfoProvider;

import actions2.NotificationSubscription;

import collection.ObjectSet;

import kotlin.jvm.functions.Function1;

public final class ThunkDispatcher implements Function0 {
   public final int kind;
   /**
    * The receiver for the chosen branch; its required type depends on kind and is not checked
    * until invoke.
    */
   public final Object target;

   /**
    * Target comes first and kind second, the reverse of the Compose invokers' (arg, kind) order of
    * meaning.
    */
   public ThunkDispatcher(Object target, int i) { this.kind = i; this.target = target; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Step3SectionKt.D(
                        (Function1) this.target
                );

            case 1:
                return RoktWebViewActivity.t(
                        (RoktWebViewActivity) this.target
                );

            // Delivers pending change notifications. For each observed scope, every element in its
            // invalidated set is passed to that scope's onChanged callback, and the set is then
            // cleared.
            case 2:
                NotificationSubscription subscription = (NotificationSubscription) this.target;

                // After each pass the lock is released and drainPendingChanges is asked whether to
                // repeat. The loop ends only when it returns false.
                do {
                    synchronized (subscription.lock) {
                        // The notifying flag stops a nested pass: a re-entrant call on the same
                        // thread sees true and skips delivery, going straight to the drain check.
                        if (!subscription.notifying) {
                            subscription.notifying = true;

                            // The finally block resets notifying even if a callback throws, so one
                            // failed pass does not block every later one.
                            try {
                                final MoreInfoThirdCallback queue = subscription.observedScopes;

                                final Object[] entries = queue.content;
                                final int size = queue.size;

                                for (int i = 0; i < size; i++) {
                                    final NotificationSubscription.ScopeEntry entry = (NotificationSubscription.ScopeEntry) entries[i];

                                    final ObjectSet invalidated = entry.invalidated;
                                    final Function1<Object, core.Unit> onChanged = entry.onChanged;
                                    final Object[] elements = invalidated.elements;
                                    final long[] metadata = invalidated.metadata;
                                    // metadata.length - 2 is the index of the last word scanned.
                                    // With fewer than two words it is negative and the scan is
                                    // skipped.
                                    final int lastGroup = metadata.length - 2;

                                    // Scans the set's metadata words, 8 slots each; a slot byte below 0x80 marks a filled slot.
                                    if (lastGroup >= 0) {
                                        int group = 0;

                                        while (true) {
                                            long word = metadata[group];

                                            // Words for which this masked test matches the
                                            // constant are skipped whole because they hold no
                                            // filled slot. Otherwise the word is walked one byte
                                            // per slot.
                                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                // Earlier groups get 8 slots and the last gets 7.
                                                // For group 1 with lastGroup 3, ~(1-3) is 1, its top
                                                // bit is 0, so the count is 8. At group 3, ~0 is -1,
                                                // the shifted bit is 1, and the count is 7.
                                                final int slotCount = 8 - (~(group - lastGroup) >>> 31);

                                                for (int slot = 0; slot < slotCount; slot++) {
                                                    if ((word & 0xffL) < 128L) {
                                                        // The element index is group*8 + slot; group 2, slot
                                                        // 3 reads elements[19].
                                                        onChanged.invoke(elements[(group << 3) + slot]);
                                                    }

                                                    // Moves the next slot's byte into the low 8 bits for
                                                    // the test above.
                                                    word >>= 8;
                                                }

                                                // A count below 8 only happens on the last group, so
                                                // the scan stops here.
                                                if (slotCount != 8) {
                                                    break;
                                                }
                                            }

                                            if (group == lastGroup) {
                                                break;
                                            }

                                            group++;
                                        }
                                    }

                                    // Anything still in the set when the scan ends is dropped, so
                                    // each element is delivered at most once per pass.
                                    invalidated.clear();
                                }
                            } finally {
                                subscription.notifying = false;
                            }
                        }

                        core.Unit unit = core.Unit.INSTANCE;
                    }
                } while (subscription.drainPendingChanges());

                return core.Unit.INSTANCE;

            case 3:
                return PurchaseViewModel.t(
                        (PurchaseViewModel) this.target
                );

            case 4:
                return EventsFragment.H(
                        (EventsFragment) this.target
                );

            case 5:
                // Takes the next result from the emitter and returns its value, or null when it
                // holds none.
                return (pointer.PointerState.Event) channels.ChannelResults.valueOrNull(
                        ((channels.Emitter) this.target).next()
                );

            case 6:
                final WorkDatabase_Impl impl = (WorkDatabase_Impl) this.target;

                return new workdb.WorkDaoImpl(
                        impl
                );

            case 7:
                final TicketmasterIgniteFragment fragment = (TicketmasterIgniteFragment) this.target;

                reflect.KProperty[] delegatedProperties = TicketmasterIgniteFragment.properties2;

                scheduling.Dispatcher dispatcher = DispatcherHolder.current;

                // Runs the navigation-icon coroutine on the registry's context and waits for the
                // drawable it yields before returning.
                return (Drawable) blocking.BlockingRunner.run(scheduling.SchedulerRegistry.context,
                        new TicketmasterIgniteFragment.NavigationIconCoroutine(fragment, null));

            case 8:
                // Reading the lazy triggers its initialization on first access; later calls reuse
                // that state and return its current value.
                return ((config.ConfigState) ((config.ConfigHolder) this.target)
                        .stateLazy.getValue()).value;

            case 9:
                // Builds a case-insensitive pattern from the lazily loaded title, or returns null
                // when the title is null. The title is compiled as a regular expression as-is.
                final String title = (String) ((core.Lazy) ((search.SearchViewModel) this.target)
                        .titleLazy).getValue();

                text.Regex regex;

                if (title != null) {
                    regex = new text.Regex(title, text.RegexOption.IGNORE_CASE);
                } else {
                    regex = null;
                }

                return regex;

            case 10:
                final DeviceInfoProvider holder = (DeviceInfoProvider) this.target;

                // The three location permissions are checked in this fixed order, and granted ones
                // keep that order.
                Iterable permissions = lists.ListFactory.listOf(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"});

                final ArrayList grantedPermissions = new ArrayList();

                for (Object element : permissions) {
                    Object permission = element;

                    // A result of 0 is PackageManager.PERMISSION_GRANTED, so only granted
                    // permissions are collected.
                    if (grants.PermissionChecks.checkSelfPermission(holder.context, (String) permission) == 0) {
                        grantedPermissions.add(element);
                    }
                }

                // Joins the granted names with commas, each passed through the value transform
                // before joining.
                String grantedCsv = collections.CollectionJoins.joinToString(grantedPermissions, ",", null, null, new transforms.ValueTransform(14), 30);

                // An empty join means no listed permission is granted; the literal "none" is
                // returned instead of an empty string.
                if (grantedCsv.length() == 0) {
                    grantedCsv = "none";
                }

                return grantedCsv;

            case 11:
                final ProjectSwitcherFragment switcherFragment = (ProjectSwitcherFragment) this.target;

                reflect.KProperty[] kPropertyArr = ProjectSwitcherFragment.propertyDelegates;

                // The page id comes from the fragment's layout data. A null onboarding page or a
                // null id both lead to the thrown missing-layout error, so this branch never
                // returns null.
                final OnboardingPageLayoutData layoutData = ((ProjectSwitcherLayoutData) switcherFragment.getLayoutData()).onboardingPage;

                if (layoutData != null) {
                    final String pageId = layoutData.pageId;

                    if (pageId != null) {
                        return pageId;
                    }
                }

                throw switcherFragment.missingLayoutError();

            case 12:
                // The target must be a LocationListFragment, though only ListFragment members are
                // used afterwards.
                final ListFragment listFragment = (LocationListFragment) this.target;

                int i = LocationListFragment.defaultFlags;

                ListViewModel.SavedFiltering filtering = listFragment.savedFiltering;

                // With no saved filtering, or one whose mode is null, the mode falls back to
                // DEFAULT.
                FilteringHandler.Mode savedMode = null;

                if (filtering != null) {
                    savedMode = filtering.mode;
                }

                if (savedMode == null) {
                    savedMode = FilteringHandler.Mode.DEFAULT;
                }

                // Returns a two-element list: the chosen mode first, then the active filters.
                return lists.ListFactory.listOf(savedMode, listFragment.getActiveFilters());

            case 13:
                return TmxTransferDialogView.E(
                        (TmxTransferDialogView) this.target
                );

            case 14:
                return ticketview.TicketViewBinder.bindPrimary(
                        (ticketview.TicketViewBinder) this.target
                );

            case 15:
                return TmxSingleTicketVariantView.m(
                        (TmxSingleTicketVariantView) this.target
                );

            default:
                // Reached by kind 16 and every unmatched kind; the target must then be a
                // TmxTicketsLoadingView.
                return TmxTicketsLoadingView.C(
                        (TmxTicketsLoadingView) this.target
                );
        }
    }
}
