/*
 * Loads, details and accepts pending ticket transfers of two kinds, assigns and invites, and
 * checks the status of accepted transfers that need polling, turning every outcome into a
 * BaseResult instead of throwing. Assign lists go through a local cache that is refilled from the
 * remote source, while invite lists and all detail calls read the remote source directly.
 * Accepting an invite can return PollingRequired with a polling key and rate, and getPollingStatus
 * reports on such a transfer. Only the two list methods check connectivity first.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers

import android.content.Context
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.toDomain
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context is used only when mapping assign details to the domain model.
 */
class PendingTransfersRepositoryImpl(
    private val pendingInviteRemoteDataSource: PendingInviteRemoteDataSource,
    internal val pendingAssignRemoteDataSource: PendingAssignRemoteDataSource,
    private val pendingTransferPollingRemoteDataSource: PendingTransferPollingRemoteDataSource,
    private val pendingAssignLocalDataSource: PendingAssignLocalDataSource,
    private val networkConnectivityManager: NetworkConnectivityManager,
    private val context: Context
) : PendingTransfersRepository {

    /**
     * Returns NetworkError when offline, before the cache is read, even if the cache already holds
     * assigns.
     */
    override suspend fun getPendingAssigns(shouldRefresh: Boolean): BaseResult<List<PendingTransfer.Assign>, PendingTransferError> {
        if (!networkConnectivityManager.isNetworkAvailable()) {
            return BaseResult.NetworkError(message = "No network connection")
        }
        return try {
            // Reload the local cache from the remote source when forced or when the cache is empty
            if (shouldRefresh || pendingAssignLocalDataSource.getPendingAssigns().isEmpty()) {
                // Only the remote fetch is moved to the IO dispatcher; the local reads and the
                // save run on the caller's dispatcher.
                val freshData = withContext(Dispatchers.IO) {
                    pendingAssignRemoteDataSource.getPendingAssigns()
                }
                pendingAssignLocalDataSource.savePendingAssigns(freshData.map { it.toLocal() })
            }
            // The result is always read back from the local source after any save, so callers get
            // what the cache holds rather than the raw remote list.
            val localData = pendingAssignLocalDataSource.getPendingAssigns()
            localData.map { it.toDomain() }.toSuccessResult()
        } catch (ex: Exception) {
            // Failures from the remote fetch, the save or the mapping all end here as a generic
            // error.
            return ex.toGenericError()
        }
    }

    /**
     * Makes no connectivity check; a failed request ends in the catch as a generic error rather
     * than NetworkError.
     */
    override suspend fun getPendingAssignDetails(pendingAssign: PendingTransfer.Assign): BaseResult<PendingTransferDetails.Assign, PendingTransferError> {
        return withContext(Dispatchers.IO) {
            try {
                // The Archtics flag is derived from the assign's source, and the assign id and
                // source are passed again to the mapper because the mapping needs them alongside
                // the response.
                pendingAssignRemoteDataSource.fetchPendingAssignDetails(
                    isArchtics = pendingAssign.source == EventSource.ARCHTICS,
                    eventId = pendingAssign.eventId,
                    assignId = pendingAssign.assignId
                )
                    .toDomain(
                        assignId = pendingAssign.assignId,
                        source = pendingAssign.source,
                        context = context
                    ).toSuccessResult()
            } catch (ex: Exception) {
                return@withContext ex.toGenericError()
            }
        }
    }

    override suspend fun getPendingInvites(): BaseResult<List<PendingTransfer.Invite>, PendingTransferError> {
        // Connectivity is checked on the caller's dispatcher; only the fetch and mapping run on
        // IO.
        return if (networkConnectivityManager.isNetworkAvailable()) {
            withContext(Dispatchers.IO) {
                try {
                    pendingInviteRemoteDataSource.fetchPendingInvites().map {
                        it.toDomain()
                    }.toSuccessResult()
                } catch (ex: Exception) {
                    ex.toGenericError()
                }
            }
        } else {
            BaseResult.NetworkError(message = "No network connection")
        }
    }

    override suspend fun getPendingInviteDetails(pendingInvite: PendingTransfer.Invite): BaseResult<PendingTransferDetails.Invite, PendingTransferError> {
        return withContext(Dispatchers.IO) {
            try {
                // The details response is merged with fields that come only from the list item,
                // such as order id, sender and note, so the result depends on the invite passed in
                // being complete.
                pendingInviteRemoteDataSource.fetchPendingInviteDetails(
                    eventId = pendingInvite.eventId,
                    inviteId = pendingInvite.inviteId,
                    source = pendingInvite.source
                ).mapToDomain(
                    inviteId = pendingInvite.inviteId,
                    eventId = pendingInvite.eventId,
                    orderId = pendingInvite.orderId,
                    source = pendingInvite.source,
                    senderEmail = pendingInvite.senderEmail,
                    senderName = pendingInvite.senderName,
                    senderLastName = pendingInvite.senderLastName,
                    note = pendingInvite.note
                ).toSuccessResult()
            } catch (ex: Exception) {
                return@withContext ex.toGenericError()
            }
        }
    }

    override suspend fun acceptPendingInvite(pendingInviteDetails: PendingTransferDetails.Invite): BaseResult<PendingTransfersRepository.PendingTransferAcceptStatus, PendingTransferError> {
        return withContext(Dispatchers.IO) {
            try {
                val apiPendingInviteAcceptResult = pendingInviteRemoteDataSource.acceptPendingInvite(
                    inviteId = pendingInviteDetails.inviteId,
                    eventId = pendingInviteDetails.eventId,
                    orderId = pendingInviteDetails.orderId,
                    source = pendingInviteDetails.source
                )

                // Polling is required only when the key is non-null and non-empty and the rate is
                // non-zero. For example, a present key with rate 0, or an empty key with a
                // non-zero rate, both give Done.
                if (!apiPendingInviteAcceptResult.pollingKey.isNullOrEmpty() && apiPendingInviteAcceptResult.pollingRate != 0L) {
                    PendingTransfersRepository.PendingTransferAcceptStatus.PollingRequired(
                        pollingKey = apiPendingInviteAcceptResult.pollingKey.orEmpty(),
                        pollingRate = apiPendingInviteAcceptResult.pollingRate,
                        transferId = pendingInviteDetails.inviteId,
                        source = pendingInviteDetails.source
                    ).toSuccessResult()
                } else {
                    // Done carries the details that were passed in, not data from the accept
                    // response.
                    PendingTransfersRepository.PendingTransferAcceptStatus.Done(pendingInviteDetails).toSuccessResult()
                }

            } catch (ex: Exception) {
                ex.toGenericError()
            }
        }
    }

    override suspend fun acceptPendingAssign(pendingAssignDetails: PendingTransferDetails.Assign): BaseResult<Unit, PendingTransferError> {
        return withContext(Dispatchers.IO) {
            try {
                val apiResult = pendingAssignRemoteDataSource.acceptAssign(
                    isArchtics = pendingAssignDetails.source == EventSource.ARCHTICS,
                    assignId = pendingAssignDetails.assignId,
                    eventId = pendingAssignDetails.eventId
                )

                // Success is judged by the raw HTTP status, so a non-2xx reply does not throw and
                // is handled here.
                if (apiResult.raw().isSuccessful) {
                    Unit.toSuccessResult()
                } else {
                    // The error body text becomes the message; it is null when the reply has no
                    // error body.
                    return@withContext BaseResult.GenericError(message = apiResult.errorBody()?.string())
                }
            } catch (ex: Exception) {
                return@withContext ex.toGenericError()
            }
        }
    }

    /**
     * Unlike the other methods, this runs on the caller's dispatcher and does not use
     * toGenericError. A NetworkException becomes NetworkError with its status, and any other
     * exception becomes GenericError that keeps the exception itself.
     */
    override suspend fun getPollingStatus(pollingType: TransferPollingType): BaseResult<TransferPollingResponse, PendingTransferError> {
        return try {
            val response = pendingTransferPollingRemoteDataSource.getPollingStatus(pollingType)
            BaseResult.Success(response)
        } catch (ex: NetworkException) {
            BaseResult.NetworkError(status = ex.status, message = ex.message)
        } catch (ex: Exception) {
            BaseResult.GenericError(message = ex.message, exception = ex)
        }
    }
}
