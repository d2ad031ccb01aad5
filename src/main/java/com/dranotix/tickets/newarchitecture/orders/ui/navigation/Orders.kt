/*
 * A serializable singleton with no fields, usable as a key.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data object Orders
