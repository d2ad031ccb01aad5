/*
 * Models the error for an ID already bound to another account.
 */
package com.dranotix.tickets.newarchitecture

sealed class GoogleAccountBindingError {
    data class IdBoundToAnotherAccount(val errorCode: String?) : GoogleAccountBindingError()
}
