/*
 * Wraps a value that is handed out once: the first getContentIfNotConsumed call returns it, and
 * later calls return null.
 */
package com.dranotix.discoveryapi.utils

class SingleLiveDataValue<T>(val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotConsumed(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
