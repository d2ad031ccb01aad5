/*
 * Converts filtering state into a serializable form made of a predicate and string-keyed filter
 * descriptions. The secondary constructor maps each state action to a FilterInfo, and serializer()
 * supplies the generated serializer.
 */
package com.allevan.leapmobile.lorroren.filtering

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class FilteringInfo(
    val predicate: FilteringPredicate,
    val filters: Map<String, FilterInfo> = emptyMap(),
) : ComponentSerializable<FilteringInfo> {
    /**
     * Keys stay the same, and each checkbox action's label, operator and index carry over. Every
     * option is wrapped in FilterInfo.CheckBox.Option.
     */
    public constructor(state: FilteringState) : this(
        predicate = state.predicate,
        filters = state.filters.mapValues { (_, info) ->
            when (info) {
                is FilteringState.FilterAction.CheckBox -> FilterInfo.CheckBox(
                    label = info.label,
                    operator = info.operator,
                    options = info.options.map(FilterInfo.CheckBox::Option),
                    index = info.index,
                )
            }
        },
    )

    override fun serializer(): KSerializer<FilteringInfo> = Companion.serializer()
}
