/*
 * Acts as the last link in the chain. It never consults nextHandler and always returns true,
 * calling the listener from setUpListener when one has been set.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketDefaultUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForDefaultCase: ((uri: URI) -> Unit)? = null

    fun setUpListener(handleUrlForDefaultCase: (uri: URI) -> Unit) {
        this.handleUrlForDefaultCase = handleUrlForDefaultCase
    }

    override fun shouldHandle(uri: URI): Boolean {
        this.handleUrlForDefaultCase?.invoke(uri)
        return true
    }
}
