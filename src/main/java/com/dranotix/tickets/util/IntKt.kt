package com.dranotix.tickets.util

import kotlin.random.Random

/**
 * Builds a string of this many characters, each drawn at random from 62 letters and digits; zero
 * or a negative count gives an empty string.
 */
fun Int.generateRandomString(): String {
    val allowedChars = (('a'..'z') + ('A'..'Z') + ('0'..'9'))
    return (1..this)
        .map { Random.nextInt(0, allowedChars.size) }
        .map(allowedChars::get)
        .joinToString("")
}
