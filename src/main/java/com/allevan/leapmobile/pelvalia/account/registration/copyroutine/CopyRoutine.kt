package com.allevan.leapmobile.pelvalia.account.registration.copyroutine

/**
 * Copies an attendee's registration from another project of the app into an event: the token the
 * attendee is signed in with there, exchanged for one of the event ([getNewJwt]); null when the
 * attendee is registered in no other project.
 */
interface CopyRoutine {
    suspend fun getNewJwt(url: String, brandId: String, eventId: String): String?
}
