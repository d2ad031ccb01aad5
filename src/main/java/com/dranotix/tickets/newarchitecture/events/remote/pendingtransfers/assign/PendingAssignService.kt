/*
 * Retrofit interface that acts as the remote data source for pending assigns. One GET lists them,
 * another GET fetches details for an assign within an event, and a PATCH accepts one.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.assign

import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssignDetails
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface PendingAssignService : PendingAssignRemoteDataSource {

    /**
     * Adds the constant header isBoth: true to the listing request.
     */
    @Headers("isBoth: true")
    @GET(value = "v2/assigns/pending.json")
    override suspend fun getPendingAssigns(): List<ApiPendingAssign>

    /**
     * The isArchtics flag goes out as a header in its string form. Retrofit throws if either path
     * value is null.
     */
    @GET(value = "v1/member/assigns/{assignId}/events/{eventId}.json")
    override suspend fun fetchPendingAssignDetails(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("eventId") eventId: String?,
        @Path("assignId") assignId: String?,
    ): ApiPendingAssignDetails

    /**
     * Returns the raw Response with no body so the caller can check the status. Retrofit leaves
     * out a null eventId query.
     */
    @PATCH(value = "v1/assign/{assignId}.json")
    override suspend fun acceptAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String?,
        @Query("eventId") eventId: String?,
    ): Response<Unit>
}
