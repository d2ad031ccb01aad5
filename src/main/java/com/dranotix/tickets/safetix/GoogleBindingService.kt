/*
 * Retrofit POST to binding/complete that sends GoogleBindingData and returns the raw String
 * response.
 */
package com.dranotix.tickets.safetix

import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleBindingService {
    @POST("binding/complete")
    suspend fun googleBingingComplete(@Body googleBindingData : GoogleBindingData): String
}
