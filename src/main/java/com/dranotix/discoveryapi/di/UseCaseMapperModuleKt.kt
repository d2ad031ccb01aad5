/*
 * Builds a Koin module by hand that registers each mapper as a factory in the root scope, so every
 * lookup builds a fresh mapper together with a fresh copy of all the mappers it depends on. Each
 * entry wraps a BeanDefinition in a FactoryInstanceFactory and indexes it under the mapper's own
 * class. The definition has no qualifier and no secondary types, and its lambda pulls dependencies
 * from the scope that asked for it. The opt-in is needed because these calls use Koin's internal
 * API rather than the usual DSL.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.discoveryapi.di

import org.koin.core.qualifier.StringQualifier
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
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder

// Registers every mapper as a factory definition in the root scope.
val useCaseMapperModule: Module = Module().apply {
    // Each definition is indexed with this scope qualifier, so it must match the root scope's
    // qualifier for lookups made from the root scope to find these mappers.
    val rootQualifier = StringQualifier("_root_") // Koin's root scope qualifier
    // The four dependencies are resolved only when the lambda runs, not when it is registered.
    // That is why it is fine that DiscoveryClassificationMapper and the others are registered
    // further down.
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                AttractionMapper::class,
                null,
                { _: ParametersHolder -> val scope: Scope = this
                    // Each get passes a null qualifier and null parameters, so it resolves the
                    // single unqualified definition of that class. If a class has no definition,
                    // resolution fails at this point and not at startup. This builds six objects:
                    // this mapper, the classification mapper with its item mapper, and one each of
                    // the image metadata, legacy id and upcoming event count mappers.
                    AttractionMapper(
                        scope.get(DiscoveryClassificationMapper::class, null, null),
                        scope.get(DiscoveryImageMetadataMapper::class, null, null),
                        scope.get(LegacyIdMapper::class, null, null),
                        scope.get(UpcomingEventCountMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Mappers with no-argument constructors have no dependencies, so each lookup creates exactly
    // one object.
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                MFXVenueInfoMapper::class,
                null,
                { _: ParametersHolder -> MFXVenueInfoMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                DiscoveryClassificationItemMapper::class,
                null,
                { _: ParametersHolder -> DiscoveryClassificationItemMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Depends only on DiscoveryClassificationItemMapper, so each lookup creates two objects.
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                DiscoveryClassificationMapper::class,
                null,
                { _: ParametersHolder -> val scope: Scope = this
                    DiscoveryClassificationMapper(
                        scope.get(DiscoveryClassificationItemMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                DiscoveryDateRangeMapper::class,
                null,
                { _: ParametersHolder -> DiscoveryDateRangeMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                DiscoveryImageMetadataMapper::class,
                null,
                { _: ParametersHolder -> DiscoveryImageMetadataMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                DiscoveryPriceRangeMapper::class,
                null,
                { _: ParametersHolder -> DiscoveryPriceRangeMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                DiscoveryPromoterMapper::class,
                null,
                { _: ParametersHolder -> DiscoveryPromoterMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Many definitions below ask for this mapper, and because it is a factory each of those
    // requests gets its own separate instance.
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                LegacyIdMapper::class,
                null,
                { _: ParametersHolder -> LegacyIdMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                UpcomingEventCountMapper::class,
                null,
                { _: ParametersHolder -> UpcomingEventCountMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // The widest graph in the module, with eight dependencies, several of which are graphs
    // themselves.
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                EventMapper::class,
                null,
                { _: ParametersHolder -> val scope: Scope = this
                    // Because every definition is a factory, one EventMapper lookup builds 17
                    // objects: 1 for itself, 6 for the AttractionMapper subtree, 3 for the
                    // VenueMapper subtree, 2 for the classification subtree, and 1 each for image
                    // metadata, date range, price range, promoter and legacy id. The image
                    // metadata and legacy id mappers it holds directly are separate instances from
                    // the ones inside the attraction and venue subtrees.
                    EventMapper(
                        scope.get(AttractionMapper::class, null, null),
                        scope.get(VenueMapper::class, null, null),
                        scope.get(DiscoveryImageMetadataMapper::class, null, null),
                        scope.get(DiscoveryClassificationMapper::class, null, null),
                        scope.get(DiscoveryDateRangeMapper::class, null, null),
                        scope.get(DiscoveryPriceRangeMapper::class, null, null),
                        scope.get(DiscoveryPromoterMapper::class, null, null),
                        scope.get(LegacyIdMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                VenueMapper::class,
                null,
                { _: ParametersHolder -> val scope: Scope = this
                    // Builds three objects per lookup: this mapper, an image metadata mapper and a
                    // legacy id mapper.
                    VenueMapper(
                        scope.get(DiscoveryImageMetadataMapper::class, null, null),
                        scope.get(LegacyIdMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                DiscoveryIDConversionQueryMapper::class,
                null,
                { _: ParametersHolder -> DiscoveryIDConversionQueryMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Sits on top of the event graph, so each lookup rebuilds every mapper below EventMapper.
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                DiscoveryAPIResponseMapper::class,
                null,
                { _: ParametersHolder -> val scope: Scope = this
                    // One lookup creates 19 objects: itself, its own LegacyIdMapper, and the 17 of
                    // a fresh EventMapper graph. The legacy id mapper held here is a separate
                    // instance from the ones inside EventMapper.
                    DiscoveryAPIResponseMapper(
                        scope.get(LegacyIdMapper::class, null, null),
                        scope.get(EventMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                AttractionSearchQueryMapper::class,
                null,
                { _: ParametersHolder -> AttractionSearchQueryMapper() },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Wraps EventMapper only, so each lookup creates 18 objects: itself plus a full EventMapper
    // graph. Callers that need both an EventListMapper and an EventMapper get two unrelated event
    // graphs.
    indexPrimaryType(
        FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                EventListMapper::class,
                null,
                { _: ParametersHolder -> val scope: Scope = this
                    EventListMapper(
                        scope.get(EventMapper::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList(),
            )
        )
    )
    // Registered like the entries above: a factory definition indexed under its primary type.
    indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition(
            rootQualifier,
            AttractionDetailsQueryMapper::class,
            null,
            { _: ParametersHolder -> AttractionDetailsQueryMapper() },
            Kind.Factory,
            emptyList(),
        ),
    ))
}
