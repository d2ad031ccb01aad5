/*
 * Dispatches by caseId to one of nineteen small callbacks, each bound to the captured target
 * object. The cases include invalidating a floating action mode's content rect and wrapping
 * statements into events. Others build a three-element serial descriptor, forward values to
 * fragment and view-model handlers, compare timeline items by id, clear filters, and open the
 * app's settings page. The default navigates to a performer using a quoted id. The target's
 * runtime type depends on the case, so a mismatched pair fails with a ClassCastException only when
 * invoke runs.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import actions.TripleSerializers;

import app.db.SQLiteStatement;
import app.graphics.BrushSpec;
import app.layout.PreviewState;
import app.layout.ShimmerState;
import app.navigation3.RouteController;
import app.text.ShimmerOwner;
import app.text.ShimmerSlot;
import core.AppUtils;
import app.values.SerialDescriptorBuilder;
import app.wiring.ActionDispatcher;
import app.wiring.StatementEvent;
import com.allevan.leapmobile.event.performers.PerformersListLayoutData;
import com.allevan.leapmobile.event.performers.ui.PerformersListFragment;
import com.allevan.leapmobile.event.performers.ui.PerformersListItem;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter;
import com.allevan.leapmobile.lorroren.filtering.FilteringController;
import com.allevan.leapmobile.lorroren.filtering.FilteringState;
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketSeatTypeKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class EventDispatchLambda implements Function1 {
    /**
     * Picks the branch; any value above 17 falls through to the performer navigation default.
     */
    public final int caseId;
    /**
     * Captured receiver whose runtime type must match the case, for example a CheckoutFragment for
     * case 3 or a Context for case 6.
     */
    public final Object target;

    public EventDispatchLambda(Object target, int i) {
        this.caseId = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0: {
                ActionModeOwner this$0 = (ActionModeOwner) this.target;
                ActionMode actionMode = this$0.actionMode;
                // The mode is null when no action mode is active, and then nothing is invalidated.
                if (actionMode != null) {
                    actionMode.invalidateContentRect();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                ActionDispatcher this$0 = (ActionDispatcher) this.target;
                // A null argument fails here, naming the parameter it, before any event is built.
                Intrinsics.checkNotNullParameter((SQLiteStatement) p0, "it");
                this$0.invoke(new StatementEvent((SQLiteStatement) p0));
                return Unit.INSTANCE;
            }
            case 2: {
                TripleSerializers this$0 = (TripleSerializers) this.target;
                SerialDescriptorBuilder it = (SerialDescriptorBuilder) p0;
                Intrinsics.checkNotNullParameter(it, "$this$buildClassSerialDescriptor");
                // Declares the elements first, second and third in that order, each with no
                // annotations and not optional, using the descriptor of the matching serializer.
                SerialDescriptor descriptor = this$0.first.getDescriptor();
                EmptyList options = EmptyList.INSTANCE;
                it.element("first", descriptor, options, false);
                it.element("second", this$0.second.getDescriptor(), options, false);
                it.element("third", this$0.third.getDescriptor(), options, false);
                return Unit.INSTANCE;
            }
            case 3: {
                CheckoutFragment this$0 = (CheckoutFragment) this.target;
                // Cases 3 through 8 only cast the target and argument and forward them to a static
                // handler, returning whatever that handler returns.
                return CheckoutFragment.J(this$0, (SubtitleVenue) p0);
            }
            case 4: {
                CheckoutViewModel this$0 = (CheckoutViewModel) this.target;
                return CheckoutViewModel.f(this$0, (String) p0);
            }
            case 5: {
                PurchaseFragment this$0 = (PurchaseFragment) this.target;
                return PurchaseFragment.R(this$0, (SingleLiveDataValue) p0);
            }
            case 6: {
                Context $context = (Context) this.target;
                String uri = (String) p0;
                return TicketInformationBottomSheetKt.i($context, uri);
            }
            case 7: {
                OrdersViewModel this$0 = (OrdersViewModel) this.target;
                return OrdersScreenKt.W(this$0, (OrderAction) p0);
            }
            case 8: {
                BrushSpec this$0 = (BrushSpec) this.target;
                return OrdersScreenKt.b(this$0, (Integer) p0);
            }
            case 9: {
                // Here the captured target is the new item and the argument is the old one; they
                // count as the same item when ids are equal, so ids 5 and 5 give true.
                TimelineAdapter.TimelineItem newItem = (TimelineAdapter.TimelineItem) this.target;
                TimelineAdapter.TimelineItem oldItem = (TimelineAdapter.TimelineItem) p0;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                TimelineAdapter.Companion.INSTANCE.getClass();
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return oldItem.id == newItem.id;
            }
            case 10: {
                TicketUIItem this$0 = (TicketUIItem) this.target;
                return WayfinderTicketSeatTypeKt.b(this$0, (SemanticsPropertyReceiver) p0);
            }
            case 11: {
                PreviewState previewState = (PreviewState) this.target;
                PreviewState.PreviewStateHolder holder = (PreviewState.PreviewStateHolder) p0;
                // Renders the captured preview state into the holder with both integer arguments
                // set to zero.
                PreviewState.PreviewStateHolder.render(holder, previewState, 0, 0);
                return Unit.INSTANCE;
            }
            case 12: {
                PrePurchaseDeepLinkFragment this$0 = (PrePurchaseDeepLinkFragment) this.target;
                return PrePurchaseDeepLinkFragment.S(this$0, (SingleLiveDataValue) p0);
            }
            case 13: {
                FilteringController this$0 = (FilteringController) this.target;
                Intrinsics.checkNotNullParameter((List) p0, "it");
                // One clear update is dispatched per filter id in list order. An empty list
                // dispatches nothing, and a duplicate id is cleared twice.
                Iterator iterator = ((Iterable) p0).iterator();

                while (iterator.hasNext()) {
                    String filterId = (String) iterator.next();
                    this$0.dispatch(new FilteringState.Update(filterId, FilteringState.Update.UpdateAction.ClearAction.INSTANCE));
                }

                return Unit.INSTANCE;
            }
            case 14: {
                ElvetixFragment this$0 = (ElvetixFragment) this.target;
                Intrinsics.checkNotNullParameter((View) p0, "it");
                Context context = this$0.getActivity();
                // getActivity is null when the fragment is not attached; the settings page is then
                // skipped, but the listener call below still runs.
                if (context != null) {
                    // open the app's system settings page
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI names this app, so the details page opens for it rather than
                    // for another app.
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                }

                // A new listener is registered with the application whether or not the settings
                // page was opened.
                com.lansano.otpublishers.headless.Internal.Helper.t_2.I(AppUtils.getApp(), new ElvetixFragment.Listener());
                return Unit.INSTANCE;
            }
            case 15:
                // Prints the placeholder when the element is the collection itself, so a
                // collection that contains itself does not recurse; any other value goes through
                // String.valueOf, which turns null into the text null.
                return p0 == (AbstractCollection) this.target ? "(this Collection)" : String.valueOf(p0);
            case 16: {
                ShimmerOwner this$0 = (ShimmerOwner) this.target;
                ShimmerState state = (ShimmerState) p0;
                ShimmerSlot slot = this$0.getSlot();
                // With no slot, the new shimmer state is dropped.
                if (slot != null) {
                    slot.state = state;
                }

                return Unit.INSTANCE;
            }
            case 17: {
                TmxTicketsPagerView this_dataFlow = (TmxTicketsPagerView) this.target;
                return TmxTicketsPagerView.F0(this_dataFlow, (CMSModule) p0);
            }
            default: {
                PerformersListFragment this$0 = (PerformersListFragment) this.target;
                PerformersListItem.PerformerCard performerItem = (PerformersListItem.PerformerCard) p0;
                Intrinsics.checkNotNullParameter(performerItem, "performerItem");
                // Reading the lazy creates the route controller on first access and returns the
                // same instance afterwards.
                RouteController routeController = (RouteController) this$0.routeControllerLazy.getValue();
                String eventId = ((PerformersListLayoutData) this$0.getData2()).eventId;
                // Wraps the id in double quotes, so id 42 is passed as "42" under the performerId
                // key, alongside the event id taken from the fragment's layout data.
                String s = "\"" + performerItem.id + "\"";
                routeController.navigateWithParams(eventId, this$0, MapsKt.mapOf(new Pair<>("performerId", s)));
                return Unit.INSTANCE;
            }
        }
    }
}
