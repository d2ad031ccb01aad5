package com.allevan.leapmobile.pelvalia

/**
 * The attendee API under the name the check-in and copy-registration code use for it.
 */
internal typealias PelvaliaAPI = pelvalia.api.PelvaliaApi
