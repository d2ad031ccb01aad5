/*
 * Registers the two category use cases inside the TMDiscoveryAPI scope, along with their shared
 * file-backed cache and the DiscoveryCategoryService that combines them. Both use cases get the
 * same CategoryService, CategoryMapper and CategoryCache instances for a scope and run on the
 * dispatcher qualified "IODispatchers". The service and mapper come from categoryUseCaseModule, so
 * both modules must be loaded into the same scope definition.
 */
package com.dranotix.category.usecase.di

import com.dranotix.category.CategoryService
import com.dranotix.category.usecase.category.CategoryCache
import com.dranotix.category.usecase.category.CategoryCacheImpl
import com.dranotix.category.usecase.category.GetCategoriesAndCitiesUseCase
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.DiscoveryCategoryService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.repository.FileReader
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryClassificationUseCaseModule = module {
    scope<TMDiscoveryAPI> {
        // Being scoped, one instance and its per-key category map are shared by every lookup in
        // the same scope instance.
        scoped<GetCategoryResponseUseCase> {
            val categoryService: CategoryService = get()
            val categoryMapper: CategoryMapper = get()
            val categoryCache: CategoryCache = get()
            // The dispatcher is resolved by the "IODispatchers" qualifier; lookup fails if nothing
            // is registered under that name.
            GetCategoryResponseUseCase(
                categoryRepository = categoryService,
                categoryMapper = categoryMapper,
                categoryCache = categoryCache,
                coroutineDispatcher = get(named("IODispatchers"))
            )
        }
        scoped<GetCategoriesAndCitiesUseCase> {
            val categoryService: CategoryService = get()
            val categoryMapper: CategoryMapper = get()
            val categoryCache: CategoryCache = get()
            GetCategoriesAndCitiesUseCase(
                categoryRepository = categoryService,
                categoryMapper = categoryMapper,
                categoryCache = categoryCache,
                coroutineDispatcher = get(named("IODispatchers"))
            )
        }
        // A single cache instance for the scope, read by both use cases through FileReader.
        scoped<CategoryCache> {
            val fileReader: FileReader = get()
            CategoryCacheImpl(fileReader = fileReader)
        }
        scoped<FileReader> {
            // androidContext() fails unless Koin was started with an Android context.
            FileReader(context = androidContext())
        }
        // Resolving this builds both use cases and with them the whole chain, including the HTTP
        // stack from the other module.
        scoped<DiscoveryCategoryService> {
            val getCategoryResponseUseCase: GetCategoryResponseUseCase = get()
            val getCategoriesAndCitiesUseCase: GetCategoriesAndCitiesUseCase = get()
            DiscoveryCategoryService(getCategoryResponseUseCase, getCategoriesAndCitiesUseCase)
        }
    }
}
