package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.PendingAssignResponse
import retrofit2.http.GET
import retrofit2.http.Headers

/** The member's pending assigns, host and Archtics ones (built by Retrofit, PendingAssignsModule). */
interface PendingAssignsService {

    @Headers("isBoth: true")
    @GET("v2/assigns/pending.json")
    suspend fun getPendingAssigns(): List<PendingAssignResponse>
}
