package com.dranotix.purchase.internal.util

/**
 * A value sent once through a LiveData (open checkout, open login, show an error ...): the first
 * observer that asks for it gets it, later reads (after a configuration change, say) get null.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content on the first call, null on every later one. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The content, whether handled or not. */
    fun peekContent(): T = content
}
