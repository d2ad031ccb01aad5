/*
 * Like the other action, this bundles two unrelated callbacks behind one Function0 chosen by kind
 * and casts the shared Object fields in each branch. Kind 0 stores the container on a
 * TicketmasterRetailCommand. It then builds a purchase setup from the command's current
 * TicketmasterConfiguration and the event data, and adds a purchase fragment to the container.
 * Every other kind scrolls to an optional anchor, merges items from an ItemProvider with the items
 * now visible, and returns them together with the provider's has-more flag.
 */
package ticketmaster.actions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.navigation2.ColorResolver;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;

import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment;
import com.allevan.ticketmaster.commands.TicketmasterRetailCommand;
import com.allevan.ticketmaster.recipe.TicketmasterConfiguration;
import com.allevan.ticketmaster.recipe.TicketmasterEnvironment;
import com.dranotix.discoveryapi.enums.TMEnvironment;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.foundation.entity.TMAuthenticationParams;
import com.dranotix.purchase.TMPurchase;
import com.dranotix.purchase.TMPurchaseFragmentFactory;
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;


import scrolling.ScrollAnchor;
import scrolling.ScrollController;

import config.AppConfig;
import core.AppUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class TicketmasterRetailAction implements Function0 {
    public final int kind;
    /**
     * For kind 0, command, container and data are a TicketmasterRetailCommand, a ContainerFragment
     * and its command data. For any other kind they are a nullable ScrollAnchor, a
     * ScrollController and an ItemProvider.
     */
    public final Object command;
    public final Object container;
    public final Object data;

    /**
     * Here kind is the second argument, not the last as in TicketmasterAction.
     */
    public TicketmasterRetailAction(Object command, int kind, Object container, Object data) {
        this.kind = kind;
        this.command = command;
        this.container = container;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.data;
        Object obj2 = this.container;
        Object obj3 = this.command;
        // kind selects which of the bundled callbacks runs
        switch (i) {
            case 0:
                final TicketmasterRetailCommand ticketmasterRetailCommand = (TicketmasterRetailCommand) obj3;
                final ContainerFragment containerFragment = (ContainerFragment) obj2;
                TicketmasterRetailCommand.TicketmasterRetailCommandData ticketmasterRetailCommandData = (TicketmasterRetailCommand.TicketmasterRetailCommandData) obj;
                // The container is stored before the configuration check, so it is kept even when
                // nothing opens.
                ticketmasterRetailCommand.setContainerFragment(containerFragment);
                TicketmasterConfiguration ticketmasterConfiguration = ticketmasterRetailCommand.getPurchaseConfig().getState().getValue();
                // With no configuration loaded yet, no purchase screen is added and Unit is
                // returned.
                if (ticketmasterConfiguration == null) {
                    return Unit.INSTANCE;
                }
                TicketmasterEnvironment ticketmasterEnvironment = ticketmasterConfiguration.getEnvironment();
                // valueOf throws IllegalArgumentException if the string is not exactly the name of
                // a TMMarketDomain constant.
                TMMarketDomain valueOf = TMMarketDomain.valueOf(ticketmasterRetailCommandData.getMarketDomain());
                TMEnvironment tMEnvironment = ticketmasterEnvironment.toTMEnvironment();
                ColorScope colorScope = ColorPalettes.INSTANCE.getWidgetColors();
                AppConfig theme = AppUtils.INSTANCE.getApp();
                ArrayList scopes = colorScope.path("tickets");
                // The purchase colour is resolved from the app config and the widget palette's
                // "tickets" path, and the default palette's text highlight is also passed in.
                int widgetColor = ColorResolver.resolveColor(theme, scopes, ColorScope.Companion.defaultColors().getText().getHighlight());
                TMPurchase tMPurchase;
                try {
                    tMPurchase = new TMPurchase(ticketmasterConfiguration.getAndroidConsumerKey(), tMEnvironment, widgetColor, null);
                } catch (com.dranotix.purchase.exception.TmInvalidConfigurationException e) {
                    // Only a reserved URL scheme is refused, and none is passed here.
                    throw new IllegalStateException(e);
                }
                // Only the event id and market domain are set; all seven flags are false and every
                // later field is null.
                TMPurchaseWebsiteConfiguration tMPurchaseWebsiteConfiguration = new TMPurchaseWebsiteConfiguration(ticketmasterRetailCommandData.getEventId(), valueOf, false, false, false, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null);
                String str = ticketmasterConfiguration.getAppName();
                // The same consumer key feeds both TMPurchase and the authentication params;
                // region and environment are converted to their deployment forms.
                TMAuthenticationParams tMAuthenticationParams = new TMAuthenticationParams(ticketmasterConfiguration.getAndroidConsumerKey(), str, ticketmasterConfiguration.getRegion().toTMXDeploymentRegion(), ticketmasterEnvironment.toTMXDeploymentEnvironment());
                Bundle purchaseBundle = tMPurchase.getPurchaseBundle(tMPurchaseWebsiteConfiguration, tMAuthenticationParams);
                // The command itself is the factory's first argument; the rest are null.
                TMPurchaseFragmentFactory tMPurchaseFragmentFactory = new TMPurchaseFragmentFactory(ticketmasterRetailCommand, null, null, null, null, null, null, null);
                // Installed before instantiation so the child manager builds purchase fragments
                // through this factory, including ones it recreates itself.
                containerFragment.getChildFragmentManager().setFragmentFactory(tMPurchaseFragmentFactory);
                ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                Intrinsics.checkNotNullExpressionValue(systemClassLoader, "getSystemClassLoader(...)");
                Fragment instantiatePurchase = tMPurchaseFragmentFactory.instantiatePurchase(systemClassLoader);
                instantiatePurchase.setArguments(purchaseBundle);
                FragmentManager childFragmentManager = containerFragment.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                // Added into the container's frame layout; commit schedules the change rather than
                // running it at once.
                fragmentTransaction.add(containerFragment.getFrameLayoutId(), instantiatePurchase);
                fragmentTransaction.commit();
                return Unit.INSTANCE;
            default:
                ScrollAnchor scrollAnchor = (ScrollAnchor) obj3;
                ScrollController scrollController = (ScrollController) obj2;
                items.ItemProvider itemProvider = (items.ItemProvider) obj;
                // A null anchor skips the scroll. Otherwise the argument is the anchor offset
                // minus the current offset, for example 500 - 120 = scrollBy(380).
                if (scrollAnchor != null) {
                    scrollController.scrollBy(scrollController.offsetOf(scrollAnchor) - scrollController.scrollOffset);
                }
                // Collected at scrollOffset after any scroll above.
                List visible = visibleitems.VisibleItemsUtils.collect(scrollController, null, scrollController.scrollOffset, null);
                visibleitems.VisibleItem lastVisible = (visibleitems.VisibleItem) CollectionsKt.lastOrNull(visible);
                // Null when nothing is visible, and the provider is then queried with null.
                Integer num = lastVisible != null ? lastVisible.key : null;
                List<visibleitems.VisibleItem> providedItems = itemProvider.itemsFor(num);
                // With a key and a non-empty list, the first provided item moves to the end,
                // rebuilt with its own index and type but the last visible key. For example, [A,
                // B, C] with key 7 becomes [B, C, A'], where A' has A's index and type and key 7.
                if (num != null && !providedItems.isEmpty()) {
                    visibleitems.VisibleItem firstItem = (visibleitems.VisibleItem) CollectionsKt.first(providedItems);
                    List rest = CollectionsKt.drop(providedItems, 1);
                    int i2 = firstItem.index;
                    visibleitems.ItemType itemType = firstItem.type;
                    providedItems = CollectionsKt.plus(rest, Collections.singletonList(new visibleitems.VisibleItem(i2, itemType, num)));
                }
                // Provided items come before the visible ones in the result, and hasMore is taken
                // from the provider.
                return new visibleitems.VisibleItemsResult(CollectionsKt.plus(providedItems, visible), itemProvider.hasMore());
        }
    }
}
