package com.dranotix.purchase.internal

import com.dranotix.purchase.internal.data.cookie.di.getCookieDataModule
import com.dranotix.purchase.internal.data.discovery.di.getDiscoveryModule
import com.dranotix.purchase.internal.data.domain.di.getDomainModule
import com.dranotix.purchase.internal.data.event.di.getEventDataModules
import com.dranotix.purchase.internal.ui.checkout.di.getCheckoutJavaScriptInterfaceModule
import com.dranotix.purchase.internal.ui.checkout.di.getCheckoutMapperModule
import com.dranotix.purchase.internal.ui.checkout.di.getCheckoutViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.getPurchaseViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.getTicketListenerModule
import com.dranotix.purchase.internal.ui.ticket.di.getTmAuthenticationModule
import com.dranotix.purchase.internal.ui.webview.di.getWebViewModule
import com.dranotix.purchase.internal.usecase.di.getScopeModule
import com.dranotix.purchase.internal.usecase.di.getUseCaseModule
import com.dranotix.purchase.internal.usecase.ticket.di.getTicketUseCaseModule
import com.dranotix.purchase.internal.util.getUtilDI
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Holds the SDK's own Koin application, which koinApplication keeps apart from global Koin, so
 * host app definitions cannot clash with these.
 */
internal object MarketPlaceDI {
    /**
     * Built when this object is first accessed. Components read it on every getKoin call, so a
     * replacement takes effect for later lookups.
     */
    var koinApplication: KoinApplication = koinApplication {
        // Every module the SDK resolves from must be listed here. A missing definition fails only
        // when it is first requested.
        modules(
            listOf(
                getDomainModule(),
                getTicketUseCaseModule(),
                getPurchaseViewModelModule(),
                getTicketListenerModule(),
                getDiscoveryModule(),
                getEventDataModules(),
                getUseCaseModule(),
                getScopeModule(),
                getCookieDataModule(),
                getCheckoutViewModelModule(),
                getCheckoutJavaScriptInterfaceModule(),
                getUtilDI(),
                getWebViewModule(),
                getCheckoutMapperModule(),
                getTmAuthenticationModule()
            )
        )
    }
}
