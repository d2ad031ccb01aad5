/*
 * Shows a ticket's branding area: it loads the event image and an optional sponsor image with
 * Picasso, then passes the name, description, streaming flag and order state on to
 * showEventDetails and showOverlayForState. init is the only entry point, and it first touches
 * binding inside showEventImage, which inflates the layout. Image loads are asynchronous. If the
 * event image fails, the image switches to a fixed aspect ratio and the sponsor image is hidden,
 * even if showSponsorImage has already made it visible.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentBrandingTicketImageBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
internal class BrandingTicketImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseTicketImage(context, attrs, defStyleAttr) {

    // Inflated into this view on first use (init), so the image and the texts show in it.
    private val binding by lazy {
        TicketsFragmentBrandingTicketImageBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Setting the height to 0 lets ConstraintLayout size the image from its width and the ratio
     * string read from resources.
     */
    private fun scaleEventImage() {
        (binding.ticketsIvEventImage?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            dimensionRatio =
                context.resources.getString(R.string.tickets_ticket_image_demension_ratio)
            binding.ticketsIvEventImage?.layoutParams?.height = 0
        }
    }

    private fun hideSponsorImage() {
        binding.ticketsIvSponsorImage?.visibility = View.GONE
    }

    private fun showEventImage(eventImage: String?) {
        binding.ticketsIvEventImage?.run {
            // A blank URL becomes null, so Picasso is never handed an empty or whitespace path.
            Picasso.get().load(eventImage?.takeIf { it.isNotBlank() }).apply {
                // A request may only be tagged once
                tag(BRANDING_EVENT_IMAGE_TAG)
                placeholder(R.drawable.tickets_placeholder_event_image)
                into(this@run, object : Callback {
                    override fun onSuccess() {}
                    // On a failed load, the view falls back to the ratio-scaled event image and
                    // drops the sponsor image.
                    override fun onError(e: Exception) {
                        scaleEventImage()
                        hideSponsorImage()
                    }
                })
            }
        }
    }

    private fun showSponsorImage(sponsorImageUrl: String?) {

        // A null or empty URL (Picasso refuses an empty path) leaves the sponsor view unchanged.
        if (!sponsorImageUrl.isNullOrEmpty() && binding.ticketsIvSponsorImage != null) {
            binding.ticketsIvSponsorImage!!.visibility = View.VISIBLE
            Picasso.get().load(sponsorImageUrl)
                .into(binding.ticketsIvSponsorImage, null)
        }
    }

    fun init(ticketImageData: TicketImageData) {
        showEventImage(ticketImageData.eventImage)
        showSponsorImage(ticketImageData.sponsorImage)

        showEventDetails(
            ticketImageData.eventName,
            ticketImageData.eventDescription,
            ticketImageData.isStreamingEvent
        )
        showOverlayForState(ticketImageData.thirdPartyOrderState)
    }


    companion object {
        const val BRANDING_EVENT_IMAGE_TAG = "BRANDING_EVENT_IMAGE_TAG"
    }
}
