package com.dranotix.tickets.resale

/**
 * The screen that asked to remove a payout account, as [TmxRemovePaymentAccountConfirmationView]
 * takes it in setListener. The dialog calls no member of it: both its buttons only dismiss.
 */
interface RemovePaymentAccountConfirmationListener
