/*
 * Holds the SDK's private Koin application with all the modules it needs, created when the object
 * is first accessed. Components implementing PrePurchaseSdkComponent resolve their dependencies
 * from it, and BaseFragment supplies its Android context later through setContext.
 */
package com.dranotix.prepurchase

import com.dranotix.cookie.datasource.di.cookieUseCaseModule
import com.dranotix.cookie.di.cookieDataModule
import com.dranotix.discoveryapi.di.prismicModule
import com.dranotix.domain.di.domainModule
import com.dranotix.prepurchase.util.utilDI
import com.dranotix.prepurchase.viewmodel.di.deepLinkViewModelModule
import com.dranotix.prepurchase.viewmodel.di.discoveryModule
import com.dranotix.prepurchase.viewmodel.di.glideModule
import com.dranotix.prepurchase.viewmodel.di.mapperDI
import com.dranotix.prepurchase.viewmodel.di.prePurchaseDataStoreModule
import com.dranotix.prepurchase.viewmodel.di.prePurchaseViewModelModule
import com.dranotix.prepurchase.viewmodel.di.prismicUseCaseModule
import com.dranotix.prepurchase.viewmodel.di.scopeModule
import com.dranotix.prepurchase.viewmodel.di.tmAuthenticationModule
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

internal object PrePurchaseDI {
    /**
     * This is an isolated koinApplication rather than the global Koin start, so these definitions
     * live apart from any host app's container. As a var it can be replaced, and getKoin reads it
     * on every call.
     */
    var koinApplication: KoinApplication = koinApplication {
        modules(
            mutableListOf(
                mapperDI,
                glideModule,
                prePurchaseDataStoreModule,
                scopeModule,
                prismicUseCaseModule,
                prismicModule,
                discoveryModule,
                prePurchaseViewModelModule,
                cookieUseCaseModule,
                cookieDataModule,
                domainModule,
                deepLinkViewModelModule,
                utilDI,
                tmAuthenticationModule
            )
        )
    }
}
