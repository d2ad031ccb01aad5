/*
 * Exception whose message string is passed straight to Exception's constructor.
 */
package com.dranotix.purchase.exception

internal class TMFragmentFactoryNotFound(private val errorMessage: String) : Exception(errorMessage)
