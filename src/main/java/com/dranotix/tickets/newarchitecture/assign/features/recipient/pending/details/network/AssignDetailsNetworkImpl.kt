/*
 * Adapts the Retrofit service to the data layer's network source, forwarding the flag and ids to
 * the matching endpoint. Accepting reads the raw status and throws its own error on failure, while
 * fetching converts the parsed body into an entity, with the bridge supplying the description.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.toData

class AssignDetailsNetworkImpl(
    private val service: AssignDetailsService,
    private val psdkBridge: PSDKBridge
) : AssignDetailsNetwork {
    override suspend fun acceptAssign(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ) {
        val response = service.acceptAssign(isArchtics, assignId, eventId)
        // HTTP status code of the raw response
        if (response.code() >= HTTP_ERROR_CODE_400) {
            // Any code from 400 up, e.g. 404 or 500, lands here; lower codes return normally and
            // the body is ignored.
            throw AcceptAssignServiceError()
        }
    }

    override suspend fun getAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): AssignDetailsEntity {
        // The call is not wrapped in Response, so Retrofit itself throws on a non-2xx status
        // before toData runs.
        val response = service.getAssignDetails(isArchtics, eventId, assignId)
        return response.toData(psdkBridge)
    }

    companion object {
        private const val HTTP_ERROR_CODE_400 = 400
    }
}
