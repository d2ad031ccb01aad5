/*
 * Parcelable pairing of one event with its orders; either may be null.
 */
package com.dranotix.tickets

import android.os.Parcelable

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

import kotlinx.parcelize.Parcelize

@Parcelize
data class EventOrders(val event: TmxEventListResponseBody.TmEvent?, val orders: List<TicketsModuleDelegate.Order>?) : Parcelable
