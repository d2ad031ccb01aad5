/*
 * Names an assign operation by id and url; status is optional.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class AssignOperationEntity(
    val id: String,
    val url: String,
    val status: String? = null,
)
