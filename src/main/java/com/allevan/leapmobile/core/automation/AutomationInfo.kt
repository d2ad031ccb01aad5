/*
 * Serializable pair of an automation key and optional free-form JSON parameters, which hands back
 * its generated serializer through ComponentSerializable.
 */
package com.allevan.leapmobile.core.automation

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AutomationInfo(
    val key: AutomationKey,
    val params: JsonElement? = null
) : ComponentSerializable<AutomationInfo> {
    override fun serializer(): KSerializer<AutomationInfo> = Companion.serializer()
}
