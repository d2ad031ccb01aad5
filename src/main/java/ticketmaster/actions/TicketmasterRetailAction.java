package ticketmaster.actions;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.navigation2.ColorResolver;

import colorscopes.TicketmasterColorScopes;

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

import location.CollectionUtils;

import functions.Function0;

import intrinsics.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import flows.ConfigFlow;

import scrolling.ScrollAnchor;
import scrolling.ScrollController;

import themes.Theme;
import theming.ThemeAccess;

import core.Unit;

import collections.CollectionsUtils;

/**
 * One callback type for two actions. The meaning of command, container and data depends on kind.
 */
public final class TicketmasterRetailAction implements Function0 {
    public final int kind;
    public final Object command;
    public final Object container;
    public final Object data;

    public TicketmasterRetailAction(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.command = obj;
        this.container = obj2;
        this.data = obj3;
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
                // Stored before the configuration check, so the command keeps the container even
                // when nothing is shown.
                ticketmasterRetailCommand.containerFragment = containerFragment;
                TicketmasterConfiguration ticketmasterConfiguration = (TicketmasterConfiguration) ((ConfigFlow) ticketmasterRetailCommand.purchaseConfig.state).getValue();
                // With no configuration loaded yet, the purchase screen is silently skipped.
                if (ticketmasterConfiguration == null) {
                    return Unit.INSTANCE;
                }
                TicketmasterEnvironment ticketmasterEnvironment = ticketmasterConfiguration.environment;
                // Throws IllegalArgumentException if the market domain string is not an enum
                // constant name.
                TMMarketDomain valueOf = TMMarketDomain.valueOf(ticketmasterRetailCommandData.marketDomain);
                TMEnvironment tMEnvironment = ticketmasterEnvironment.toTMEnvironment();
                ColorScope colorScope = TicketmasterColorScopes.scope;
                Theme theme = ThemeAccess.currentTheme();
                ArrayList scopes = colorScope.childScopes("tickets");
                // Widget color comes from the "tickets" child scopes of the current theme, falling
                // back to the default palette color.
                int widgetColor = ColorResolver.resolveColor(theme, scopes, ColorScope.Defaults.instance().palette.fallbackColor);
                // Uses the same consumer key as the authentication parameters below; both must
                // come from this configuration.
                TMPurchase tMPurchase = new TMPurchase(ticketmasterConfiguration.androidConsumerKey, tMEnvironment, widgetColor, null, 8, null);
                TMPurchaseWebsiteConfiguration tMPurchaseWebsiteConfiguration = new TMPurchaseWebsiteConfiguration(ticketmasterRetailCommandData.eventId, valueOf, false, false, false, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, 1048572, null);
                String str = ticketmasterConfiguration.appName;
                TMAuthenticationParams tMAuthenticationParams = new TMAuthenticationParams(ticketmasterConfiguration.androidConsumerKey, str, ticketmasterConfiguration.region.toTMXDeploymentRegion(), ticketmasterEnvironment.toTMXDeploymentEnvironment());
                Bundle purchaseBundle = tMPurchase.getPurchaseBundle(tMPurchaseWebsiteConfiguration, tMAuthenticationParams);
                TMPurchaseFragmentFactory tMPurchaseFragmentFactory = new TMPurchaseFragmentFactory(ticketmasterRetailCommand, null, null, null, null, null, null, null, 254, null);
                // Set on the child manager before the purchase fragment is created and added.
                containerFragment.getChildFragmentManager().B = tMPurchaseFragmentFactory;
                ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                Intrinsics.checkNotNullExpressionValue(systemClassLoader, "getSystemClassLoader(...)");
                Fragment instantiatePurchase = tMPurchaseFragmentFactory.instantiatePurchase(systemClassLoader);
                // Arguments must be attached before the transaction adds the fragment.
                instantiatePurchase.setArguments(purchaseBundle);
                FragmentManager childFragmentManager = containerFragment.getChildFragmentManager();
                BackStackRecord fragmentTransaction = com.lansano.otpublishers.headless.Internal.Helper.e_2.a(childFragmentManager, childFragmentManager);
                // Placed into the container's own frame layout, with no tag.
                fragmentTransaction.doAddOp(containerFragment.frameLayoutId, instantiatePurchase, null, 1);
                fragmentTransaction.j();
                return Unit.INSTANCE;
            default:
                ScrollAnchor scrollAnchor = (ScrollAnchor) obj3;
                ScrollController scrollController = (ScrollController) obj2;
                items.ItemProvider itemProvider = (items.ItemProvider) obj;
                // Moves the anchor to the current offset. For example, an anchor at 500 with
                // offset 320 scrolls by 180.
                if (scrollAnchor != null) {
                    scrollController.scrollBy(scrollController.offsetOf(scrollAnchor) - scrollController.scrollOffset);
                }
                // Collected after the scroll, so the list reflects the adjusted position.
                List visible = visibleitems.VisibleItemsUtils.collect(scrollController, null, scrollController.scrollOffset, null);
                visibleitems.VisibleItem lastVisible = (visibleitems.VisibleItem) CollectionsUtils.lastOrNull(visible);
                // Key of the last visible item, or null when nothing is visible.
                Integer num = lastVisible != null ? lastVisible.key : null;
                List<visibleitems.VisibleItem> providedItems = itemProvider.itemsFor(num);
                // Rotates the first provided item to the end, re-keyed with the last visible key.
                // For example, [A, B, C] becomes [B, C, A'], where A' keeps A's index and type.
                if (num != null && !providedItems.isEmpty()) {
                    visibleitems.VisibleItem firstItem = (visibleitems.VisibleItem) CollectionsUtils.first(providedItems);
                    List rest = CollectionsUtils.drop(providedItems, 1);
                    int i2 = firstItem.index;
                    visibleitems.ItemType itemType = firstItem.type;
                    providedItems = CollectionsUtils.plus(rest, CollectionUtils.singletonList(new visibleitems.VisibleItem(i2, itemType, num)));
                }
                // Provided items come before the visible ones. The flag reports whether the
                // provider has more.
                return new visibleitems.VisibleItemsResult(CollectionsUtils.plus(providedItems, visible), itemProvider.hasMore());
        }
    }
}
