package com.dranotix.tickets.safetix

/**
 * Repository class which makes api calls to complete the Google binding process
 *
 */
class GoogleBindingRepository(private val service: GoogleBindingService) {
    /**
     * Exceptions from the service propagate to GoogleBindingModel, which catches them.
     */
    suspend fun startGoogleBinding(googleBindingData: GoogleBindingData): String {
        return service.googleBingingComplete(googleBindingData)
    }
}
