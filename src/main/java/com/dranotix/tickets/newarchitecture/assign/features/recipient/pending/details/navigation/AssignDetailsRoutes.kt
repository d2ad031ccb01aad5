/*
 * Builds the assign details navigation route, declaring a pattern with three path arguments and
 * filling them in the same order to make concrete routes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation

object AssignDetailsRoutes {

    private const val ASSIGN_DETAILS_PREFIX = "assign_details"

    // Argumentos usados por la pantalla para recuperar la información desde la ruta.
    const val ASSIGN_DETAILS_EVENT_ID_ARG = "eventId"
    const val ASSIGN_DETAILS_ASSIGN_ID_ARG = "assignId"
    const val ASSIGN_DETAILS_SOURCE_ARG = "source"

    const val ASSIGN_DETAILS_ROUTE = "assign_details/{$ASSIGN_DETAILS_EVENT_ID_ARG}/{$ASSIGN_DETAILS_ASSIGN_ID_ARG}/{$ASSIGN_DETAILS_SOURCE_ARG}"

    /**
     * Segment order must match ASSIGN_DETAILS_ROUTE; for example, ("e1", "a2", "list") gives
     * "assign_details/e1/a2/list".
     */
    fun getAssignDetailsRoute(eventId: String, assignId: String, source: String) = "$ASSIGN_DETAILS_PREFIX/$eventId/$assignId/$source"
}
