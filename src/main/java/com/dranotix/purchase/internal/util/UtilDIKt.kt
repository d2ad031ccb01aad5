/*
 * Koin module that provides a new TimeDuration on every injection.
 */
package com.dranotix.purchase.internal.util

import org.koin.dsl.module

internal val utilDI = module {
    factory { TimeDuration() }
}
