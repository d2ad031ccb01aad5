/*
 * Builds a UALUserAction from a flattened event map by reading the action, category, label and
 * value under "data.event.*" keys. Any missing key becomes an empty string, and the full map is
 * kept alongside these fields.
 */
package com.dranotix.foundation.mapper

import com.dranotix.foundation.entity.UALUserAction

class UALUserActionMapper {
    fun fromMap(action: Map<String, String>): UALUserAction {
        val actionName: String = action["data.event.action"] ?:""
        val category: String = action["data.event.category"] ?:""
        val label: String = action["data.event.label"] ?:""
        val value: String = action["data.event.value"] ?:""
        return UALUserAction(actionName,category,label,value,action)
    }
}
