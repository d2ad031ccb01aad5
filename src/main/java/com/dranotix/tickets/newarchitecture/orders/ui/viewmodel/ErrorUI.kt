package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import r2.a_2

/**
 * Equality includes the action lambda, compared by reference, not behaviour.
 */
data class ErrorUI(
    val title: String,
    val subtitle: String,
    val buttonText: String?,
    val icon: a_2,
    val action: () -> Unit
)
