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
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper

/**
 * Resolving the view model also needs TimeDuration, CategoryImageMapper, the mappers from mapperDI
 * and the store from prePurchaseDataStoreModule to be loaded alongside this module.
 */
val deepLinkViewModelModule: wg0.a_2 = wg0.a_2(0).also { module ->
    val rootScope = ah0.c_2.e

    // Listener shared between the JS bridge and the view model under the "DeepLinkModule" qualifier
    module.a(
        ug0.f_2(
            sg0.a_2<TMDiscoveryListener>(
                rootScope,
                TMDiscoveryListener::class,
                zg0.b_2("DeepLinkModule"),
                { _: ch0.b_2, _: yg0.a_2 ->
                    TMDiscoveryListenerImpl()
                },
                sg0.c_2.Singleton,
                emptyList()
            )
        )
    )

    // The JS bridge must look up the listener with exactly the "DeepLinkModule" qualifier,
    // matching case included. Its own qualifier is "DeeplinkJS", with a lower-case l.
    module.a(
        ug0.f_2(
            sg0.a_2<DiscoveryJsInterface>(
                rootScope,
                DiscoveryJsInterface::class,
                zg0.b_2("DeeplinkJS"),
                { scope: ch0.b_2, _: yg0.a_2 ->
                    val listener = scope.a(TMDiscoveryListener::class, zg0.b_2("DeepLinkModule"), null) as TMDiscoveryListener
                    val mapper = scope.a(UALPageViewMapper::class, null, null) as UALPageViewMapper
                    DiscoveryJsInterface(listener, mapper)
                },
                sg0.c_2.Singleton,
                emptyList()
            )
        )
    )

    // The lambda runs only when MenuDelegate is resolved, so MenuVisibilityMapper being declared
    // further down is fine.
    module.a(
        ug0.a_2(
            sg0.a_2<MenuDelegate>(
                rootScope,
                MenuDelegate::class,
                null,
                { scope: ch0.b_2, _: yg0.a_2 ->
                    MenuDelegateImpl(scope.a(MenuVisibilityMapper::class, null, null) as MenuVisibilityMapper)
                },
                sg0.c_2.Factory,
                emptyList()
            )
        )
    )

    module.a(
        ug0.a_2(
            sg0.a_2<MenuVisibilityMapper>(
                rootScope,
                MenuVisibilityMapper::class,
                null,
                { _: ch0.b_2, _: yg0.a_2 ->
                    MenuVisibilityMapper()
                },
                sg0.c_2.Factory,
                emptyList()
            )
        )
    )

    // Callers must ask for the "DeeplinkViewModel" qualifier. A new view model is built on each
    // call of this Factory lambda.
    module.a(
        ug0.a_2(
            sg0.a_2<DeepLinkViewModel>(
                rootScope,
                DeepLinkViewModel::class,
                zg0.b_2("DeeplinkViewModel"),
                { scope: ch0.b_2, _: yg0.a_2 ->
                    val duration = scope.a(TimeDuration::class, null, null) as TimeDuration
                    val pageViewMapper = scope.a(UALPageViewMapper::class, null, null) as UALPageViewMapper
                    val userActionMapper = scope.a(UALUserActionMapper::class, null, null) as UALUserActionMapper
                    val store = scope.a(PrePurchaseDataStore::class, null, null) as PrePurchaseDataStore
                    val delegate = scope.a(MenuDelegate::class, null, null) as MenuDelegate
                    // Both qualified lookups must use the same strings as the definitions above.
                    // Otherwise the view model and the JS bridge would not receive the listener
                    // set up for them.
                    val listener = scope.a(TMDiscoveryListener::class, zg0.b_2("DeepLinkModule"), null) as TMDiscoveryListener
                    val jsInterface = scope.a(DiscoveryJsInterface::class, zg0.b_2("DeeplinkJS"), null) as DiscoveryJsInterface
                    val categoryImageMapper = scope.a(CategoryImageMapper::class, null, null) as CategoryImageMapper
                    // The argument order differs from the lookups: jsInterface comes before
                    // delegate. Keep the positions matched to the DeepLinkViewModel parameters.
                    DeepLinkViewModel(duration, pageViewMapper, userActionMapper, store, jsInterface, delegate, listener, categoryImageMapper)
                },
                sg0.c_2.Factory,
                emptyList()
            )
        )
    )

    // The API key and market domain are passed in as injection parameters
    module.a(
        ug0.f_2(
            sg0.a_2<TMDiscoveryAPI>(
                rootScope,
                TMDiscoveryAPI::class,
                null,
                { _: ch0.b_2, parametersHolder: yg0.a_2 ->
                    val builder = TMDiscoveryAPI.Builder()
                    // Parameters are fetched by type, so the key and the market must be of
                    // distinct types. A missing one throws with the type's name in the message.
                    val apiKey: String = parametersHolder.b(String::class) as String?
                        ?: throw tg0.c_2("No value found for type '" + eh0.a_2.a(String::class) + "'")
                    val builderWithKey = builder.apiKey(apiKey)
                    val market: TMMarketDomain = parametersHolder.b(TMMarketDomain::class) as TMMarketDomain?
                        ?: throw tg0.c_2("No value found for type '" + eh0.a_2.a(TMMarketDomain::class) + "'")
                    // The key is applied before the market, and build() runs only after both have
                    // been read.
                    builderWithKey.market(market).build()
                },
                sg0.c_2.Singleton,
                emptyList()
            )
        )
    )
}
