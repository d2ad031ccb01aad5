package actions

/**
 * A fixed array of element names (as a descriptor's elements are), walked in order by
 * app.values.ArrayIterable.
 */
class ElementArray(val elements: Array<String>) {
    val size: Int get() = elements.size
}
