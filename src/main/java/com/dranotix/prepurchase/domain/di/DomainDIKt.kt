/*
 * Registers DomainMapper as a Koin single, so all injections share one instance.
 */
package com.dranotix.prepurchase.domain.di

import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper

import org.koin.dsl.module

val domainModule = module {
    single { DomainMapper() }
}
