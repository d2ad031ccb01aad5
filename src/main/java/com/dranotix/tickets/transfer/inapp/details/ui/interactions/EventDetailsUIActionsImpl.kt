/*
 * Renders invite event details into the views of a TransferInAppDetailsActivity and switches the
 * accept button between its loading and normal states. showDetails fills in the message, image,
 * title, date and venue, then resets the button; showLoading puts it into the loading state;
 * showError shows a short toast. Every view lookup uses a non-null assertion, so the activity's
 * layout must contain each id before any of these methods run.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.util.DateUtil

class EventDetailsUIActionsImpl(private val activity: TransferInAppDetailsActivity) :
    EventDetailsUIActions {
    override fun showDetails(event: EventDetailUIModel) {
        val message = activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_message)!!
        val text = buildMessage(event)
        message.text = text

        val imageView = activity.findViewById<ImageView>(R.id.tickets_iv_event_image)!!
        // Picasso loads the image asynchronously, showing the placeholder until it arrives; fit()
        // scales the image to the ImageView's measured size.
        val picasso = Picasso.get()
        val builder = picasso.load(event.eventImage)
            .placeholder(R.drawable.tickets_placeholder_event_image)
            .fit()
        builder.into(imageView)

        val titleTv = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_title)!!
        titleTv.text = event.eventName
        // streamingEvent is nullable, so null is treated the same as false and the end drawable is
        // cleared.
        if (event.streamingEvent == true) {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.tickets_icon_live_stream,
                0
            )
        } else {
            // Clearing explicitly matters when showDetails runs again for a non-streaming event
            // after a streaming one.
            titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        val eventDate = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_date)!!
        val formattedDate = DateUtil.getFormattedDate(activity, event.date)
        // TextUtils.isEmpty is also true for null. An empty date hides the row with GONE, so it
        // takes no layout space.
        if (!TextUtils.isEmpty(formattedDate)) {
            eventDate.visibility = View.VISIBLE
            eventDate.text = formattedDate
        } else {
            eventDate.visibility = View.GONE
        }

        val venueTv = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_venue)!!
        venueTv.text = event.eventVenue

        val acceptButton =
            activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)!!
        // Puts the button back into its normal state, undoing any loading state set by
        // showLoading.
        acceptButton.setNormalState()
    }

    override fun showLoading() {
        val acceptButton =
            activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)!!
        acceptButton.setLoadingState()
    }

    override fun showError(errorMsg: String) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Picks one of four templates depending on which of senderName and eventName are non-blank.
     * For example, a blank sender with the event name "Concert" selects the event-name-only
     * template. The result is parsed as HTML in legacy mode, so markup in the template renders as
     * styled text.
     */
    private fun buildMessage(event: EventDetailUIModel): Spanned {
        val message =
            if (!event.senderName.isNullOrBlank() && !event.eventName.isNullOrBlank()) {
                val string =
                    activity.getString(R.string.tickets_transfer_in_app_details_message_with_sendername_and_eventname)
                String.format(string, event.senderName, event.eventName)
            } else if (!event.senderName.isNullOrBlank()) {
                val string =
                    activity.getString(R.string.tickets_transfer_in_app_details_message_with_sendername)
                String.format(string, event.senderName)
            } else if (!event.eventName.isNullOrBlank()) {
                val string =
                    activity.getString(R.string.tickets_transfer_in_app_details_message_with_eventname)
                String.format(string, event.eventName)
            } else {
                activity.getString(R.string.tickets_transfer_in_app_details_message)
            }

        return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
