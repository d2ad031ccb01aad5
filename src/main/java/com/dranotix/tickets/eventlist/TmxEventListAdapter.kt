/*
 * Backs the events screen's RecyclerView with one mutable list that mixes invite rows, an optional
 * error card, a hero card, an upcoming-events header, event rows and a no-events card. Each entry
 * reports its own view type and binds itself, and onCreateViewHolder maps that type to a holder.
 * The public mutators edit eventInfoList and then notify the RecyclerView. Invites and event
 * content are replaced separately, so swapInvitesList and swapList each leave the other kind in
 * place. The ConfigManager feeds the item mapping and decides whether event rows use the Compose
 * card or the inflated layout.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTransferInappBinding
import com.dranotix.tickets.databinding.TicketsViewUpcomingTextBinding
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.composables.EventCard
import com.dranotix.tickets.eventlist.composables.ErrorCard
import com.dranotix.tickets.eventlist.composables.HeroCard
import com.dranotix.tickets.eventlist.composables.NoEventsCard
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.ErrorItemUI
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.HeroItemUI
import com.dranotix.tickets.transfer.TextViewItemUI
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InvitesViewHolder
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.loadWithPicasso
import com.squareup.picasso.Picasso
internal class TmxEventListAdapter(
    items: List<TmxEventListModel.EventInfo>,
    private val listener: TmxEventListView.OnListFragmentInteractionListener?,
    private val retryButtonListener: () -> Unit,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by the items' viewType. EVENT_SECTION has no branch of its own in
     * onCreateViewHolder, so it and any other unlisted code fall to the event-row branch.
     */
    companion object {
        const val INVITE: Int = 0
        const val EVENT_SECTION: Int = 1
        const val HERO_CARD: Int = 2
        const val UPCOMING_EVENTS: Int = 3
        const val ERROR_CARD: Int = 4
        const val NO_UPCOMING_EVENTS_SECTION: Int = 5
        const val NO_PAST_EVENTS_SECTION: Int = 6

        /**
         * Marks the rows that swapList replaces. InviteItem is not among them, so invites survive
         * a new event list.
         */
        private fun isSwapListItem(item: EventListItemUI): kotlin.Boolean {
            return item is HeroItemUI || item is EventItemUI || item is TextViewItemUI
                    || item is NoEventsItem || item is ErrorItemUI
        }

        /**
         * Marks the rows dropped when the screen switches to the no-events state. It covers the
         * same five kinds as isSwapListItem, so invites stay.
         */
        private fun isRemovedWhenNoEvents(it: EventListItemUI) =
            it is HeroItemUI || it is EventItemUI || it is NoEventsItem || it is TextViewItemUI || it is ErrorItemUI

        private fun isErrorItem(item: EventListItemUI) = item is ErrorItemUI
    }

    /**
     * Although lazy, this is first read while eventInfoList is being initialised, so it must stay
     * declared above that property. If it is moved below, the lazy delegate is not yet set when
     * the list initialiser reads it.
     */
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance()
    }

    /**
     * The constructor's items are mapped once here; later event data only arrives through
     * swapList.
     */
    private val eventInfoList: MutableList<EventListItemUI> =
        EventItemUI.mapToEventItemUI(items, configManager).toMutableList()

    override fun getItemCount(): kotlin.Int {
        return eventInfoList.size
    }

    /**
     * Whatever code an item returns must have a matching branch in onCreateViewHolder, or the row
     * gets an event holder.
     */
    override fun getItemViewType(position: Int): kotlin.Int {
        return eventInfoList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: kotlin.Int) {
        // The item binds itself, with the item at the same position passed back as its data.
        eventInfoList[position].bind(holder, eventInfoList[position], configManager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: kotlin.Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The callback is read when the holder is created, so inviteViewCallback must be set
            // before any invite row is shown. Otherwise checkNotNull throws IllegalStateException,
            // and holders already built keep the old callback.
            INVITE -> InvitesViewHolder(
                TicketsViewTransferInappBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                checkNotNull(inviteViewCallback)
            )

            HERO_CARD -> {
                HeroViewHolder(listener, ComposeView(parent.context))
            }

            UPCOMING_EVENTS -> {
                val binding = TicketsViewUpcomingTextBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                TextViewHolder(binding)
            }

            ERROR_CARD -> {
                ErrorViewHolder(ComposeView(parent.context))
            }

            NO_UPCOMING_EVENTS_SECTION -> NoEventsViewHolder(
                ComposeView(parent.context),
                EventsScreenType.UPCOMING
            )

            NO_PAST_EVENTS_SECTION -> NoEventsViewHolder(
                ComposeView(parent.context),
                EventsScreenType.PAST
            )

            else -> {
                // The redesign flag is read each time a holder is created. With it off, the
                // inflated legacy row is used.
                if (configManager.isEventsRedesignEnabled) {
                    EventViewHolder(listener, ComposeView(parent.context))
                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tickets_view_events_row, parent, false)
                    return ViewHolder(view)
                }
            }
        }
    }

    /**
     * Removing first keeps at most one error card, which always goes to index 0; swapList keeps it
     * wherever it stands.
     */
    fun addErrorCard(error: String, lastUpdatedMillis: Long, onRetry: () -> Unit, onLogout: () -> Unit) {
        removeErrorCard()

        eventInfoList.add(0, ErrorItemUI(error, lastUpdatedMillis, onRetry, onLogout))
        // A full refresh is used because one call may both remove a card and insert one, shifting
        // indices.
        notifyDataSetChanged()
    }

    /** Told when the member taps an invite's accept or details button (the list's invites rows). */
    var inviteViewCallback: InviteViewCallback? = null

    /** The incoming transfers stand ahead of the events; a new list replaces the invites shown. */
    fun swapInvitesList(invites: List<InviteItem>) {
        // An empty list clears every invite row; otherwise the new invites take the first
        // positions.
        eventInfoList.removeIf { it is InviteItem }
        eventInfoList.addAll(0, invites)
        notifyDataSetChanged()
    }

    /**
     * The cast cannot fail, because the predicate only matches InviteItem instances. The result is
     * null when no invite has that id.
     */
    fun getInvite(inviteId: String): InviteItem? =
        eventInfoList.firstOrNull { it is InviteItem && it.inviteId == inviteId } as InviteItem?

    fun removeInvite(item: InviteItem) {
        // Matching is by identity, so callers must pass the instance held in the list, as returned
        // by getInvite. An equal copy is not found, and nothing is removed.
        val index = eventInfoList.indexOfFirst { it === item }
        if (index >= 0) {
            eventInfoList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** The item's accepting state was changed in place: its row is drawn again. */
    fun updateInviteStatus(item: InviteItem) {
        val index = eventInfoList.indexOfFirst { it === item }
        // Nothing is redrawn if the instance is no longer in the list.
        if (index >= 0) notifyItemChanged(index)
    }

    fun removeErrorCard() {
        // The refresh runs even when no error card was present.
        eventInfoList.removeIf { isErrorItem(it) }
        notifyDataSetChanged()
    }

    /**
     * An earlier NoEventsItem is removed first, so repeated calls leave one card. That card goes
     * after any invites, and an error card is dropped too.
     */
    fun setNoEventsState(screenType: EventsScreenType) {
        eventInfoList.removeIf { isRemovedWhenNoEvents(it) }
        eventInfoList.add(NoEventsItem(screenType))
        notifyDataSetChanged()
    }

    /**
     * Example: a mapped list [Hero, E1, E2] with an error card shown becomes [Error, Hero, header,
     * E1, E2]. [Hero] alone gets no header, and [E1, E2] is added unchanged.
     */
    fun swapList(data: List<TmxEventListModel.EventInfo>) {
        val mappedItems = EventItemUI.mapToEventItemUI(data, configManager)
        val newItems = ArrayList<EventListItemUI>()
        // Keep an existing error card at the top of the list
        eventInfoList.firstOrNull { isErrorItem(it) }?.let { newItems.add(it) }
        // Put the upcoming-events header between the hero card and the remaining events
        if (mappedItems.isNotEmpty() && mappedItems[0] is HeroItemUI && mappedItems.size > 1) {
            newItems.add(mappedItems[0])
            newItems.add(TextViewItemUI())
            newItems.addAll(mappedItems.subList(1, mappedItems.size))
        } else {
            newItems.addAll(mappedItems)
        }
        // This also drops a no-events card and the old error card, which is already copied into
        // newItems. Invites stay, and newItems are appended after them, so the kept error card
        // ends up behind the invites.
        eventInfoList.removeIf { isSwapListItem(it) }
        eventInfoList.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class NoEventsViewHolder(view: ComposeView, private val screenType: EventsScreenType) :
        RecyclerView.ViewHolder(view) {
        /**
         * Height is set to MATCH_PARENT so the card fills the list. The content is set again on
         * each bind.
         */
        fun bindItems() {
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (itemView as ComposeView).setContent {
                TicketsSDKTheme {
                    // The card's click runs the adapter's retryButtonListener.
                    NoEventsCard(onClick = retryButtonListener, screenType = screenType)
                }
            }
        }
    }

    /**
     * Used only when the events redesign is off. As an inner class it reads the adapter's context
     * and listener.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup throws on holder creation if the row layout lacks the id.
         */
        private val eventDateTimeTextView: AppCompatTextView =
            checkNotNull(view.findViewById(R.id.tickets_tv_event_date))
        private val eventNameTextView: AppCompatTextView =
            checkNotNull(view.findViewById(R.id.tickets_tv_event_title))
        private val eventImageView: ImageView = checkNotNull(view.findViewById(R.id.tickets_iv_event_image))
        private val healthCheckImageView: ImageView = checkNotNull(view.findViewById(R.id.health_check))
        private val pastEventOverlayView: View =
            checkNotNull(view.findViewById(R.id.tickets_past_event_overlay_main))
        private val statusLabelTextView: TextView = checkNotNull(view.findViewById(R.id.tickets_status_label))
        private val eventContainerLayout: ConstraintLayout =
            checkNotNull(view.findViewById(R.id.tickets_event_layout))

        /**
         * This adds a click action with a custom label, which accessibility services can announce
         * for the row container.
         */
        init {
            ViewCompat.setAccessibilityDelegate(
                eventContainerLayout,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(v, info)
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK, view.context.getString(
                                    R.string.tickets_double_tap_tickets
                                )
                            )
                        )
                    }
                })
        }

        /**
         * Every step sets both branches of its view state, because recycled holders keep the
         * previous event's values.
         */
        fun bindItems(data: TmxEventListModel.EventInfo) {
            eventImageView.loadWithPicasso(data.mEventImageLink, R.drawable.tickets_placeholder_event_image)
            bindHealthCheckImageView(data)
            bindNameTextView(data)
            setDateAndVenue(context, data)
            enablePastEventOverlay(data.mIsPastEvent)
            handleStatus(data)
            // A disabled view does not perform clicks, so past-event rows ignore taps even though
            // a listener is set below.
            view.isEnabled = data.mIsPastEvent.not()

            view.setOnClickListener {
                // false is the same flag that the hero card's view-tickets tap passes; only the
                // add-to-calendar tap passes true.
                listener?.onListFragmentInteraction(
                    data,
                    false
                )
            }

        }

        private fun bindHealthCheckImageView(data: TmxEventListModel.EventInfo) {
            val healthCheckLogo = data.mHealthCheck?.mLargeIcon
            if (healthCheckLogo != null) {
                healthCheckImageView.visibility = View.VISIBLE
                // The health-check drawable shows while the icon loads, with no fade and no load
                // callback.
                val requestCreator = Picasso.get().load(healthCheckLogo)
                requestCreator.placeholder(R.drawable.health_check)
                requestCreator.noFade()
                requestCreator.into(healthCheckImageView, null)
            } else {
                healthCheckImageView.visibility = View.GONE
            }
        }

        private fun bindNameTextView(data: TmxEventListModel.EventInfo) {
            eventNameTextView.text = data.mEventName
            if (data.mStreamingEvent) {
                // The live-stream icon goes at the end of the title. The else branch clears it for
                // recycled rows.
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.tickets_icon_live_stream,
                    0
                )
            } else {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        private fun enablePastEventOverlay(shouldShow: Boolean) {
            pastEventOverlayView.visibility = if (shouldShow) View.VISIBLE else View.GONE
            // The overlay is enabled only while it is visible.
            pastEventOverlayView.isEnabled = shouldShow
        }

        private fun handleStatus(eventInfo: TmxEventListModel.EventInfo) {

            val labelResources = EventItemUI.getStatusLabelResources(eventInfo)

            // A null result means the event has no status, so the label is hidden.
            if (labelResources != null) {
                showStatusLabel(labelResources.textRes, labelResources.colorRes)
            } else {
                statusLabelTextView.visibility = View.GONE
            }
        }

        private fun showStatusLabel(labelId: Int, colorId: Int) {
            statusLabelTextView.visibility = View.VISIBLE
            statusLabelTextView.setText(labelId)
            statusLabelTextView.setBackgroundColor(
                statusLabelTextView.context.getColor(
                    colorId
                )
            )
            // Dark text is used on the two listed backgrounds (order-status background and
            // orange); every other label colour gets white text.
            statusLabelTextView.setTextColor(
                statusLabelTextView.context.getColor(
                    if (colorId == R.color.tickets_order_status_background || colorId == R.color.tickets_orange) R.color.tickets_third_party_order_status_text_color else android.R.color.white
                )
            )
        }

        /**
         * With both date and venue, the combined string is shown, and with a date only, the date
         * alone. Otherwise the venue is shown as it is, and the view stays visible even if the
         * venue is empty.
         */
        private fun setDateAndVenue(context: Context, eventInfo: TmxEventListModel.EventInfo) {
            val formattedEventTime = DateUtil.getFormattedDate(context, eventInfo.mEventDate)
            if (!formattedEventTime.isNullOrEmpty() && !eventInfo.mEventVenue.isNullOrEmpty()) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = eventDateTimeTextView.context.getString(
                    R.string.tickets_event_date_venue,
                    formattedEventTime,
                    eventInfo.mEventVenue
                )
            } else if (!formattedEventTime.isNullOrEmpty() && eventInfo.mEventVenue.isNullOrEmpty()) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = formattedEventTime
            } else {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = eventInfo.mEventVenue
            }
        }
    }

    /**
     * Not an inner class, so the listener is passed in.
     */
    class HeroViewHolder(
        val listener: TmxEventListView.OnListFragmentInteractionListener?,
        val composeView: ComposeView
    ) :
        RecyclerView.ViewHolder(composeView) {
        fun bindHeroItems(data: TmxEventListModel.EventInfo) {
            composeView.setContent {
                TicketsSDKTheme {
                    // Viewing tickets reports false and adding to the calendar reports true
                    // through the same listener method.
                    HeroCard(
                        data = data,
                        onViewTicketsClick = { listener?.onListFragmentInteraction(data, false) },
                        onAddToCalendarClick = { listener?.onListFragmentInteraction(data, true) }
                    )
                }
            }
        }
    }

    class EventViewHolder(
        val listener: TmxEventListView.OnListFragmentInteractionListener?,
        val composeView: ComposeView
    ) :
        RecyclerView.ViewHolder(composeView) {
        /**
         * Compose card for event rows when the redesign is on. A tap reports the event with false.
         */
        fun bindItems(data: TmxEventListModel.EventInfo) {
            composeView.setContent {
                EventCard(
                    data = data,
                    onClick = { listener?.onListFragmentInteraction(data, false) }
                )
            }
        }
    }

    /**
     * The header text colour follows the current night mode.
     */
    inner class TextViewHolder(private val binding: TicketsViewUpcomingTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setTextColor() {
            val context = binding.root.context
            // Masking uiMode isolates the night bits: white in night mode, black otherwise,
            // including when the mode is undefined.
            val color =
                if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                    Configuration.UI_MODE_NIGHT_YES
                ) {
                    R.color.white
                } else {
                    R.color.black
                }
            binding.upcomingEvents.setTextColor(context.getColor(color))
        }
    }

    class ErrorViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * The error text and callbacks are nullable and are handed to ErrorCard unchanged.
         */
        fun bindItems(
            error: String?,
            lastUpdatedMillis: Long,
            onRetry: (() -> Unit)?,
            onLogout: (() -> Unit)?
        ) {
            composeView.setContent {
                ErrorCard(
                    message = error,
                    lastUpdatedMillis = lastUpdatedMillis,
                    onRetry = onRetry,
                    onLogout = onLogout
                )
            }
        }
    }
}
