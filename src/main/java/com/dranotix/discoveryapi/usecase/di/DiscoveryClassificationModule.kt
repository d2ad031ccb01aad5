/*
 * Registers the mappers, query mappers, classification use cases, city media use case and
 * classification service inside the TMDiscoveryAPI scope, each created once per scope instance.
 * Plain mappers are built with no arguments. The query mappers and use cases are built by private
 * factory functions that pull their constructor arguments from the same scope by type. Because
 * Koin resolves get() only when an instance is first requested, the order of definitions in the
 * block does not matter. However, every requested type must have a loaded definition.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryClassificationService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DomainMapper
import com.dranotix.discoveryapi.mapper.LocaleMapper
import com.dranotix.discoveryapi.usecase.city.GetCityMediaUseCase
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.dranotix.discoveryapi.mapper.DiscoveryQueryMapper

val discoveryClassificationUseCasesModule: Module = module {

    // region Usecase Module for Classification

    scope<TMDiscoveryAPI> {

        scoped<DiscoveryQueryMapper> { DiscoveryQueryMapper() }

        scoped<ClassificationMapper> { ClassificationMapper() }

        scoped<DomainMapper> { DomainMapper() }

        scoped<LocaleMapper> { LocaleMapper() }

        // Both query mappers receive two scoped dependencies chosen by the types of their
        // constructor parameters, so changing those parameter types changes which definitions get
        // injected.
        scoped<ClassificationDetailsQueryMapper> { createClassificationDetailsQueryMapper(this, it) }

        scoped<ClassificationSearchQueryMapper> { createClassificationSearchQueryMapper(this, it) }

        scoped<GetClassificationDetailsUseCase> { getClassificationDetailsUseCase(this, it) }

        scoped<GetClassificationSearchUseCase> { getClassificationSearchUseCase(this, it) }

        scoped<GetCityMediaUseCase> { getCityMediaUseCase(this, it) }

        scoped<DiscoveryClassificationService> {
            DiscoveryClassificationService(
                get(),
                get()
            )
        }
    }

// endregion

}

private fun createClassificationDetailsQueryMapper(
    dependencyResolver: Scope,
    param: ParametersHolder
): ClassificationDetailsQueryMapper = ClassificationDetailsQueryMapper(
    dependencyResolver.get(),
    dependencyResolver.get()
)

private fun createClassificationSearchQueryMapper(
    dependencyResolver: Scope,
    param: ParametersHolder
): ClassificationSearchQueryMapper {
    return ClassificationSearchQueryMapper(
        dependencyResolver.get(),
        dependencyResolver.get()
    )
}

private fun getClassificationDetailsUseCase(
    dependencyResolver: Scope,
    param: ParametersHolder
): GetClassificationDetailsUseCase {
    // Classification details get the "MainDispatchers" dispatcher. The qualifier string must match
    // a registered name exactly.
    return GetClassificationDetailsUseCase(
        dependencyResolver.get(),
        dependencyResolver.get(),
        dependencyResolver.get(),
        dependencyResolver.get(named("MainDispatchers"))
    )
}

private fun getClassificationSearchUseCase(
    dependencyResolver: Scope,
    param: ParametersHolder
): GetClassificationSearchUseCase {
    // Named arguments bind each resolved instance to its parameter, while the type Koin looks up
    // still follows each parameter's declared type. Search uses "IODispatchers", unlike the
    // details use case.
    return GetClassificationSearchUseCase(
        classificationRepository = dependencyResolver.get(),
        classificationSearchQueryMapper = dependencyResolver.get(),
        classificationMapper = dependencyResolver.get(),
        coroutineDispatcher = dependencyResolver.get(named("IODispatchers"))
    )
}

private fun getCityMediaUseCase(
    dependencyResolver: Scope,
    param: ParametersHolder
): GetCityMediaUseCase {
    // Takes a single dependency, resolved from the scope by its constructor parameter type.
    return GetCityMediaUseCase(
        dependencyResolver.get()
    )
}

// The property's own getter is getDiscoveryClassificationUseCasesModule() for Java callers.
