/*
 * Holds widget collection setups as serializable data: a string-keyed map of instances, each with
 * an optional header and an ordered list of widgets whose parameters stay raw JSON.
 */
package com.allevan.lorroren.widgets

import com.allevan.core.conditions.ConditionSet
import conditions.ConditionHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable

@Serializable
public data class WidgetCollectionConfiguration(
    val instances: Map<String, Instance>
) : ComponentSerializable<WidgetCollectionConfiguration> {

    /**
     * Returns the plugin-generated serializer, so code holding only the ComponentSerializable type
     * can encode or decode this class.
     */
    override fun serializer(): KSerializer<WidgetCollectionConfiguration> {
        return WidgetCollectionConfiguration.serializer()
    }

    @Serializable
    public data class Instance(
        val header: HeaderInfo? = null,
        val widgets: List<WidgetInfo>,
    ) {
        @Serializable
        public data class HeaderInfo(
            val imageName: String,
            val ratio: Float,
            val cornerRadius: Int? = null,
            val shadow: Boolean? = null,
            val accessibilityLabel: String? = null,
        )

        @Serializable
        public data class WidgetKey(
            val name: String,
            val version: Int,
        )

        /**
         * Params are kept as untyped JSON and not checked against any shape here; conditionSet is
         * null when absent.
         */
        @Serializable
        public data class WidgetInfo(
            val key: WidgetKey,
            val params: JsonElement,
            override val conditionSet: ConditionSet? = null
        ) : ConditionHolder
    }
}
