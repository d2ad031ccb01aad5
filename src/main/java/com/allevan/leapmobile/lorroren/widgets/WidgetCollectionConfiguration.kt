/*
 * Holds a serializable configuration that maps string keys to widget collections, each with an
 * optional header and an ordered list of widgets. Each widget names its type by name and version,
 * carries raw JSON parameters and may have a condition set. serializer() supplies the generated
 * serializer to meet the ComponentSerializable contract.
 */
package com.allevan.leapmobile.lorroren.widgets

import com.allevan.leapmobile.core.conditions.ConditionSet
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import conditional.ConditionsAware
import kotlin.random.Random

@Serializable
data class WidgetCollectionConfiguration(
    val instances: Map<String, Instance>
) : ComponentSerializable<WidgetCollectionConfiguration> {

    // Regenerated for every created object; not serialized and not part of equality.
    @Transient
    val randomId: Long = Random.nextLong()

    @Serializable
    data class Instance(
        val header: HeaderInfo? = null,
        val widgets: List<WidgetInfo>
    ) {
        @Serializable
        data class HeaderInfo(
            val imageName: String,
            val ratio: Float,
            val cornerRadius: Int? = null,
            val shadow : Boolean? = null,
            val accessibilityLabel: String? = null
        )

        // params stays an undecoded JsonElement, so its shape is not checked when this
        // configuration is parsed.
        @Serializable
        data class WidgetInfo(
            val key: WidgetKey,
            val params: JsonElement,
            override val conditionSet: ConditionSet? = null
        ) : ConditionsAware

        @Serializable
        data class WidgetKey(
            val name: String,
            val version: Int
        )
    }

    /**
     * Returns the plugin-generated serializer, which leaves out the transient randomId.
     */
    override fun serializer(): KSerializer<WidgetCollectionConfiguration> {
        return Companion.serializer()
    }
}
