/*
 * Holds an assign operation's id and url as a plain cached value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class AssignOperationCache(val id: String,
                                val url: String)
