package com.dranotix.tickets.util

/** Thrown when the signed-in member's token is refused (HTTP 401): the member must sign in again. */
object UnauthorizedException : IllegalStateException("The member is not authorized") {
    private fun readResolve(): Any = UnauthorizedException
}
