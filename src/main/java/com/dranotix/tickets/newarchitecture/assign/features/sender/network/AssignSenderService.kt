/*
 * Retrofit declarations for the assign endpoints, all sending isArchtics as a request header.
 * Methods that return AssignResponse directly throw on a non-2xx status. Methods that return
 * Response leave the status check to the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignBulkCancelResponse
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AssignSenderService {

    @POST(
        value = "v1/assigns.json"
    )
    suspend fun assignTickets(
        @Header(value = "isArchtics") isArchtics: Boolean,
        @Body request: AssignRequest,
    ): AssignResponse

    /**
     * cancelAssign and bulkCancelAssign share the same DELETE path and eventId query. They differ
     * only in how the reply body is parsed.
     */
    @DELETE(
        value = "v1/assign/{assignId}.json"
    )
    /**
     * The body is typed as Unit?, so any content in the reply is ignored.
     */
    suspend fun cancelAssign(
        @Header(value = "isArchtics") isArchtics: Boolean,
        @Path(value = "assignId") assignId: String,
        @Query(value = "eventId") eventId: String,
    ): Response<Unit?>

    @DELETE(
        value = "v1/assign/{assignId}.json"
    )
    suspend fun bulkCancelAssign(
        @Header(value = "isArchtics") isArchtics: Boolean,
        @Path(value = "assignId") assignId: String,
        @Query(value = "eventId") eventId: String,
    ): Response<AssignBulkCancelResponse>

    /**
     * Replaces the assignment's ticket list. Tickets carry actions that describe how each
     * dependant changed.
     */
    @PUT(
        value = "v1/assign/{assignId}.json"
    )
    suspend fun editTickets(
        @Header(value = "isArchtics") isArchtics: Boolean,
        @Path(value = "assignId") assignId: String,
        @Body request: AssignRequest,
    ): AssignResponse

    /**
     * Recipient edits go to a recipient sub-resource of the same assignment.
     */
    @PUT(
        value = "v1/assign/{assignId}/recipient.json"
    )
    suspend fun editRecipient(
        @Header(value = "isArchtics") isArchtics: Boolean,
        @Path(value = "assignId") assignId: String,
        @Body request: AssignRequest,
    ): AssignResponse
}
