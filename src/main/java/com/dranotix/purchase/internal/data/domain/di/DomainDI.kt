/*
 * Koin module that registers one shared DomainMapper instance.
 */
package com.dranotix.purchase.internal.data.domain.di

import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import org.koin.dsl.module

val domainModule = module {
    single {
        DomainMapper()
    }
}
