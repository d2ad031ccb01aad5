/*
 * An event parameter compared and hashed by its name string alone; titles set per provider are
 * ignored.
 */
package app.analytics

class EventParameter(val name: String) : ProviderTitles(name) {

    override
    fun equals(other: Any?): Boolean = other is EventParameter && name == other.name

    override
    fun hashCode(): Int = name.hashCode()

    override
    fun toString(): String = "EventParameter(name=$name)"

    companion object;
}
