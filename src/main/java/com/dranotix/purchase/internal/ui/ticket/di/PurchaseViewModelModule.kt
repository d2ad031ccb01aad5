/*
 * Registers Koin definitions for the ticket purchase screen. The date formatter, the menu delegate
 * and its visibility mapper are factories, so each request gets a new instance. PurchaseViewModel
 * is built from those and from other dependencies in the graph, including two coroutine
 * dispatchers chosen by name.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatterImpl
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegate
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegateImpl
import com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val purchaseViewModelModule = module {

    factory<SubtitleDateFormatter> {
        SubtitleDateFormatterImpl()
    }

    factory<MenuDelegate> {
        // get() resolves the MenuVisibilityMapper factory declared below. Koin resolves at
        // injection time, so the order of declarations here does not matter.
        MenuDelegateImpl(menuVisibilityMapper = get())
    }

    factory {
        MenuVisibilityMapper()
    }

    // Each get() is resolved when the ViewModel is created. The dispatchers are looked up by
    // string qualifiers, so a misspelled or unregistered qualifier only fails at runtime.
    viewModel {
        PurchaseViewModel(
            getTicketSelectionUrlUseCase = get(),
            timeDuration = get(),
            ticketJavaScriptInterface = get(),
            ticketUrlHandlers = get(),
            saveMFACookieUseCase = get(),
            subtitleDateFormatter = get(),
            menuDelegate = get(),
            ioCoroutineDispatcher = get(named("IODispatchers")),
            mainCoroutineDispatcher = get(named("MainDispatchers")),
            cookieManager = get()
        )
    }
}
