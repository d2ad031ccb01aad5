/*
 * Pairs two nullable ids with no defaults, so callers must pass both, even as null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class TicketInfo(val transferId: String?, val postingId: String?)
