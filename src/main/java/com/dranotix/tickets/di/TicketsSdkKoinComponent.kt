package com.dranotix.tickets.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A KoinComponent of the tickets SDK: get()/inject() resolve in [TicketsSdkKoinContext], the SDK's
 * isolated Koin, instead of the host app's global one.
 */
interface TicketsSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin = TicketsSdkKoinContext.koin
}
