/*
 * Registers one shared PrismicMapper and builds a new GetPrismicDetailsUseCase on each request
 * from that mapper, a PrismicService and the IO dispatcher from scopeModule.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.prepurchase.discovery.usecase.prismic.GetPrismicDetailsUseCase
import com.dranotix.prepurchase.discovery.usecase.prismic.PrismicMapper
import com.dranotix.prismic.PrismicService
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val prismicUseCaseModule = module {
    single { PrismicMapper() }
    factory {
        val prismicMapper: PrismicMapper = get()
        val prismicService: PrismicService = get()
        val dispatcher: CoroutineDispatcher = get(named(IO_DISPATCHERS))
        GetPrismicDetailsUseCase(prismicMapper, prismicService, dispatcher)
    }
}
