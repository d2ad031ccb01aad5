/*
 * Turns web page-view data into app objects: fromMap builds a UALPageView from a map whose keys
 * are already flattened, and jsonStringToMap produces such a map from raw JSON.
 */
package com.dranotix.foundation.mapper

import com.github.wnameless.json.flattener.JsonFlattener

import com.dranotix.foundation.entity.UALPageView
import com.dranotix.foundation.util.isCCPPageView

import org.json.JSONObject

class UALPageViewMapper {

    fun fromMap(pageView: Map<String, String>): UALPageView {
        // An absent page name becomes an empty string instead of failing.
        val pageName: String = pageView["digitalData.page.pageInfo.pageName"] ?:""
        return UALPageView(pageName, pageView)
    }

    fun jsonStringToMap(jsonString: String): Map<String, Any> {
        // Throws JSONException if the string is not a JSON object.
        val jsonObject = JSONObject(jsonString)
        val resultMap: MutableMap<String, Any> = mutableMapOf()

        // CCP page views keep their nested data as dot-separated keys, e.g. {"page":{"name":"x"}}
        // becomes "page.name" -> "x".
        if (jsonObject.isCCPPageView()) {
            resultMap.putAll(JsonFlattener.flattenAsMap(jsonObject.toString()))
            return resultMap
        }

        val keys: Iterator<String> = jsonObject.keys()

        while (keys.hasNext()) {

            val key = keys.next()

            // Other payloads keep only their top-level keys, and nested objects or arrays are
            // stored as their JSON text.
            resultMap[key] = jsonObject.optString(key)
        }

        return resultMap
    }
}
