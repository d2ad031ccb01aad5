/*
 * Builds one Koin application holding all the purchase dependency modules and keeps it in a
 * singleton object. Because it is made with koinApplication rather than startKoin, it is not
 * registered as the global Koin instance. Classes reach it through MarketPlaceSdkComponent, whose
 * getKoin returns this application's container.
 */
package com.dranotix.purchase.internal

import com.dranotix.purchase.internal.data.cookie.di.cookieDataModule
import com.dranotix.purchase.internal.data.discovery.di.discoveryModule
import com.dranotix.purchase.internal.data.domain.di.domainModule
import com.dranotix.purchase.internal.data.event.di.eventDataModules
import com.dranotix.purchase.internal.ui.checkout.di.checkoutJavaScriptInterfaceModule
import com.dranotix.purchase.internal.ui.checkout.di.checkoutMapperModule
import com.dranotix.purchase.internal.ui.checkout.di.checkoutViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.purchaseViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.ticketListenerModule
import com.dranotix.purchase.internal.ui.ticket.di.tmAuthenticationModule
import com.dranotix.purchase.internal.ui.webview.di.webViewModule
import com.dranotix.purchase.internal.usecase.di.scopeModule
import com.dranotix.purchase.internal.usecase.di.useCaseModule
import com.dranotix.purchase.internal.usecase.ticket.di.ticketUseCaseModule
import com.dranotix.purchase.internal.util.utilDI
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

internal object MarketPlaceDI {
    /**
     * Built on first access to the object. Because it is a var it can be replaced, and getKoin
     * reads it on each call, so later lookups use the new instance.
     */
    var koinApplication: KoinApplication = koinApplication {
        // Koin resolves most definitions when they are requested, not when they are declared. A
        // module here can therefore depend on a definition from a module listed after it.
        modules(
            listOf(
                domainModule,
                ticketUseCaseModule,
                purchaseViewModelModule,
                ticketListenerModule,
                discoveryModule,
                eventDataModules,
                useCaseModule,
                scopeModule,
                cookieDataModule,
                checkoutViewModelModule,
                checkoutJavaScriptInterfaceModule,
                utilDI,
                webViewModule,
                checkoutMapperModule,
                tmAuthenticationModule
            )
        )
    }
}
