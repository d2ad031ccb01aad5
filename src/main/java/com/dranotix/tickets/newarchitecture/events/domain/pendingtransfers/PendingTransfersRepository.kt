/*
 * Declares the suspending data contract for pending ticket transfers, which come as invites and
 * assigns. Each kind can be listed, expanded into details and accepted. Every call returns a
 * BaseResult that holds either a value or a PendingTransferError. Accepting an invite may finish
 * at once or return polling data, which callers then pass to getPollingStatus until the transfer
 * settles.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

interface PendingTransfersRepository {

  suspend fun getPendingInviteDetails(
    pendingInvite: PendingTransfer.Invite
  ): BaseResult<PendingTransferDetails.Invite, PendingTransferError>

  suspend fun acceptPendingInvite(
    pendingInviteDetails: PendingTransferDetails.Invite
  ): BaseResult<PendingTransferAcceptStatus, PendingTransferError>

  suspend fun getPendingInvites(): BaseResult<List<PendingTransfer.Invite>, PendingTransferError>

  suspend fun getPendingAssigns(
    shouldRefresh: Boolean
  ): BaseResult<List<PendingTransfer.Assign>, PendingTransferError>

  suspend fun getPendingAssignDetails(
    pendingAssign: PendingTransfer.Assign
  ): BaseResult<PendingTransferDetails.Assign, PendingTransferError>

  suspend fun acceptPendingAssign(
    pendingAssignDetails: PendingTransferDetails.Assign
  ): BaseResult<Unit, PendingTransferError>

  suspend fun getPollingStatus(
    pollingType: TransferPollingType
  ): BaseResult<TransferPollingResponse, PendingTransferError>

  /**
   * Result of accepting an invite: Done carries the finished details, while PollingRequired means
   * the acceptance is still in progress and must be polled.
   */
  sealed class PendingTransferAcceptStatus {

    data class Done(val pendingTransferDetails: PendingTransferDetails) :
      PendingTransferAcceptStatus()

    // pollingRate becomes the first wait between polling requests, in milliseconds since it is
    // passed to delay, and pollingKey identifies what to poll.
    data class PollingRequired(
      val pollingKey: String,
      val pollingRate: Long,
      val transferId: String,
      val source: EventSource
    ) : PendingTransferAcceptStatus()
  }
}
