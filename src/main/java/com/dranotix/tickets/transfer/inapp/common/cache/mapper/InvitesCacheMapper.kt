/*
 * Converts invites field by field between the data layer's InvitesDataModel and the cache's
 * InviteEntity, and uses the two enum mappers for acceptedStatus. Saving goes through mapToCache
 * and reading through mapToData, so a field added to both models must also be added to both list
 * mappers to survive a round trip.
 */
package com.dranotix.tickets.transfer.inapp.common.cache.mapper

import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

/**
 * Builds one entity per model in the same order; an empty list gives an empty list.
 */
internal fun List<InvitesDataModel>.mapToCache(): List<InviteEntity> =
    map {
        it.run {
            // acceptedStatus goes through the enum mapper because the two layers declare separate
            // AcceptedStatus types with the same three values.
            InviteEntity(
                senderName = senderName,
                senderLastName = senderLastName,
                senderEmail = senderEmail,
                note = note,
                eventId = eventId,
                inviteId = inviteId,
                orderId = orderId,
                source = source,
                showTransferInviteDetails = showTransferInviteDetails,
                acceptedStatus = it.acceptedStatus.mapAcceptedStatusFromDataToCache(),
                eventName = eventName,
                eventImage = eventImage,
                venuePlace = venuePlace,
                eventDate = eventDate,
                eventCity = eventCity,
                ticketCount = ticketCount)
        }
    }

internal fun InviteEntity.AcceptedStatus.mapAcceptedStatusFromCacheToData(): InvitesDataModel.AcceptedStatus =
    when (this) {
        InviteEntity.AcceptedStatus.IDLE -> InvitesDataModel.AcceptedStatus.IDLE
        InviteEntity.AcceptedStatus.LOADING -> InvitesDataModel.AcceptedStatus.LOADING
        InviteEntity.AcceptedStatus.DONE -> InvitesDataModel.AcceptedStatus.DONE
    }

internal fun InvitesDataModel.AcceptedStatus.mapAcceptedStatusFromDataToCache(): InviteEntity.AcceptedStatus =
    when (this) {
        InvitesDataModel.AcceptedStatus.IDLE -> InviteEntity.AcceptedStatus.IDLE
        InvitesDataModel.AcceptedStatus.LOADING -> InviteEntity.AcceptedStatus.LOADING
        InvitesDataModel.AcceptedStatus.DONE -> InviteEntity.AcceptedStatus.DONE
    }

/**
 * The status is read when this runs, so later in-place updates to an entity do not reach models
 * that were already returned.
 */
internal fun List<InviteEntity>.mapToData(): List<InvitesDataModel> =
    map {
        it.run {
            InvitesDataModel(
                senderName = senderName,
                senderLastName = senderLastName,
                senderEmail = senderEmail,
                note = note,
                eventId = eventId,
                inviteId = inviteId,
                orderId = orderId,
                source = source,
                showTransferInviteDetails = showTransferInviteDetails,
                acceptedStatus = it.acceptedStatus.mapAcceptedStatusFromCacheToData(),
                eventName = eventName,
                eventImage = eventImage,
                venuePlace = venuePlace,
                eventDate = eventDate,
                eventCity = eventCity,
                ticketCount = ticketCount
            )
        }
    }
