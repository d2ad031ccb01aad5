package com.dranotix.tickets.venuenext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.ModuleBase.ImageOverride
import com.dranotix.tickets.event_tickets.ModuleBase.TextOverride
import com.dranotix.tickets.network.TmxNetworkUtil

/**
 * Only Builder can create instances, so every module has a non-empty instance id.
 */
class VenueNextModule private constructor(val instance: String) {

    data class Builder(var instance: String) {
        fun build(): VenueNextModule {
            // Clicks carry this id so callers can tell apart several modules on one screen.
            if (instance.isEmpty()) {
                throw IllegalArgumentException("The instance field cannot be empty")
            }
            return VenueNextModule(this)
        }
    }

    private constructor(builder: Builder) : this(builder.instance)

    /**
     * Creates a VenueNext view
     *
     * @param imageOverride Optional parameter -> View customization of VenueNext image - if no args are used then default view will be used
     * @param textOverride Optional parameter -> View customization of VenueNext text - if no args are used then default view will be used
     * @param listener Reacts upon menu click actions
     */
    fun createVenueNextView(context: Context, imageOverride: ImageOverride? = null,
                            textOverride: VenueNextTextOverride? = null, listener: (VenueNextViewClick) -> Unit): ModuleBase {
        val generator = ModuleBase(context, "VENUE_NEXT")
        // The header is inflated first because the overrides below look up views inside it.
        val vnViewLayout = generator.setHeader(R.layout.tickets_venue_concession_image)

        // Without an image override, the layout's default image stays.
        imageOverride?.let { content ->
            content.override(vnViewLayout.findViewById<ImageView>(R.id.tickets_iv_venue_consession)!!)
        }

        // Each text field is optional on its own; a null field keeps its default text.
        textOverride?.let { content ->
            content.food?.override(vnViewLayout.findViewById<TextView>(R.id.tickets_tv_food)!!)
            content.merch?.override(vnViewLayout.findViewById<TextView>(R.id.tickets_tv_merch)!!)
            content.experiences?.override(vnViewLayout.findViewById<TextView>(R.id.tickets_tv_experiences)!!)
            content.fingertips?.override(vnViewLayout.findViewById<TextView>(R.id.tickets_tv_at_your_fingertips)!!)
        }

        generator.setLeftButtonText(context.getString(R.string.tickets_order))
        generator.setLeftClickListener {
            // Taps made while offline are dropped: the listener is not called and nothing is
            // queued.
            if (TmxNetworkUtil.isDeviceConnected()) {
                listener.invoke(VenueNextViewClick(instance, VenueNextAction.ORDER))
            }
        }

        generator.setMiddleButtonText(context.getString(R.string.tickets_wallet))
        generator.setMiddleClickListener {
            if (TmxNetworkUtil.isDeviceConnected()) {
                listener.invoke((VenueNextViewClick(instance, VenueNextAction.WALLET)))
            }
        }

        // The caller must place the returned module in its own view hierarchy.
        return generator
    }

    /**
     * Overrides the setter of each venuenext text view
     *
     */
    data class VenueNextTextOverride(
            val food: TextOverride? = null,
            val merch: TextOverride? = null,
            val experiences: TextOverride? = null,
            val fingertips: TextOverride? = null
    )

    /**
     * Click actions of the venuenext view
     *
     * @param instance = A unique identifier of this callback. Useful if multiple of the same module are displayed on screen.
     */
    data class VenueNextViewClick(
            val instance: String,
            val venueNextAction: VenueNextAction
    )
}
