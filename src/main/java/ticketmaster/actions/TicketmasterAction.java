/*
 * Packs one of two UI callbacks into a single Function0, chosen by kind. The four Object fields
 * are cast to different types in each branch, so the constructor arguments have to match the kind
 * that is passed. Kind 0 opens a pre-purchase screen for one attraction inside a ContainerFragment
 * and arranges for that screen to close its container. Every other kind records a setting-widget
 * tap and then shows the dialog under the widget's route link. Both branches return Unit.
 */
package ticketmaster.actions;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.DestroySafelyKt;

import com.allevan.leapmobile.lorroren.navigation.ContainerFragment;
import com.allevan.leapmobile.lorroren.widgets.initializer.SettingWidgetParameters;
import com.allevan.ticketmaster.commands.TicketmasterAttractionDetailCommand;
import com.allevan.ticketmaster.commands.TicketmasterAttractionDetailParams;
import com.allevan.ticketmaster.recipe.TicketmasterConfiguration;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.discoveryapi.enums.TMEnvironment;
import com.dranotix.discoveryapi.models.CountryEventCount;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.prepurchase.TMPrePurchase;
import com.dranotix.prepurchase.TMPrePurchaseFragmentFactory;
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration;

import app.serialization.ComponentSerializable;

import analytics.WidgetTapEventsKt;
import app.analytics.EventName;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import app.metrics.MetricsTracker;


import kotlin.Unit;

import app.navigation3.RouteController;

import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

public final class TicketmasterAction implements Function0 {
    public final int kind;
    /**
     * For kind 0, params, config, container and target hold detail params, a
     * TicketmasterConfiguration, a ContainerFragment and a detail command. For any other kind they
     * hold a MetricsTracker, SettingWidgetParameters, a String and a RouteController.
     */
    public final Object params;
    public final ComponentSerializable config;
    public final Object container;
    public final Object target;
    /**
     * Both branches use this: kind 0 gives it to the navigation listener, and the other branch
     * shows it through the route controller.
     */
    public final DialogFragment dialogFragment;

    public TicketmasterAction(Object params, ComponentSerializable componentSerializable, Object container, Object target, DialogFragment dialogFragment, int kind) {
        this.kind = kind;
        this.params = params;
        this.config = componentSerializable;
        this.container = container;
        this.target = target;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final Object invoke() {
        // Stays false and fills both boolean flags of the website configuration below.
        boolean z = false;
        int i = this.kind;
        DialogFragment dialogFragment = this.dialogFragment;
        // kind selects which of the bundled callbacks runs
        switch (i) {
            case 0:
                TicketmasterAttractionDetailParams ticketmasterAttractionDetailParams = (TicketmasterAttractionDetailParams) this.params;
                TicketmasterConfiguration ticketmasterConfiguration = (TicketmasterConfiguration) this.config;
                final ContainerFragment containerFragment = (ContainerFragment) this.container;
                final TicketmasterAttractionDetailCommand ticketmasterAttractionDetailCommand = (TicketmasterAttractionDetailCommand) this.target;
                String str = ticketmasterAttractionDetailParams.getAttractionId();
                // Only the attraction id and an empty CountryEventCount are filled in; every other
                // field is null.
                DiscoveryAttraction discoveryAttraction = new DiscoveryAttraction(str, null, null, null, null, null, null, null, null, null, null, null, null, null, new CountryEventCount(), null);
                TMMarketDomain tMMarketDomain = ticketmasterConfiguration.getRegion().toTMMarketDomain();
                // The market domain comes from the configured region, not from the params.
                TMPrePurchaseWebsiteConfiguration tMPrePurchaseWebsiteConfiguration = new TMPrePurchaseWebsiteConfiguration(discoveryAttraction, tMMarketDomain, z, null, null, null, z);
                String str2 = ticketmasterConfiguration.getAndroidConsumerKey();
                // The environment is always Production here, whatever environment the
                // configuration holds.
                TMPrePurchase tMPrePurchase = new TMPrePurchase(TMEnvironment.Production, false, true, null, null, str2);
                // Closing the pre-purchase screen closes its container.
                Function0<Unit> fragmentDispatcher = () -> {
                    DestroySafelyKt.destroySafely(containerFragment);
                    return Unit.INSTANCE;
                };
                // An inner instance tied to the command, holding the dialog and the callback that
                // tears down the container.
                final TicketmasterAttractionDetailCommand.PrePurchaseNavigationListener prePurchaseNavigationListener = ticketmasterAttractionDetailCommand.new PrePurchaseNavigationListener(dialogFragment, fragmentDispatcher);
                final TMPrePurchaseFragmentFactory tMPrePurchaseFragmentFactory = new TMPrePurchaseFragmentFactory(prePurchaseNavigationListener, null, null, null);
                // The factory is installed on the child manager so that fragments the manager
                // creates itself, such as on restore, are built through it as well.
                containerFragment.getChildFragmentManager().setFragmentFactory(tMPrePurchaseFragmentFactory);
                ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                Intrinsics.checkNotNullExpressionValue(systemClassLoader, "getSystemClassLoader(...)");
                Fragment instantiatePrePurchase = tMPrePurchaseFragmentFactory.instantiatePrePurchase(systemClassLoader);
                // Arguments are attached before the fragment is added, while it is still detached.
                instantiatePrePurchase.setArguments(tMPrePurchase.getPrePurchaseBundle(tMPrePurchaseWebsiteConfiguration));
                FragmentManager childFragmentManager = containerFragment.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                // The fragment goes into the container's own frame layout; commit schedules the
                // change rather than running it at once.
                fragmentTransaction.add(containerFragment.getFrameLayoutId(), instantiatePrePurchase);
                fragmentTransaction.commit();
                return Unit.INSTANCE;
            default:
                // Default branch: the same fields, cast to the setting-widget types.
                MetricsTracker metricsTracker = (MetricsTracker) this.params;
                SettingWidgetParameters settingWidgetParameters = (SettingWidgetParameters) this.config;
                String str3 = (String) this.container;
                RouteController routeController = (RouteController) this.target;
                EventName eventName = WidgetTapEventsKt.widgetTapEvent(EventName.Companion);
                // Event parameters carry the widget's title and the string passed in as container
                // (this build's setting widget has a title where this code read a content label).
                LinkedHashMap analytics = WidgetAnalyticsParams.buildAnalytics("setting_widget", settingWidgetParameters.getTitle().getLabel(), str3, null);
                // The tap is recorded before navigation, so it is still tracked if showFragment
                // throws.
                metricsTracker.track(new WidgetEventAnalytics(eventName, analytics));
                String str5 = settingWidgetParameters.getOnTap().getRouteLink();
                // The dialog is shown under the setting's route link (its id in this build).
                routeController.showFragment(dialogFragment, str5);
                return Unit.INSTANCE;
        }
    }
}
