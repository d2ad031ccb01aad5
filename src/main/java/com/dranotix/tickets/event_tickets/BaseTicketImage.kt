/*
 * Base layout for ticket image views: it fills the title and description bars and shows a state
 * overlay icon chosen from ThirdPartyOrderState. Views are looked up by id on each call and
 * null-checked, so a subclass layout without one of these ids just skips that step.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState

abstract class BaseTicketImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This when is an expression with no else branch, so the compiler requires every
     * ThirdPartyOrderState value to be mapped. A new state must get a drawable here before the
     * code compiles.
     */
    private fun getImageForOverlayState(thirdPartyOrderState: ThirdPartyOrderState): Int {
        return when (thirdPartyOrderState) {
            ThirdPartyOrderState.POSTED -> {
                R.drawable.tickets_posted_icon_circle
            }
            ThirdPartyOrderState.SENT -> {
                R.drawable.tickets_send_icon_circle
            }
            ThirdPartyOrderState.COMPLETED -> {
                R.drawable.tickets_sent_icon_circle
            }
            ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION -> {
                R.drawable.tickets_broken_third_party_ticket_state
            }
            ThirdPartyOrderState.THIRD_PARTY_DELAYED -> {
                R.drawable.tickets_broken_third_party_delayed
            }
            ThirdPartyOrderState.THIRD_PARTY_CONFIRMED -> {
                R.drawable.tickets_icon_confirmed_ticket
            }
            ThirdPartyOrderState.ERROR -> {
                R.drawable.tickets_icon_voided_ticket
            }
            ThirdPartyOrderState.PENDING_INSTALLMENTS -> {
                R.drawable.tickets_info_icon
            }
        }
    }

    fun showEventDetails(eventName: String?, description: String?, streamingEvent: Boolean?) {
        val titleView = findViewById<TextView>(R.id.tickets_view_title_bar)
        val descriptionView = findViewById<TextView>(R.id.tickets_view_description_bar)

        titleView?.text = eventName
        descriptionView?.text = description

        // The live-stream icon goes at the end of the title only when streamingEvent is true. A
        // null or false value leaves any compound drawable set earlier in place.
        if (streamingEvent == true && titleView != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.tickets_icon_live_stream,
                0
            )
        }
    }

    fun showOverlayForState(thirdPartyOrderState: ThirdPartyOrderState?) {
        // A null state returns early and leaves the overlay in whatever visibility it already had.
        if (thirdPartyOrderState == null) {
            return
        }

        val imageRes = getImageForOverlayState(thirdPartyOrderState)

        // The overlay container and icon are only ever made visible here. Nothing in this class
        // hides them again.
        val overlayView = findViewById<FrameLayout>(R.id.tickets_fl_ticket_state_overlay)
        overlayView?.visibility = View.VISIBLE

        val stusImageView = findViewById<ImageView>(R.id.tickets_iv_ticket_state)?.apply {
            setImageResource(imageRes)
        }

        stusImageView?.visibility = View.VISIBLE
    }
}
