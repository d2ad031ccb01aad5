/*
 * Routes one `Function1` call to one of many unrelated UI callbacks, chosen by an integer selector
 * fixed when the dispatcher is built. The constructor stores a receiver object and the selector.
 * `invoke` switches on the selector, casts the receiver and the argument to the types that branch
 * expects, and then runs the callback. Branches that only cause side effects return
 * `Unit.INSTANCE`. The rest return whatever their delegated call or calculation produces.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import back.BackCallback;
import back.StateHolder;

import app.checkin.CheckInInteractor;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allevan.leapmobile.lorroren.draftcontent.ToggleDraftContentCommand;
import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.rootview.RootViewState;
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity;
import com.allevan.leapmobile.pelvalia.badges.ui.BadgesFragment;
import com.allevan.leapmobile.pelvalia.elvetix.ElvetixLayoutData;
import com.allevan.leapmobile.pelvalia.elvetix.SuccessPage;
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment;
import com.allevan.leapmobile.ticketing.models.Ticket;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule;
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScaffoldKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import coroutines.BuildersKt;

import dialog.BaseDialogFragment;

import drawing.BrushSpec;

import kotlin.jvm.functions.Function1;

import gesture.GestureNode;

import kotlin.Unit;

import maps.BuilderMap;

import navgraph.Destination;

import navhost.DestinationRegistry;

import app.navigation.FragmentNavigator;

import node.TreeNode;

import reflect.PropertyRef;

import kotlin.jvm.internal.Intrinsics;

import scroll.ScrollOffsetState;

import shimmer.ShimmerState;

import state.ColorState;
import state.ProtoList;

import obrorel.ObroRelAction;

import app.util.AppUtils;

import java.util.Iterator;
import java.util.Map;

public final class CallbackDispatcher implements Function1 {
    /**
     * Picks the branch in `invoke`: values 0 to 16 have their own cases, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int selector;
    /**
     * Receiver for the selected branch; its runtime type must match the cast that branch performs,
     * or `invoke` throws `ClassCastException`.
     */
    public final Object target;

    /**
     * Stores the pair without checks, so a selector and target that do not match only fail later,
     * when `invoke` runs.
     */
    public CallbackDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * The argument's type also depends on the selector, and each branch casts it before use.
     */
    @Override
    public final Object invoke(Object argument) {
        int selector = this.selector;
        Object receiver = this.target;
        switch(selector) {
            case 0:
                ((ColorState)receiver).setValue((ShimmerState)argument);
                return Unit.INSTANCE;
            case 1:
                // Selector 1 handles a back press for the main activity, trying three handlers in
                // priority order.
                KibaMainActivity activity = (KibaMainActivity)receiver;
                StateHolder backHolder = (StateHolder)argument;
                KibaMainActivity.Companion activityCompanion = KibaMainActivity.Companion;
                Intrinsics.checkNotNullParameter(backHolder, "$this$addCallback");
                RootViewState.Companion.getClass();
                BackCallback cachedCallback = RootViewState.cache;
                // An enabled cached root-view callback takes precedence, so the navigators are
                // consulted only when there is no cached callback or it is disabled.
                if (cachedCallback == null || !cachedCallback.enabled) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    Iterator navigatorIterator = KibaMainActivity.collectNavigationControllers(supportFragmentManager).iterator();
                    Object candidate;

                    // Finds the first navigator that still has entries on its back stack
                    while(true) {
                        // Running out of navigators leaves the candidate null, which sends control
                        // to the `moveTaskToBack` branch below.
                        if (!navigatorIterator.hasNext()) {
                            candidate = null;
                            break;
                        }

                        candidate = navigatorIterator.next();
                        if (((FragmentNavigator)candidate).getChildManager().H() > 0) {
                            break;
                        }
                    }

                    FragmentNavigator navigator = (FragmentNavigator)candidate;
                    if (navigator != null) {
                        FragmentManager childManager = navigator.getChildManager();
                        // Only the first matching navigator's child manager receives the call;
                        // later navigators are not touched.
                        childManager.U();
                    } else {
                        // With no navigator to handle it, the task is sent to the background
                        // rather than the activity being finished.
                        activity.moveTaskToBack(true);
                    }
                } else {
                    cachedCallback.handleBack();
                }

                return Unit.INSTANCE;
            case 2:
                // Selectors 2, 5, 6, 7, 10 and 11 just forward the receiver and argument to a
                // static helper and return its result.
                return CheckoutFragment.setDateSubtitle((CheckoutFragment)receiver, (SubtitleDate)argument);
            case 3:
                Function1 predicate = (Function1)receiver;
                TreeNode node = (TreeNode)argument;
                // Selector 3 accepts only gesture nodes and throws `IllegalStateException` for any
                // other tree node before the predicate is applied.
                if (!(node instanceof GestureNode)) {
                    throw new IllegalStateException("Node is not a GestureNode instance");
                }
                // The predicate is run on the gesture node's target, not on the node itself.
                return (Boolean)predicate.invoke(((GestureNode)node).target);
            case 4:
                // Selector 4 unboxes the argument, so a null argument throws
                // `NullPointerException`.
                return ((IntCallback)receiver).handle((Integer)argument);
            case 5:
                return PurchaseFragment.onAuthenticationRetry((PurchaseFragment)receiver, (String)argument);
            case 6:
                return OrdersScaffoldKt.onMfaSuccess((OrdersViewModel)receiver, (String)argument);
            case 7:
                return OrdersScreenKt.topBarHeight((BrushSpec)receiver, (Integer)argument);
            case 8:
                ToggleDraftContentCommand draftCommand = (ToggleDraftContentCommand)receiver;
                String passcode = (String)argument;
                Intrinsics.checkNotNullParameter(passcode, "passcode");
                // Selector 8 starts the passcode job in the command's scope and returns at once,
                // without waiting for the job to finish.
                BuildersKt.launch(draftCommand.scope, null, null, new ToggleDraftContentCommand.PasscodeJob(draftCommand, passcode, null), 3);
                return Unit.INSTANCE;
            case 9:
                // Selector 9 dismisses the dialog whatever view was clicked; the view is only
                // checked for null.
                BaseDialogFragment dialog = (com.google.android.material.bottomsheet.b_2)receiver;
                View badgesView = (View)argument;
                PropertyRef<Object>[] badgesProperties = BadgesFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(badgesView, "it");
                dialog.dismiss();
                return Unit.INSTANCE;
            case 10:
                return PrePurchaseBaseFragment.handleLocationChanged((PrePurchaseBaseFragment)receiver, (SingleLiveDataValue)argument);
            case 11:
                return PrePurchaseDeepLinkFragment.onVenueValueChanged((PrePurchaseDeepLinkFragment)receiver, (SingleLiveDataValue)argument);
            case 12:
                ObroRelFragment obroRelFragment = (ObroRelFragment)receiver;
                Ticket ticket = (Ticket)argument;
                PropertyRef<Object>[] obroRelProperties = ObroRelFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(ticket, "it");
                // Selector 12 wraps the tapped ticket in a view-details action and hands it to the
                // scan view model's action dispatcher.
                obroRelFragment.getScanViewModel().actions.dispatch(new ObroRelAction.ViewTicketDetails(ticket));
                return Unit.INSTANCE;
            case 13:
                DestinationRegistry registry = (DestinationRegistry)receiver;
                Destination destination = (Destination)argument;
                Intrinsics.checkNotNullParameter(destination, "destination");
                // Selector 13 returns true when the registry lacks the destination's key: with
                // entries {"home"}, a destination keyed "home" gives false and "cart" gives true.
                return registry.entries.containsKey(destination.descriptor.key) ^ true;
            case 14:
                ElvetixFragment elvetixFragment = (ElvetixFragment)receiver;
                View elvetixView = (View)argument;
                PropertyRef<Object>[] elvetixProperties = ElvetixFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(elvetixView, "it");
                // Selector 14 first follows the success page's redirection URL, if there is one,
                // and then collapses the bottom sheet.
                ElvetixLayoutData layoutData = (ElvetixLayoutData)elvetixFragment.getData2();
                SuccessPage successPage = layoutData.successPage;
                if (successPage != null) {
                    String redirectionUrl = successPage.redirectionUrl;
                    if (redirectionUrl != null) {
                        CheckInInteractor interactor = elvetixFragment.getCheckInInteractor();

                        // Parsing and navigation are wrapped together, so any failure is logged
                        // with the URL and the sheet still collapses afterwards.
                        try {
                            Route route = interactor.tracker.parseRoute(redirectionUrl, null);
                            // A URL that parses to no route triggers no navigation and no log
                            // entry.
                            if (route != null) {
                                interactor.featureFlags.navigate(route, elvetixFragment);
                            }
                        } catch (Throwable error) {
                            AppUtils.logError(interactor.logger, "Failed to parse elvetix success redirection url: ".concat(redirectionUrl), error, 2);
                        }
                    }
                }

                // This step runs whether or not a redirect happened, and it is skipped only when
                // the sheet behavior is unset.
                BottomSheetBehavior<LinearLayout> bottomSheetBehavior = elvetixFragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // 4 is the collapsed sheet state
                    bottomSheetBehavior.A(4);
                }

                return Unit.INSTANCE;
            case 15:
                BuilderMap map = (BuilderMap)receiver;
                Map.Entry entry = (Map.Entry)argument;
                Intrinsics.checkNotNullParameter(entry, "it");
                StringBuilder builder = new StringBuilder();
                Object key = entry.getKey();
                // Selector 15 formats one entry as key=value, and it prints "(this Map)" for a key
                // or value that is the map itself, so the map's own string form does not recurse.
                // For example, key "a" with value 1 gives "a=1".
                builder = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return builder.append(value == map ? "(this Map)" : String.valueOf(value)).toString();
            case 16:
                ScrollOffsetState scrollState = (ScrollOffsetState)receiver;
                float delta = (Float)argument;
                Object offsetState = scrollState.offset;
                ProtoList offset = (ProtoList)offsetState;
                // Selector 16 applies a scroll delta and clamps the result to the range from 0 to
                // the maximum. With offset 90, max 100 and delta 25, the new offset 115 is too
                // large, so the delta becomes 10. With offset 5 and delta -8, the delta becomes
                // -5.
                float newOffset = offset.getFloatValue() + delta;
                Object maxOffset = scrollState.maxOffset;
                // Clamps the delta so the offset stays between 0 and the maximum
                if (newOffset > ((ProtoList)maxOffset).getFloatValue()) {
                    delta = ((ProtoList)maxOffset).getFloatValue() - offset.getFloatValue();
                } else if (newOffset < 0.0F) {
                    delta = -offset.getFloatValue();
                }

                ((ProtoList)offsetState).setFloatValue(offset.getFloatValue() + delta);
                // Returns the delta actually consumed, which can be smaller than the requested
                // delta, so the caller can tell how much scrolling was absorbed.
                return delta;
            default:
                // Every selector outside 0 to 16 treats the receiver as an event source type and
                // checks it against the CMS module.
                return TmxTicketsPagerView.matchesCmsHeaderModuleType((EventSourceType)receiver, (CMSModule)argument);
        }
    }
}
