package com.dranotix.tickets.util

/** Thrown by PhoneNumberHelper when a phone number cannot be read as a valid number. */
object NumberInvalidException : IllegalArgumentException("The phone number is not valid") {
    private fun readResolve(): Any = NumberInvalidException
}
