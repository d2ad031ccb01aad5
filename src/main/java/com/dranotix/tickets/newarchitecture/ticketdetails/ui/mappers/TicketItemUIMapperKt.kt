/*
 * Holds one private file-level constant, the Long value 3.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

private const val RET_TIME_WINDOW_MIN = 3L
