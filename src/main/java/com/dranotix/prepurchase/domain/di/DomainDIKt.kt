package com.dranotix.prepurchase.domain.di

import com.dranotix.prepurchase.domain.mapper.DomainMapper

import org.koin.dsl.module

val domainModule = module {
    // Koin's single gives one shared DomainMapper to every consumer.
    single { DomainMapper() }
}
