package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

/**
 * One link of the ticket page's URL chain of responsibility (see [TicketUrlHandlers.setupHandlers]):
 * a handler answers for the URIs it knows and passes any other URI on to [nextHandler].
 */
abstract class TicketUrlBaseHandler {

    /** The handler asked next; null at the end of the chain or before the chain is linked. */
    protected var nextHandler: TicketUrlBaseHandler? = null
        private set

    /** Links [handler] after this one. */
    fun nextHandler(handler: TicketUrlBaseHandler) {
        nextHandler = handler
    }

    /** True when the URI is claimed by this handler or a later one. */
    abstract fun shouldHandle(uri: URI): Boolean
}
