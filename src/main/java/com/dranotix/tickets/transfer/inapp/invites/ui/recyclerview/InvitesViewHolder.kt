/*
 * Fills one transfer-invite row from an InviteItem. It first sets the title from buildSenderInfo,
 * then sets visibility from acceptingState. Next, showTransferInviteDetails may hide the details
 * button. Finally, both buttons are wired to the InviteViewCallback.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTransferInappBinding

class InvitesViewHolder(
  private val binding: TicketsViewTransferInappBinding,
  private val viewCallback: InviteViewCallback
) : RecyclerView.ViewHolder(binding.root) {

  fun bindItems(data: InviteItem) {
    binding.ticketsTvTransferInppSender.text =
      binding.ticketsTvTransferInppSender.context.getString(
        R.string.tickets_transfer_in_app_alert_title,
        buildSenderInfo(data.senderName, data.senderLastName, data.senderEmail)
      )

    when (data.acceptingState) {
      InviteItem.State.NORMAL -> {
        binding.ticketsTransferInappGroup.visibility = View.VISIBLE
        binding.ticketsTransferInappViewDetailsButton.visibility = View.VISIBLE
        binding.ticketsTransferInappBannerAccepted.visibility = View.INVISIBLE

        binding.ticketsTransferInappAcceptButton.setNormalState()
      }
      InviteItem.State.ACCEPTING -> {
        binding.ticketsTransferInappGroup.visibility = View.VISIBLE
        binding.ticketsTransferInappViewDetailsButton.visibility = View.VISIBLE
        binding.ticketsTransferInappBannerAccepted.visibility = View.INVISIBLE

        binding.ticketsTransferInappAcceptButton.setLoadingState()
      }
      // This branch calls neither setNormalState nor setLoadingState, so the accept button keeps
      // whatever state it last had.
      InviteItem.State.ACCEPTED -> {
        binding.ticketsTransferInappGroup.visibility = View.INVISIBLE
        binding.ticketsTransferInappViewDetailsButton.visibility = View.INVISIBLE
        binding.ticketsTransferInappBannerAccepted.visibility = View.VISIBLE
      }
    }

    // Decide to show the details button based if showTransferInviteDetails provided in api
    if (data.showTransferInviteDetails == false) {
      // Only an explicit false hides the button, and null keeps it. Because this runs after the
      // state branch, it overrides the VISIBLE set there.
      binding.ticketsTransferInappViewDetailsButton.visibility = View.INVISIBLE
    } else {
      binding.ticketsTransferInappViewDetailsButton.setOnClickListener {
        viewCallback.onDetails(data)
      }
    }

    // The listener is replaced on every bind, so a recycled holder reports the item it now shows.
    binding.ticketsTransferInappAcceptButton.setOnClickListener {
      viewCallback.onAccept(data)
    }
  }
}

fun buildSenderInfo(
  senderName: String?,
  senderLastName: String?,
  senderEmail: String?
): String? {
  val finalFirstName = senderName?.takeIf { it.isNotBlank() } ?: ""
  val finalLastName = senderLastName?.takeIf { it.isNotBlank() } ?: ""
  // Blank parts become empty. "Ann" and null give "Ann " with a trailing space, while two blanks
  // give " ", which is blank and so becomes null.
  val firstName_lastName = "$finalFirstName $finalLastName".takeIf { it.isNotBlank() }

  // With no usable name, this falls back to a non-blank email, or otherwise returns null.
  return firstName_lastName ?: senderEmail?.takeIf { it.isNotBlank() }
}
