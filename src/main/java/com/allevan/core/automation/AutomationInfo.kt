/*
 * Pairs an automation key with optional free-form JSON parameters, and returns its
 * plugin-generated serializer through the ComponentSerializable interface.
 */
package com.allevan.core.automation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable

@Serializable
data class AutomationInfo(
    val key: AutomationKey,

    val params: JsonElement? = null,
) : ComponentSerializable<AutomationInfo> {
    override fun serializer(): KSerializer<AutomationInfo> = Companion.serializer()
}
