package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import qb0.b0_2
import vb0.f_2
import vb0.i_2
import vb0.n
import vb0.s_2
import vb0.t_2

interface AssignDetailsService {

    /**
     * The argument order here is assignId then eventId, unlike getAssignDetails, so positional
     * callers must not swap them.
     */
    @n("assign/{assignId}.json")
    suspend fun acceptAssign(
        @i_2("isArchtics") isArchtics: Boolean,
        @s_2("assignId") assignId: String,
        @t_2("eventId") eventId: String
    ): b0_2<Unit>

    /**
     * The body maps directly to AssignDetailsResponse.
     */
    @f_2("member/assigns/{assignId}/events/{eventId}.json")
    suspend fun getAssignDetails(
        @i_2("isArchtics") isArchtics: Boolean,
        @s_2("eventId") eventId: String,
        @s_2("assignId") assignId: String
    ): AssignDetailsResponse
}
