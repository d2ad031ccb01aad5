package com.dranotix.purchase.exception

/**
 * Reported to the navigation listener (errorOnEventDetailsPage) when the purchase page is opened
 * without an event id. Written for this build from its caller, PurchaseFragment.
 */
class TMEventNotFoundException : Exception("Event not found")
