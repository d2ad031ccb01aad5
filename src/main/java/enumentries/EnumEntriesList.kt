/*
 * Read-only List over an array of enum constants, with constant-time lookup by index and by
 * ordinal. Serialization writes a SerializedEnumEntries proxy instead of this object, and direct
 * deserialization is refused.
 */
package enumentries

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.RandomAccess

class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>,
) : AbstractList<T>(), EnumEntries<T>, RandomAccess, Serializable {

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }

    /**
     * The element's ordinal is used as the candidate index and checked against the entry there, so
     * a constant missing from that slot gives -1.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) != element) {
            return -1
        }
        return ordinal
    }

    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) == element
    }

    // Serialization goes through SerializedEnumEntries
    private fun writeReplace(): Any = SerializedEnumEntries(entries)

    private fun readObject(input: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
