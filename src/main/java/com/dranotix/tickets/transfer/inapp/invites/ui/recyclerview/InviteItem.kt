/*
 * Models one transfer invite as a list row: sender, event and place fields, plus a mutable
 * acceptingState that the view holder reads on each bind.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

data class InviteItem constructor(
  val senderName: String?,
  val senderLastName: String?,
  val senderEmail: String?,
  val note: String?,
  val inviteId: String,
  val eventId: String,
  val orderId: String?,
  val source: EventSource,
  val showTransferInviteDetails: Boolean?,

  val eventName: String?,
  val eventImage: String?,
  val eventDate: InvitesResponse.EventDate?,

  val eventPlace: String?,
  val eventCity: String?,
  var acceptingState: State = State.NORMAL
) : EventListItemUI {
  override val viewType = 0

  /**
   * Casts both arguments, so it throws ClassCastException unless the holder is an
   * InvitesViewHolder and the item is an InviteItem.
   */
  override fun bind(
    viewHolder: RecyclerView.ViewHolder,
    item: EventListItemUI,
    configManager: ConfigManager?
  ) {
    (viewHolder as InvitesViewHolder).bindItems(item as InviteItem)
  }

  /**
   * ACCEPTED makes the holder hide the accept controls and show the accepted banner.
   */
  enum class State {
    NORMAL, ACCEPTING, ACCEPTED,
  }
}
