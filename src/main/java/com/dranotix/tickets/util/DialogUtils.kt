/*
 * Builds and shows AuroraDialog pop-ups. One is filled from a health-check response, where the
 * title, icon and text are each applied only when present. The other uses fixed transfer strings.
 * Each hands the caller's listener to the dialog before showing it.
 */
package com.dranotix.tickets.util

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

object DialogUtils {

    fun showHealthCheckDialog(
        context: Context,
        healthCheck: TmxEventListResponseBody.HealthCheck,
        auroraResultListener: ((Dialog, Int) -> Unit)?
    ) {
        val dialog = AuroraDialog(context)
        // The title text (the dialog's own title row) and its size are applied only when a summary is present.
        if (!TextUtils.isEmpty(healthCheck.mSummary)) {
            dialog.setTitle(healthCheck.mSummary.orEmpty())
            dialog.setTitleSize(20)
        }
        val smallIconURL = healthCheck.mSmallIcon
        // The icon view is made visible only when a URL is present; otherwise its visibility is
        // left untouched.
        if (smallIconURL != null && smallIconURL.isNotEmpty()) {
            // Converts 24 dp to pixels and rounds it, then uses it for both width and height, so
            // the icon is loaded as a square.
            val imageWidth = context.dpToPx(24f).roundToInt()
            dialog.getTitleIcon().visibility = View.VISIBLE
            val requestCreator = Picasso.get().load(healthCheck.mSmallIcon)
            requestCreator.resize(imageWidth, imageWidth)
            // The placeholder drawable is shown while the remote icon loads.
            requestCreator.placeholder(R.drawable.health_check_small)
            requestCreator.into(dialog.getTitleIcon(), null)
        }

        val description = healthCheck.mDescription
        if (description != null && description.isNotEmpty()) {
            dialog.setText(description)
        }

        // Buttons are added in this order, so the white Learn more button comes before the
        // coloured Got it button.
        dialog.addButton(
            context.resources.getString(R.string.tickets_learn_more),
            AuroraDialog.ButtonStyle.WHITE
        )

        dialog.addButton(
            context.resources.getString(R.string.tickets_got_it),
            AuroraDialog.ButtonStyle.COLOR
        )

        dialog.setResultListener(auroraResultListener)
        dialog.show()
    }

    fun showNeedDifferentRecipientDialog(context: Context, auroraResultListener: ((Dialog, Int) -> Unit)?){
        val dialog = AuroraDialog(context)

        val title = context.getString(R.string.tickets_transfer_pardon_the_interruption)
        dialog.setTitle(title)

        val description = context.getString(R.string.tickets_transfer_recipient_different_from_account_holder)
        dialog.setText(description)

        // This dialog has a single coloured OK button.
        dialog.addButton(
            context.getString(R.string.tickets_transfer_ok),
            AuroraDialog.ButtonStyle.COLOR
        )

        dialog.setResultListener(auroraResultListener)
        dialog.show()
    }
}
