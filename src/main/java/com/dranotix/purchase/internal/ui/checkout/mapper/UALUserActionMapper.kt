/*
 * Builds a UALUserAction from the data.event action, category, label and value keys, using empty
 * strings for missing keys, and also passes along the full map.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.entity.UALUserAction

internal class UALUserActionMapper {
    fun fromMap(action: Map<String, String>): UALUserAction =
        UALUserAction(
            action["data.event.action"].orEmpty(),
            action["data.event.category"].orEmpty(),
            action["data.event.label"].orEmpty(),
            action["data.event.value"].orEmpty(),
            action
        )
}
