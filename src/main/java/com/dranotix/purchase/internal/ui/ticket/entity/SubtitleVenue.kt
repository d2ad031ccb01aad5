/*
 * Resolves a date string resource and appends the venue after " - " when one is present.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import android.content.Context
import androidx.annotation.StringRes

internal data class SubtitleVenue(
    @StringRes private val dateId: Int,
    val venueName: String? = null
) {
    fun toString(context: Context): String {
        val date = context.getString(dateId)
        return venueName?.let {
            // A blank venue name counts as absent, so only the date text is returned.
            if (it.isNotBlank()) {
                date + " - " + venueName
            } else {
                date
            }
        } ?: run {
            date
        }
    }
}
