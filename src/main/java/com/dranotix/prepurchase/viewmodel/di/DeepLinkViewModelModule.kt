/*
 * Registers Koin definitions that assemble the deep-link view model and its collaborators, each
 * keyed by type plus an optional string qualifier. The listener and the JavaScript interface are
 * singletons, so every view model built here receives the same listener instance the JavaScript
 * interface was given. The menu delegate, its visibility mapper and the view model are factories,
 * rebuilt on each lookup. Dependencies are looked up only when a definition's lambda runs, so
 * registration order inside the module does not matter, but every requested type must be
 * resolvable at that moment. The discovery API singleton takes its key and market as injection
 * parameters.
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
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.DefinitionParameterException
import org.koin.ext.getFullName

/**
 * Passing false leaves createdAtStart off, so each singleton below is built lazily on its first
 * lookup; the opt-in is needed because indexPrimaryType is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
val deepLinkViewModelModule: org.koin.core.module.Module = org.koin.core.module.Module(false).also { module ->
    val rootScope = org.koin.core.qualifier.StringQualifier("_root_") // Koin's root scope qualifier

    // Listener shared between the JS bridge and the view model under the "DeepLinkModule" qualifier
    module.indexPrimaryType(
        org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition<TMDiscoveryListener>(
                rootScope,
                TMDiscoveryListener::class,
                org.koin.core.qualifier.StringQualifier("DeepLinkModule"),
                { _: org.koin.core.parameter.ParametersHolder ->
                    TMDiscoveryListenerImpl()
                },
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
    )

    // Singleton under the "DeeplinkJS" qualifier; qualifiers match by exact string, so note the
    // lowercase l here versus "DeepLinkModule" for the listener.
    module.indexPrimaryType(
        org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition<DiscoveryJsInterface>(
                rootScope,
                DiscoveryJsInterface::class,
                org.koin.core.qualifier.StringQualifier("DeeplinkJS"),
                { _: org.koin.core.parameter.ParametersHolder ->
                    val listener = get<TMDiscoveryListener>(TMDiscoveryListener::class, org.koin.core.qualifier.StringQualifier("DeepLinkModule"), null) as TMDiscoveryListener
                    // Resolved without a qualifier; mapperDI's factory yields a fresh mapper per
                    // lookup, but this singleton keeps the one it got on first creation.
                    val mapper = get<UALPageViewMapper>(UALPageViewMapper::class, null, null) as UALPageViewMapper
                    DiscoveryJsInterface(listener, mapper)
                },
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
    )

    // Factory with no qualifier: each lookup builds a new delegate, and because the visibility
    // mapper is also a factory, each delegate gets its own mapper.
    module.indexPrimaryType(
        org.koin.core.instance.FactoryInstanceFactory(
            org.koin.core.definition.BeanDefinition<MenuDelegate>(
                rootScope,
                MenuDelegate::class,
                null,
                { _: org.koin.core.parameter.ParametersHolder ->
                    MenuDelegateImpl(get<MenuVisibilityMapper>(MenuVisibilityMapper::class, null, null) as MenuVisibilityMapper)
                },
                org.koin.core.definition.Kind.Factory,
                emptyList()
            )
        )
    )

    module.indexPrimaryType(
        org.koin.core.instance.FactoryInstanceFactory(
            org.koin.core.definition.BeanDefinition<MenuVisibilityMapper>(
                rootScope,
                MenuVisibilityMapper::class,
                null,
                { _: org.koin.core.parameter.ParametersHolder ->
                    MenuVisibilityMapper()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList()
            )
        )
    )

    // Factory under the "DeeplinkViewModel" qualifier, so callers must request that qualifier, and
    // each request yields a new view model wired to the shared listener and JavaScript interface.
    module.indexPrimaryType(
        org.koin.core.instance.FactoryInstanceFactory(
            org.koin.core.definition.BeanDefinition<DeepLinkViewModel>(
                rootScope,
                DeepLinkViewModel::class,
                org.koin.core.qualifier.StringQualifier("DeeplinkViewModel"),
                { _: org.koin.core.parameter.ParametersHolder ->
                    val duration = get<TimeDuration>(TimeDuration::class, null, null) as TimeDuration
                    val pageViewMapper = get<UALPageViewMapper>(UALPageViewMapper::class, null, null) as UALPageViewMapper
                    val userActionMapper = get<UALUserActionMapper>(UALUserActionMapper::class, null, null) as UALUserActionMapper
                    val store = get<PrePurchaseDataStore>(PrePurchaseDataStore::class, null, null) as PrePurchaseDataStore
                    val delegate = get<MenuDelegate>(MenuDelegate::class, null, null) as MenuDelegate
                    // Same qualifier as the singleton definition above, so this is the identical
                    // listener instance the JavaScript interface holds.
                    val listener = get<TMDiscoveryListener>(TMDiscoveryListener::class, org.koin.core.qualifier.StringQualifier("DeepLinkModule"), null) as TMDiscoveryListener
                    val jsInterface = get<DiscoveryJsInterface>(DiscoveryJsInterface::class, org.koin.core.qualifier.StringQualifier("DeeplinkJS"), null) as DiscoveryJsInterface
                    val categoryImageMapper = get<CategoryImageMapper>(CategoryImageMapper::class, null, null) as CategoryImageMapper
                    // Arguments are positional and their order differs from the lookup order
                    // above, with the JavaScript interface before the delegate; keep this order
                    // aligned with the constructor.
                    DeepLinkViewModel(duration, pageViewMapper, userActionMapper, store, jsInterface, delegate, listener, categoryImageMapper)
                },
                org.koin.core.definition.Kind.Factory,
                emptyList()
            )
        )
    )

    // The API key and market domain are passed in as injection parameters
    module.indexPrimaryType(
        org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition<TMDiscoveryAPI>(
                rootScope,
                TMDiscoveryAPI::class,
                null,
                { parametersHolder: org.koin.core.parameter.ParametersHolder ->
                    val builder = TMDiscoveryAPI.Builder()
                    // Parameters are matched by type, not position; if no String was passed,
                    // creation fails with DefinitionParameterException naming kotlin.String. As
                    // this is a singleton, parameters are read only on the first lookup: a later
                    // call with a different key still returns the API built with the first one.
                    val apiKey: String = parametersHolder.getOrNull<String>(String::class) as String?
                        ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                    val builderWithKey = builder.apiKey(apiKey)
                    // Same type-matched lookup for the market; a missing TMMarketDomain fails the
                    // same way before build is reached.
                    val market: TMMarketDomain = parametersHolder.getOrNull<TMMarketDomain>(TMMarketDomain::class) as TMMarketDomain?
                        ?: throw DefinitionParameterException("No value found for type '" + TMMarketDomain::class.getFullName() + "'")
                    builderWithKey.market(market).build()
                },
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
    )
}
