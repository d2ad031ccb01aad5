/*
 * Holds a filtering predicate together with filter actions keyed by id, built either from a
 * FilteringInfo or from ready values. Each checkbox action turns its checked options into one
 * predicate, joined by its own operator. Update pairs a filter id with either a clear or a toggle
 * of one option. Both classes compare by value.
 */
package com.allevan.leapmobile.lorroren.filtering

class FilteringState {

    val predicate: FilteringPredicate
    val filters: Map<String, FilterAction>

    constructor(info: FilteringInfo) {
        // Only the CheckBox kind of FilterInfo is mapped, and each option is wrapped in a
        // CheckBoxOption. The index is copied after construction because it is a property of the
        // base class rather than a constructor parameter.
        filters = info.filters.mapValues { (_, filterInfo) ->
            when (filterInfo) {
                is FilterInfo.CheckBox -> FilterAction.CheckBox(
                    label = filterInfo.label,
                    operator = filterInfo.operator,
                    options = filterInfo.options.mapTo(ArrayList(), FilterAction.CheckBox::CheckBoxOption),
                ).also { action ->
                    action.index = filterInfo.index
                }
            }
        }
        predicate = info.predicate
    }

    constructor(predicate: FilteringPredicate, filters: Map<String, FilterAction>) {
        this.predicate = predicate
        this.filters = filters
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilteringState) return false

        if (predicate != other.predicate) return false
        if (filters != other.filters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = predicate.hashCode()
        result = 31 * result + filters.hashCode()
        return result
    }

    override fun toString(): String = "FilteringState(predicate=$predicate, filters=$filters)"

    sealed class FilterAction {

        /**
         * As a base-class property outside the data-class constructor, index takes no part in
         * CheckBox equality, so two actions that differ only in index compare equal.
         */
        var index: Int = 0

        abstract fun toPredicate(): FilteringPredicate?

        companion object

        data class CheckBox(
            val label: String,
            val operator: FilteringPredicate.Operator,
            val options: ArrayList<CheckBoxOption>,
        ) : FilterAction() {
            class CheckBoxOption(option: FilterInfo.CheckBox.Option) {

                val label = option.label
                val predicate = option.predicate
                /**
                 * The checked flag is mutable and feeds equals and hashCode, so toggling it
                 * changes the option's hash.
                 */
                var checked = option.isActive

                override fun equals(other: Any?): Boolean {
                    return other is CheckBoxOption && label == other.label && predicate == other.predicate && checked == other.checked
                }

                override fun hashCode(): Int {
                    var result = label.hashCode()
                    result = 31 * result + predicate.hashCode()
                    result = 31 * result + checked.hashCode()
                    return result
                }
            }

            /**
             * Checked options are joined from the left. For example, with A and C checked under OR
             * and B unchecked, the result is Logic(A, OR, C). A single checked option gives that
             * predicate unchanged, and no checked options gives null.
             */
            override fun toPredicate(): FilteringPredicate? {
                return options.mapNotNull { option -> if (option.checked) option.predicate else null }
                    .fold<FilteringPredicate, FilteringPredicate?>(null) { acc, filteringPredicate ->
                        acc?.let { FilteringPredicate.Logic(it, operator, filteringPredicate) } ?: filteringPredicate
                    }
            }
        }
    }

    data class Update(val filterId: String, val action: UpdateAction) {

        sealed class UpdateAction {

            object ClearAction : UpdateAction()

            data class ToggleCheckBoxOption(
                val option: FilterAction.CheckBox.CheckBoxOption,
            ) : UpdateAction()
        }
    }
}
