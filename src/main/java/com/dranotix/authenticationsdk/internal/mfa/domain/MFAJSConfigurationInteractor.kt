/*
 * Builds the JavaScript object body for the MFA web widget. getWidgetProperties starts from
 * configuration values and the token. It then lays clientProperties on top, except the four
 * callback keys, and writes the result as key: value pairs. The callbacks are JavaScript source
 * strings that forward widget events to a native bridge object, passing event data as JSON text.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAConfiguration
import org.json.JSONObject

internal class MFAJSConfigurationInteractor(
    private val mfaConfiguration: MFAConfiguration,
    private val clientProperties: Map<String, Any>,
    private val mfaToken: String
) {
    fun getWidgetProperties(): String {
        val jsProperties = getJavascriptProperties()
        val protectedKeys = getProtectedKeys()

        mergeProperties(jsProperties, protectedKeys)

        return buildPropertiesJson(jsProperties, protectedKeys)
    }

    fun getProtectedKeys(): Set<String> {
        return setOf("onClose", "onCancel", "onError", "onDeviceVerified")
    }

    fun getJavascriptProperties(): MutableMap<String, Any> {
        val jsProperties = mutableMapOf<String, Any>()

        // Null configuration values become empty strings, so these keys are always present and
        // quoted in the output.
        jsProperties["clientId"] = mfaConfiguration.mfaAndroidClientId ?: ""
        jsProperties["lang"] = mfaConfiguration.language ?: ""
        jsProperties["siteToken"] = mfaConfiguration.modernAccountsIntSiteToken ?: ""
        jsProperties["visualPresets"] = mfaConfiguration.modernAccountsVisualPresets ?: ""
        jsProperties["clientToken"] = mfaToken

        jsProperties["onClose"] = "function() { PresenceSDK.onClose(); }"
        jsProperties["onCancel"] = "function() { PresenceSDK.onCancel(); }"
        jsProperties["onError"] =
            "function(errorData) { PresenceSDK.onError(JSON.stringify(errorData)); }"
        jsProperties["onDeviceVerified"] =
            "function(verificationData) {PresenceSDK.onDeviceVerified(JSON.stringify(verificationData)); }"

        return jsProperties
    }

    fun mergeProperties(
        properties: MutableMap<String, Any>, protectedKeys: Set<String>
    ) {
        // Client properties may not override the protected callbacks
        val sanitizedClientProperties = clientProperties.toMutableMap().apply {
            protectedKeys.forEach { remove(it) }
        }
        properties.putAll(sanitizedClientProperties)
    }

    fun buildPropertiesJson(
        properties: Map<String, Any>,
        protectedKeys: Set<String>
    ): String {
        // Produces the object body without braces. For example, clientId "x" and retries 3 give
        // "clientId: \"x\",retries: 3".
        val sb = StringBuilder()

        // Protected keys hold JavaScript functions and non-string values are written unquoted
        for ((key, value) in properties) {
            if (key in protectedKeys || value !is String) {
                sb.append("$key: $value,")
            } else {
                // JSONObject.quote adds the surrounding quotes and escapes any quotes or
                // backslashes inside the value.
                sb.append("$key: ${JSONObject.quote(value)},")
            }
        }

        // Drops the comma after the last pair. The map from getWidgetProperties always holds at
        // least the nine default keys, so a comma is there to remove.
        sb.deleteCharAt(sb.length - 1)

        return sb.toString()
    }
}
