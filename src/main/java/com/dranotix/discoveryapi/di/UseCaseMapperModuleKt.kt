package com.dranotix.discoveryapi.di

import ah0.QualifierDefaults
import c0.ModuleRegistrar
import org.koin.core.scope.Scope
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryAPIResponseMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryDateRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPromoterMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.UpcomingEventCountMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mfx.mapper.MFXVenueInfoMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import ug0.FactoryProvider
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder

// Registers every mapper as a factory definition in the root scope.
val useCaseMapperModule: Module = Module(0).apply {
    // Every definition uses the root scope qualifier and a null qualifier. Every resolve call
    // passes null to match. A qualifier added to one definition has to be passed by each resolve
    // call that targets that type.
    val rootQualifier = QualifierDefaults.rootScopeQualifier
    // The empty list at the end binds no secondary types, so each mapper can be resolved only by
    // its own class, never by a supertype. All four dependencies are registered in this module. A
    // type that is resolved but never registered fails only when this factory first runs, not when
    // the module is built.
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                AttractionMapper::class,
                null,
                { scope: Scope, _: ParametersHolder ->
                    AttractionMapper(
                        scope.resolve(DiscoveryClassificationMapper::class, null, null),
                        scope.resolve(DiscoveryImageMetadataMapper::class, null, null),
                        scope.resolve(LegacyIdMapper::class, null, null),
                        scope.resolve(UpcomingEventCountMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // No definition here reads its ParametersHolder, so parameters supplied at resolve time are
    // ignored.
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                MFXVenueInfoMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> MFXVenueInfoMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                DiscoveryClassificationItemMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> DiscoveryClassificationItemMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // DiscoveryClassificationMapper is itself a dependency of AttractionMapper and EventMapper, so
    // each of those builds its own item mapper through this factory.
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                DiscoveryClassificationMapper::class,
                null,
                { scope: Scope, _: ParametersHolder ->
                    DiscoveryClassificationMapper(
                        scope.resolve(DiscoveryClassificationItemMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                DiscoveryDateRangeMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> DiscoveryDateRangeMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                DiscoveryImageMetadataMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> DiscoveryImageMetadataMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                DiscoveryPriceRangeMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> DiscoveryPriceRangeMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                DiscoveryPromoterMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> DiscoveryPromoterMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                LegacyIdMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> LegacyIdMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                UpcomingEventCountMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> UpcomingEventCountMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Every definition here is Factory kind, so each resolve builds a new instance. One
    // EventMapper therefore holds three separate LegacyIdMapper instances and three
    // DiscoveryImageMetadataMapper instances: its own, one inside AttractionMapper and one inside
    // VenueMapper.
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                EventMapper::class,
                null,
                { scope: Scope, _: ParametersHolder ->
                    EventMapper(
                        scope.resolve(AttractionMapper::class, null, null),
                        scope.resolve(VenueMapper::class, null, null),
                        scope.resolve(DiscoveryImageMetadataMapper::class, null, null),
                        scope.resolve(DiscoveryClassificationMapper::class, null, null),
                        scope.resolve(DiscoveryDateRangeMapper::class, null, null),
                        scope.resolve(DiscoveryPriceRangeMapper::class, null, null),
                        scope.resolve(DiscoveryPromoterMapper::class, null, null),
                        scope.resolve(LegacyIdMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // VenueMapper is registered after EventMapper, which resolves it. That works because the
    // lambdas run only when a mapper is resolved, not when it is registered, so registration order
    // within the module does not matter.
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                VenueMapper::class,
                null,
                { scope: Scope, _: ParametersHolder ->
                    VenueMapper(
                        scope.resolve(DiscoveryImageMetadataMapper::class, null, null),
                        scope.resolve(LegacyIdMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                DiscoveryIDConversionQueryMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> DiscoveryIDConversionQueryMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // This pulls in the whole EventMapper graph, so each DiscoveryAPIResponseMapper builds four
    // LegacyIdMapper instances: one directly and three through EventMapper.
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                DiscoveryAPIResponseMapper::class,
                null,
                { scope: Scope, _: ParametersHolder ->
                    DiscoveryAPIResponseMapper(
                        scope.resolve(LegacyIdMapper::class, null, null),
                        scope.resolve(EventMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                AttractionSearchQueryMapper::class,
                null,
                { _: Scope, _: ParametersHolder -> AttractionSearchQueryMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Each EventListMapper gets its own EventMapper graph, which is not shared with
    // DiscoveryAPIResponseMapper.
    addInstanceFactory(
        FactoryProvider(
            BeanDefinition(
                rootQualifier,
                EventListMapper::class,
                null,
                { scope: Scope, _: ParametersHolder ->
                    EventListMapper(
                        scope.resolve(EventMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Unlike the entries above, this one is registered through ModuleRegistrar.registerFactory,
    // which receives this module as its last argument. The definition itself is built the same
    // way.
    ModuleRegistrar.registerFactory(
        BeanDefinition(
            rootQualifier,
            AttractionDetailsQueryMapper::class,
            null,
            { _: Scope, _: ParametersHolder -> AttractionDetailsQueryMapper() },
            Kind.Factory,
            emptyList(),
        ),
        this,
    )
}
