/*
 * Contract for building an event subtitle from either a discovery event or plain text, with
 * separate LiveData getters for the venue text, direct text and structured date results.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue

internal interface SubtitleDateFormatter {
    fun setSubtitle(discoveryEvent: DiscoveryEvent)
    fun setSubtitle(title: String)
    fun getSubtitleTextLiveDate(): LiveData<SubtitleVenue>
    fun getSubtitleDirectTextLiveData(): LiveData<String>
    fun getSubtitleDateLiveData(): LiveData<SubtitleDate>
}
