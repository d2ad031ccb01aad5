/*
 * Builds an upcoming artist/team card. It first looks up the event's first attraction id on the IO
 * dispatcher, then reuses a venue concession header layout: two labels are hidden, two are
 * retitled and the image is swapped. Left and right buttons are wired to the games and concerts
 * callbacks. Both callbacks receive the same looked-up id and fire only while the device reports a
 * connection. build must be called from a coroutine.
 */
package com.dranotix.tickets.event_tickets.modules.upcoming_artist_team

import android.content.Context
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import com.dranotix.tickets.network.TmxNetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpcomingArtistTeamModule(
    private val context: Context,
    private val repository: DiscoveryEventRepository,
    private val eventId: String,
    private val onGamesClick: (String) -> Unit,
    private val onConcertsClick: (String) -> Unit
) : TicketsSDKModule {
    suspend fun build(): ModuleBase = with(context) {
        val artistTeamId = withContext(Dispatchers.IO) {
            // Falls back to an empty id when the details are null or list no attractions, so
            // clicks still pass an empty string.
            repository.getEventDetails(eventId)?.attractions?.firstOrNull()?.id ?: ""
        }

        // Inside run, this refers to the ModuleBase being configured rather than the Context.
        ModuleBase(this, "UPCOMING_ARTIST_TEAM").run {
            setHeader(R.layout.tickets_venue_concession_image).also {
                it.requireViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
                it.requireViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE
                ModuleBase.TextOverride(
                    context.getString(R.string.tickets_upcoming_more_games),
                    ModuleBase.TextOverride.Orientation.LEFT
                ).override(it.requireViewById(R.id.tickets_tv_food))

                ModuleBase.TextOverride(
                    context.getString(R.string.tickets_upcoming_more_concerts),
                    ModuleBase.TextOverride.Orientation.RIGHT
                ).override(it.requireViewById(R.id.tickets_tv_at_your_fingertips))

                ModuleBase.ImageOverride(R.drawable.ballarenahockey, 0.5f)
                    .override(it.requireViewById(R.id.tickets_iv_venue_consession))
            }
            setLeftButtonText(context.getString(R.string.tickets_upcoming_games))
            setLeftClickListener {
                if (TmxNetworkUtil.isDeviceConnected()) {
                    onGamesClick.invoke(artistTeamId)
                }
            }

            setRightButtonText(context.getString(R.string.tickets_upcoming_concerts))
            setRightClickListener {
                if (TmxNetworkUtil.isDeviceConnected()) {
                    onConcertsClick.invoke(artistTeamId)
                }
            }
            // run returns its last expression, so build yields the configured ModuleBase.
            this
        }
    }
}
