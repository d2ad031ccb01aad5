/*
 * Builds a "NEXT_HOME_GAME" ModuleBase for one event. The game is fetched on the IO dispatcher by
 * a NextHomeGameRetriever, which is given date, image and device helpers, and the result fills in
 * the header and the left button. If the retriever returns null, the module is returned without
 * that header or button setup. build is a suspend function, so it must be called from a coroutine.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.ModuleBase.ImageOverride
import com.dranotix.tickets.event_tickets.ModuleBase.TextOverride
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame
import com.dranotix.tickets.event_tickets.modules.next_home_game.retriever.NextHomeGameRetriever
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManagerImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDeviceImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManagerImpl
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import com.dranotix.tickets.network.TmxNetworkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NextHomeGameModule(
    private val context: Context,
    private val eventId: String,
    private val repository: DiscoveryEventRepository,
    private val clickListener: (attractionId: String?) -> Unit
) : TicketsSDKModule {

    // breaks the title into multiple lines if "vs." is found
    private fun getFormattedLabel(it: String): String {
        // The match is case-sensitive and replaces every occurrence, e.g. "A vs. B" becomes "A
        // vs.\n B" and "A VS. B" is left unchanged.
        return it.replace("vs.", "vs.\n", ignoreCase = false)
    }

    suspend fun build(): ModuleBase = ModuleBase(context, "NEXT_HOME_GAME").apply {
        // The retrieval runs on IO, and the view work below runs after resuming on the caller's
        // context.
        val game = withContext(Dispatchers.IO) {
            NextHomeGameRetriever(
                repository,
                NextHomeDateManagerImpl(),
                NextHomeImageManagerImpl(NextHomeDeviceImpl(context))
            ).invoke(eventId)
        }

        game?.let { game ->

            val updatedHeader = setHeader(R.layout.tickets_venue_concession_image)

            updatedHeader.run {
                // requireViewById throws if these ids are missing from the header layout.
                requireViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
                requireViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE

                ImageOverride(game.image, 0.5f).override(requireViewById<ImageView>(R.id.tickets_iv_venue_consession))
                TextOverride(
                    this@apply.context.getString(R.string.tickets_next_home_game),
                    TextOverride.Orientation.LEFT
                ).override(requireViewById<TextView>(R.id.tickets_tv_food))
                // The title goes into the right-aligned text view.
                TextOverride(getFormattedLabel(game.title), TextOverride.Orientation.RIGHT)
                    .override(requireViewById<TextView>(R.id.tickets_tv_at_your_fingertips))
            }
            setLeftButtonText(context.getString(R.string.tickets_next_home_game_get_tickets))
            setLeftClickListener {
                // When the device is offline, taps do nothing; the attractionId may be null and is
                // passed on as it is.
                if (TmxNetworkUtil.isDeviceConnected()) {
                    clickListener.invoke(game.attractionId)
                }
            }
        }
    }
}
