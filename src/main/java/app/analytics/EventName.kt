/*
 * An event name whose equality and hash depend only on the name string; per-provider titles play
 * no part.
 */
package app.analytics

class EventName(val name: String) : ProviderTitles(name) {
    override
    fun equals(other: Any?): Boolean = other is EventName && name == other.name

    override
    fun hashCode(): Int = name.hashCode()

    override
    fun toString(): String = "EventName(name=$name)"

    companion object
}
