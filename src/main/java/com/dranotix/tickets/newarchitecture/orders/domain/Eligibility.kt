/*
 * A two-state eligibility enum, plus a Boolean mapper where true becomes ELIGIBLE and false
 * becomes INELIGIBLE.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

enum class Eligibility {
    ELIGIBLE,
    INELIGIBLE
}

internal fun Boolean.toEligibility() = when (this) {
    true -> Eligibility.ELIGIBLE
    false -> Eligibility.INELIGIBLE
}
