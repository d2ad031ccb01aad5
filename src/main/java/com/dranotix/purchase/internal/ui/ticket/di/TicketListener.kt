/*
 * Wires the ticket web view's JavaScript bridge. The TicketJavaScriptInterface factory takes a
 * TicketWebViewListener, and that listener is built from two mappers resolved from the graph.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListener
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListenerImpl
import org.koin.dsl.module

val ticketListenerModule = module {

    factory<TicketWebViewListener> {
        TicketWebViewListenerImpl(
            ualPageViewMapper = get(),
            ualUserActionMapper = get()
        )
    }

    // Both definitions are factories, so each new interface gets its own new listener instead of
    // sharing one.
    factory<TicketJavaScriptInterface> {
        TicketJavaScriptInterfaceImpl(
            ticketWebViewListener = get()
        )
    }
}
