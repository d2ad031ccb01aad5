package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * Represents an assign operation.
 *
 * @property id The assign operation id.
 * @property url The url of the assign operation.
 */
data class AssignOperation(
    val id: String,
    val url: String
)
