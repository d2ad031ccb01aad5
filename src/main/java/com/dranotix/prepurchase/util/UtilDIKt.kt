package com.dranotix.prepurchase.util

import org.koin.dsl.module

/**
 * Registered as a factory, so each injection gets a fresh TimeDuration with its own start and end
 * times. Written for this build from its caller (PrePurchaseDI), like the purchase SDK's utilDI.
 */
internal val utilDI = module {
    factory { TimeDuration() }
}
