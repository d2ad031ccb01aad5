/*
 * Models which ticket actions are permitted, as a sealed hierarchy so that a when over it can be
 * exhaustive.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

sealed interface ActionEligibilities {

    /**
     * Event-level eligibility comes in two shapes: Default carries four action flags, and Manage
     * carries only one.
     */
    sealed interface Event : ActionEligibilities {
        data class Default(
            val resaleEligibility: Eligibility,
            val transferEligibility: Eligibility,
            val upgradeEligibility: Eligibility,
            val assignEligibility: Eligibility
        ) : Event

        data class Manage(
            val manageEligibility: Eligibility
        ) : Event
    }

    /**
     * Order-level eligibility has no assign flag, unlike Event.Default.
     */
    data class Order(
        val resaleEligibility: Eligibility,
        val transferEligibility: Eligibility,
        val upgradeEligibility: Eligibility
    ) : ActionEligibilities
}
