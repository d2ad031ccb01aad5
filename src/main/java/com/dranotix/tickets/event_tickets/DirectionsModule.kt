/*
 * Builds a module card that gives directions to a venue's coordinates. If either coordinate is
 * exactly 0.0, it returns a ModuleBase built from the context alone. Otherwise the card has a
 * header image and a "get directions" button. A tap opens Google Maps only when the device is
 * connected. The analytics callback, if set, gets the module id and the button label on every tap.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil

class DirectionsModule(
    private val context: Context,
    private val latitude: Double,
    private val longitude: Double,
    private val onAnalyticsRequested: ((String, String) -> Unit)? = null
) {
    fun build(): ModuleBase {
        // A coordinate of exactly 0.0 counts as missing. So (51.5, 0.0) produces no directions
        // card.
        if (latitude == COORDINATE_ZERO || longitude == COORDINATE_ZERO) {
            return ModuleBase(context)
        }

        return ModuleBase(context, "VENUE_DIRECTIONS").apply {
            setHeader(
                ImageView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.tickets_directions_header)
                }
            )
            setLeftButtonText(context.getString(R.string.tickets_get_directions))
            setLeftClickListener {
                if (TmxNetworkUtil.isDeviceConnected()) {
                    launchGoogleMapsApp()
                }
                // This is reported even when the device is offline and Maps is not opened.
                onAnalyticsRequested?.invoke("VENUE_DIRECTIONS", context.getString(R.string.tickets_get_directions))
            }
        }
    }

    private fun launchGoogleMapsApp() {
        // A geo URI with a q=lat,lng query places a marker at the venue; z=16 sets the zoom.
        val gmmIntentUri = Uri.parse("geo:0,0?z=16&q=$latitude,$longitude")
        Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // The intent is limited to the Maps app. If nothing resolves it, the tap does nothing.
            setPackage("com.google.android.apps.maps")
            if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            }
        }
    }

    companion object {
        const val COORDINATE_ZERO = 0.0
    }
}
