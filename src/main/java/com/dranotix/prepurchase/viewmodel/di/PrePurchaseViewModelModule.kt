/*
 * Builds the Koin graph for the pre-purchase view model. One discovery listener singleton is
 * created and shared by the JS interface singleton and by every view model built here. Mappers,
 * the menu delegate and the view model are factories, so each lookup gets a new object. The
 * remaining inputs come from other modules loaded into the same Koin container. The discovery API
 * singleton needs its key and market passed as parameters on its first lookup.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.mapper.UALUserActionMapper
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryListenerImpl
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.util.TimeDuration
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

val prePurchaseViewModelModule = module {
    // Created once per container, so the JS interface and every view model receive this same
    // object and share any state it holds.
    single<TMDiscoveryListener>(named("PrePurchaseListener")) { TMDiscoveryListenerImpl() }
    single<DiscoveryJsInterface>(named("PurchaseJS")) {
        // The qualifier must match the one on the listener binding exactly, because this module
        // declares no unqualified listener.
        val listener: TMDiscoveryListener = get(named("PrePurchaseListener"))
        val pageViewMapper: UALPageViewMapper = get()
        DiscoveryJsInterface(listener, pageViewMapper)
    }
    // A new delegate is built on each request, each with its own mapper from the factory below;
    // Koin resolves lazily, so the order of declarations does not matter.
    factory<MenuDelegate> { MenuDelegateImpl(get<MenuVisibilityMapper>()) }
    factory { MenuVisibilityMapper() }
    factory { CategoryImageMapper() }
    // A new view model per lookup, but the listener and JS interface it receives are the shared
    // singletons.
    factory(named("PrepurchaseVM")) {
        val timeDuration: TimeDuration = get()
        val pageViewMapper: UALPageViewMapper = get()
        val userActionMapper: UALUserActionMapper = get()
        val prePurchaseDataStore: PrePurchaseDataStore = get()
        val menuDelegate: MenuDelegate = get()
        val listener: TMDiscoveryListener = get(named("PrePurchaseListener"))
        val discoveryJs: DiscoveryJsInterface = get(named("PurchaseJS"))
        val categoryImageMapper: CategoryImageMapper = get()
        // The constructor order differs from the resolution order above: discoveryJs comes before
        // menuDelegate and listener.
        PrePurchaseViewModel(
            timeDuration,
            pageViewMapper,
            userActionMapper,
            prePurchaseDataStore,
            discoveryJs,
            menuDelegate,
            listener,
            categoryImageMapper
        )
    }
    // API key and market are supplied as injection parameters
    single<TMDiscoveryAPI> { parameters ->
        TMDiscoveryAPI.Builder()
            .apiKey(parameters.get<String>())
            .market(parameters.get<TMMarketDomain>())
            .build()
    }
}
