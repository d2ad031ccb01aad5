/*
 * Maps assignees both ways between the data-layer entity and the cache model, passing each nested
 * contact, ticket and operation to its own conversion and mapping status case by case.
 */
@file:JvmName("AssigneeCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity

fun AssigneeEntity.toCache() = AssigneeCache(
        contact = contact?.toCache(),
        selectedTicket = selectedTicket.toCache(),
        status = when (status) {
            // This when has no else branch, so a new entity status value needs a case here before
            // this compiles.
            AssigneeEntity.Status.ACCEPTED -> AssigneeCache.Status.ACCEPTED
            AssigneeEntity.Status.PENDING -> AssigneeCache.Status.PENDING
        },
        dependantTickets = dependantTickets?.map { it.toCache() },
        assignOperation = assignOperation?.toCache(),
        canCancel = canCancel,
        canEdit = canEdit

)


/**
 * A null contact, dependant ticket list or operation stays null rather than becoming empty, and
 * non-null lists keep their order.
 */
fun AssigneeCache.toData() = AssigneeEntity(
        contact = contact?.toData(),
        selectedTicket = selectedTicket.toData(),
        status = when (status) {
            AssigneeCache.Status.ACCEPTED -> AssigneeEntity.Status.ACCEPTED
            AssigneeCache.Status.PENDING -> AssigneeEntity.Status.PENDING
        },
        dependantTickets = dependantTickets?.map { it.toData() },
        assignOperation = assignOperation?.toData(),
        canCancel = canCancel,
        canEdit = canEdit
)
