/*
 * FilterInfo is a sealed hierarchy of filter entries that is encoded through FilterInfoSerializer,
 * and CheckBox is its only case here. A CheckBox holds a label, an operator, its options and an
 * index.
 */
package com.allevan.leapmobile.lorroren.filtering

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable(FilterInfoSerializer::class)
sealed class FilterInfo {

    @Serializable
    data class CheckBox(
        val label: String,
        @Serializable(FilteringPredicate.OperatorSerializer::class)
        val operator: FilteringPredicate.Operator,
        val options: List<Option>,
        val index: Int,
    ) : FilterInfo() {
        // Type discriminator: always serialized, not part of equality
        @Required
        val type: String = "checkbox"

        /**
         * Pairs a label with a FilteringPredicate. When isActive is absent from decoded input, it
         * defaults to false.
         */
        @Serializable
        data class Option(
            val label: String,
            val predicate: FilteringPredicate,
            val isActive: Boolean = false,
        ) {
            /**
             * Builds an Option from a filtering-state checkbox option, with checked becoming
             * isActive.
             */
            constructor(option: FilteringState.FilterAction.CheckBox.CheckBoxOption) : this(
                option.label,
                option.predicate,
                option.checked,
            )
        }
    }
}
