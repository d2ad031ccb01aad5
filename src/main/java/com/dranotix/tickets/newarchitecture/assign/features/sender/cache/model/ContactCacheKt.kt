/*
 * Copies contacts between the data-layer entity and the cache model, keeping every field and
 * mapping the Type enum one case at a time.
 */
@file:JvmName("ContactCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity

fun ContactEntity.toCache() = ContactCache(
        firstName = firstName,
        lastName = lastName,
        info = info,
        type = when (type) {
            // With no else branch, a new ContactEntity.Type value needs a case here before this
            // compiles.
            ContactEntity.Type.MAIL -> ContactCache.Type.MAIL
            ContactEntity.Type.PHONE -> ContactCache.Type.PHONE
        }
)


fun ContactCache.toData() = ContactEntity(
        firstName = firstName,
        lastName = lastName,
        info = info,
        type = when (type) {
            ContactCache.Type.MAIL -> ContactEntity.Type.MAIL
            ContactCache.Type.PHONE -> ContactEntity.Type.PHONE
        }
)
