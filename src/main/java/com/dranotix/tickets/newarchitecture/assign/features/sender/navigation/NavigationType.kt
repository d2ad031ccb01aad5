/*
 * A closed set of five navigation values used by the sender feature.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

enum class NavigationType {
    IDLE,
    FAQ,
    TRANSFER,
    MY_TICKETS,
    ASSIGN
}
