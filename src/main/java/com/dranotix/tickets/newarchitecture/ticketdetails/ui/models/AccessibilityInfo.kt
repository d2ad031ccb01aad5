/*
 * Groups an optional Int icon, which defaults to null, with a required Int title and description.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class AccessibilityInfo(
    val icon: Int? = null,
    val title: Int,
    val description: Int
)
