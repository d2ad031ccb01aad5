/*
 * Serialization proxy that keeps only the enum class; reading it rebuilds the list from that
 * class's current constants.
 */
package enumentries

import java.io.Serializable

class SerializedEnumEntries<E: Enum<E>>(
    entries: Array<E>
) : Serializable {
    private val enumClass = entries::class.java.componentType as Class<E>

    private fun readResolve(): Any {
        return EnumEntriesList(enumClass.enumConstants)
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
