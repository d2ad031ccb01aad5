/*
 * Registers both UAL mappers as factories, so every lookup, including each view model creation,
 * receives newly constructed mapper instances.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.mapper.UALUserActionMapper
import org.koin.dsl.module

val mapperDI: org.koin.core.module.Module = module {
    factory<UALPageViewMapper> {
        UALPageViewMapper()
    }

    factory<UALUserActionMapper> {
        UALUserActionMapper()
    }
}
