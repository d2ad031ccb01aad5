/*
 * Turns a page-view JSON string into a key/value map, and builds a UALPageView from such a map
 * using its dotted page-name key. Invalid JSON makes the JSONObject constructor throw.
 */
package com.dranotix.prepurchase.internal.mapper

import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.foundation.util.isCCPPageView
import org.json.JSONObject
import com.github.wnameless.json.flattener.JsonFlattener

class UALPageViewMapper {
    fun jsonStringToMap(jsonString: String): Map<String, Any> {
        val rootJsonObject = JSONObject(jsonString)
        val flattenedMap = mutableMapOf<String, Any>()
        // Objects passing isCCPPageView are flattened by JsonFlattener into dotted keys, so
        // {"a":{"b":1}} gives "a.b" -> 1. Other objects keep only top-level keys, and optString
        // turns nested values into strings.
        if (rootJsonObject.isCCPPageView()) {
            val serializableAnnotation = JsonFlattener.flattenAsMap(rootJsonObject.toString())
            flattenedMap.putAll(serializableAnnotation)
        } else {
            rootJsonObject.keys().forEach { key ->
                flattenedMap[key] = rootJsonObject.optString(key)
            }
        }
        return flattenedMap
    }

    fun fromMap(pageView: Map<String, String>): UALPageView {
        // A missing page name becomes an empty string, never null.
        val pageName = pageView["digitalData.page.pageInfo.pageName"] ?: ""
        return UALPageView(pageName, pageView)
    }
}
