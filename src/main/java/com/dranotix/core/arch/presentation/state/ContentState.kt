/*
 * Screen content state: loading, loaded data, or an error with optional message and status code.
 */
package com.dranotix.core.arch.presentation.state

sealed class ContentState<out T> {
    data object Loading : ContentState<Nothing>() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class Data<T>(val value: T) : ContentState<T>()
    data class Error(val message: String? = null, val statusCode: Int = 0) :
        ContentState<Nothing>()
}
