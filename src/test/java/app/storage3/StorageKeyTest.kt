/*
 * Checks how storage keys are built and scoped to a project, how child keys are formed, and how a
 * stored property writes through its setter. Keys compare by their resolved text, so the same
 * shorthand key scoped to two projects gives two different keys.
 */
package app.storage3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StorageKeyTest {
    @Test
    fun shorthandSegmentsResolveAgainstTheProject() {
        // "@/" resolves to the project itself, "~/" to the project's user segment, and "%/" to the
        // project-independent installation segment.
        assertEquals(StorageKey("allstar/email"), StorageKey.create(StorageKey("@/email"), "allstar"))
        assertEquals(StorageKey("allstar/user/name"), StorageKey.create(StorageKey("~/name"), "allstar"))
        assertEquals(StorageKey("installation/ipLocation"), StorageKey.create(StorageKey("%/ipLocation"), "allstar"))
        // A key with no shorthand prefix comes back unchanged.
        assertEquals(StorageKey("other/x"), StorageKey("other/x").scopedTo("allstar"))
        assertNotEquals(StorageKey("@/email").scopedTo("a"), StorageKey("@/email").scopedTo("b"))
    }

    @Test
    fun childKeysAppendAValidName() {
        assertEquals("installation/internal", StorageKey("installation").child(LocalStorageName("internal")).name)
        // A name containing a dot is rejected, so a child key cannot add extra segments.
        assertThrows(IllegalArgumentException::class.java) { LocalStorageName("a.b") }
    }

    @Test
    fun storedPropertyWritesThroughItsSetter() {
        val storage = HashMap<StorageKey, String>()
        val key = StorageKey("@/count")
        // The getter falls back to 0 when the map holds nothing, and the setter stores the value
        // as text.
        val property = StoredProperty(key, { storage[key]?.toInt() ?: 0 }, { v: Int -> storage[key] = v.toString() }, { it as Int })
        assertEquals(0, property.value)
        property.value = 4
        assertEquals("4", storage[key])
        assertEquals(4, property.value)
    }
}
