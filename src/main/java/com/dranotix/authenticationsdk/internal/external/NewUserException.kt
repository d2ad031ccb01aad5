package com.dranotix.authenticationsdk.internal.external

/**
 * The external identity is not known to the accounts service yet (and guest creation is off): the
 * user must sign in once through the accounts login to create the account.
 */
internal object NewUserException : Exception("The user is not found") {
    private fun readResolve(): Any = NewUserException
}
