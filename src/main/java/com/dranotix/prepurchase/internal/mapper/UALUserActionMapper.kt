/*
 * Builds a UALUserAction from a flat map by reading four dotted data.event keys, using an empty
 * string for any that is missing, and passes the whole map along.
 */
package com.dranotix.prepurchase.internal.mapper

import com.dranotix.prepurchase.discovery.entity.UALUserAction

class UALUserActionMapper {
    fun fromMap(action: Map<String, String>): UALUserAction {
        val actionName = action["data.event.action"] ?: ""
        val category = action["data.event.category"] ?: ""
        val label = action["data.event.label"] ?: ""
        val value = action["data.event.value"] ?: ""
        return UALUserAction(actionName, category, label, value, action)
    }
}
