package filtering

data class FilteringBarData(
    val filters: List<Filter>
) {
    /**
     * Equality still compares only the six declared properties. The overrides below add the
     * constant arrow without changing what counts as equal.
     */
    data class Filter(
        val id: String,
        val index: Int,
        val name: String,
        val accessibilityLabel: String,
        val isSelected: Boolean,
        // Opens the filter dialog; its reader only invokes it.
        val onTap: () -> Unit
    ) {
        // The arrow is always shown, but it still counts in the hash code and the text form.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + index
            result = 31 * result + name.hashCode()
            result = 31 * result + accessibilityLabel.hashCode()
            // The arrow's hash sits between accessibilityLabel and isSelected. Moving or removing
            // it changes every hash value.
            result = 31 * result + true.hashCode()
            result = 31 * result + isSelected.hashCode()
            return 31 * result + onTap.hashCode()
        }

        override fun toString(): String =
            "Filter(id=$id, index=$index, name=$name, accessibilityLabel=$accessibilityLabel, showArrow=true, isSelected=$isSelected, onTap=$onTap)"
    }
}
