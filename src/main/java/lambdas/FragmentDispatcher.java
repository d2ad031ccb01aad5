/*
 * Bundles eighteen numbered actions plus a default into one kotlin.jvm.functions.Function0,
 * choosing the action by caseId each time invoke runs. target is the one object every action works
 * on, and each case casts it to its own expected type, so pairing a caseId with the wrong kind of
 * target throws ClassCastException. Most cases hand target to a static helper and return whatever
 * it returns, while cases 1, 10 and 12 act directly and return kotlin.Unit. Any caseId outside 0
 * through 17, negative values included, reaches the default branch.
 */
package lambdas;

import api.OtaApi;

import app.ui.ThrowableUtils;

import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter;
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingFragment;
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment;
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.r2_2;
import com.dranotix.discoveryapi.TMDiscoveryAPI;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment$setupWebView$2;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.common.ErrorFragment;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsPresenter;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUIKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;
import com.dranotix.tickets.newarchitecture.promomodules.ui.PromoModulesWebViewActivity;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;

import actions.GeneratedSerializer;
import actions.PluginGeneratedSerialDescriptor;
import actions.v1_2;

import app.lifecycle.g_2;
import app.lifecycle.q_2;


import kotlinx.serialization.KSerializer;

import androidx.compose.runtime.MutableState;

import container.registry.ServiceRegistry;


public final class FragmentDispatcher implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction, so a given instance runs the same branch on every invoke.
     */
    public final int caseId;
    /**
     * Stored as Object; its real type must match what the branch for caseId casts it to.
     */
    public final Object target;

    /**
     * Takes the target first and the case number second.
     */
    public FragmentDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0: {
                return TicketPreviewUIKt.b((TicketPreviewNavigation) obj);
            }
            case 1: {
                ContainerFragment containerFragment = (ContainerFragment) obj;
                // Any result of resetContainer is discarded, and this case returns Unit instead.
                ThrowableUtils.resetContainer(containerFragment);
                final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            case 2: {
                PromoModulesWebViewActivity promoModulesWebViewActivity = (PromoModulesWebViewActivity) obj;
                return PromoModulesWebViewActivity.r(promoModulesWebViewActivity);
            }
            case 3: {
                // Case 3 falls back to v1_2.a both when the descriptor has no generated serializer
                // and when childSerializers returns null. Only a non-null childSerializers result
                // is passed through.
                GeneratedSerializer generatedSerializer = ((PluginGeneratedSerialDescriptor) obj).b;
                KSerializer[] serializers;
                if (generatedSerializer != null) {
                    serializers = generatedSerializer.childSerializers();
                    if (serializers != null) {
                        return serializers;
                    }
                }
                serializers = v1_2.a;
                return serializers;
            }
            case 4: {
                TMDiscoveryAPI tmDiscoveryAPI = (TMDiscoveryAPI) obj;
                return TMDiscoveryAPI.a(tmDiscoveryAPI);
            }
            case 5: {
                g_2 activity = (g_2) obj;
                // Builds a new q_2 around a new r2_2 on each invoke; nothing is cached between
                // calls.
                return new q_2(new r2_2(activity, 2));
            }
            case 6: {
                final CheckoutFragment checkoutFragment = (CheckoutFragment) obj;
                return CheckoutFragment$setupWebView$2.a(checkoutFragment);
            }
            case 7: {
                return TicketDetailsContentKt.m((MutableState) obj);
            }
            case 8: {
                PurchaseViewModel purchaseViewModel = (PurchaseViewModel) obj;
                return PurchaseViewModel.G(purchaseViewModel);
            }
            case 9: {
                return OrdersScreenKt.q((OrdersViewModel) obj);
            }
            case 10: {
                final TicketmasterIgniteFragment fragment = (TicketmasterIgniteFragment) obj;

                // The two fragment calls run in this order, hiding first and then launching login,
                // before Unit is returned.
                fragment.hideEventsFragment();
                fragment.launchLogin();

                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                // Throws NullPointerException if the adapter's activity field is null.
                return ((TimelineAdapter) obj).activity.getLayoutInflater();
            }
            case 12: {
                ((ProjectSwitchingFragment) obj).requireActivity().getOnBackPressedDispatcher().c();
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                ErrorFragment errorFragment = (ErrorFragment) obj;
                return ErrorFragment.A(errorFragment);
            }
            case 14: {
                TmxSingleTicketView tmxSingleTicketView = (TmxSingleTicketView) obj;
                return TmxSingleTicketView.L(tmxSingleTicketView);
            }
            case 15: {
                TmxTicketAccessPagerView tmxTicketAccessPagerView = (TmxTicketAccessPagerView) obj;
                return TmxTicketAccessPagerView.G(tmxTicketAccessPagerView);
            }
            case 16: {
                TmxTicketsPagerView tmxTicketsPagerView = (TmxTicketsPagerView) obj;
                return TmxTicketsPagerView.c0(tmxTicketsPagerView);
            }
            case 17: {
                ServiceRegistry serviceRegistry = (ServiceRegistry) obj;
                // The registry's client field must be set before this case runs, or a
                // NullPointerException follows.
                return serviceRegistry.client.create(OtaApi.class);
            }
            default: {
                return TmxTicketDetailsPresenter.a((TmxTicketDetailsPresenter) obj);
            }
        }
    }
}
