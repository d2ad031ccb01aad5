/*
 * Converts assign operations between the data-layer entity and the cache model, copying id and url
 * field for field in both directions.
 */
@file:JvmName("AssignOperationCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity

fun AssignOperationEntity.toCache() = AssignOperationCache(
        id, url
)


fun AssignOperationCache.toData() = AssignOperationEntity(
        id,
        url
)
