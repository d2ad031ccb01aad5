/*
 * Builds a promotional banner card for an upcoming venue. It reuses the concession-image header
 * layout, hides that layout's four text labels and swaps in an upcoming-venue picture. It then
 * wires two buttons that open web pages in an in-app web view. `build()` creates a new
 * `ModuleBase` on each call, so every call returns a separate banner.
 */
package com.dranotix.tickets.event_tickets.modules.upcoming_venue

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.TmxWebUriHelper

class UpcomingVenueModule(private val context: Context) : TicketsSDKModule {

    fun build(): ModuleBase {
        val banner = ModuleBase(context)

        val header = banner.setHeader(R.layout.tickets_venue_concession_image)
            .also {
                // The safe-call means a label missing from the inflated header is skipped rather
                // than failing; only the picture is meant to remain visible.
                it.findViewById<View>(R.id.tickets_tv_food)?.visibility = View.GONE
                it.findViewById<View>(R.id.tickets_tv_merch)?.visibility = View.GONE
                it.findViewById<View>(R.id.tickets_tv_experiences)?.visibility = View.GONE
                it.findViewById<View>(R.id.tickets_tv_at_your_fingertips)?.visibility = View.GONE
            }

        // The `!!` makes the header layout's image view a hard precondition: if the view is
        // absent, `build()` throws instead of returning a banner.
        ModuleBase.ImageOverride(R.drawable.upcomingvenue, 0.5f).override(
            header.findViewById<ImageView>(
                R.id.tickets_iv_venue_consession
            )!!
        )

        banner.setLeftButtonText(banner.context.getString(R.string.tickets_upcoming_venue_info))
        banner.setLeftClickListener {
            // When the device is offline the tap does nothing and shows no message; the same check
            // guards the right button.
            if (TmxNetworkUtil.isDeviceConnected()) {
                banner.context.startActivity(TmxWebUriHelper.openWebUriWebView(banner.context, "https://www.venue.example/venue-policies-faq"))
            }
        }

        banner.setRightButtonText(banner.context.getString(R.string.tickets_upcoming_venue_360))
        banner.setRightClickListener {
            if (TmxNetworkUtil.isDeviceConnected()) {
                banner.context.startActivity(TmxWebUriHelper.openWebUriWebView(banner.context, "https://media.example/web/index.html"))
            }
        }

        return banner
    }

}
