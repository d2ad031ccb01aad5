/*
 * Registers one shared DomainMapper instance in this Koin module.
 */
package com.dranotix.domain.di

import com.dranotix.domain.mapper.DomainMapper
import org.koin.dsl.module

val domainModule = module {
    single { DomainMapper() }
}
