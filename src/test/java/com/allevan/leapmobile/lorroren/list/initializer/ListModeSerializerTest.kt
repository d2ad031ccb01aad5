/*
 * Checks that ListModeSerializer picks the ListMode subtype from the JSON "type" field, and that
 * it rejects a type it does not know.
 */
package com.allevan.leapmobile.lorroren.list.initializer

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ListModeSerializerTest {
    private val json = Json

    @Test
    fun gridAndTableAreReadByType() {
        val grid = json.decodeFromString(ListModeSerializer, """{"type":"grid","columns":3}""")
        val table = json.decodeFromString(ListModeSerializer, """{"type":"table","displayImages":true}""")

        assertEquals(3, (grid as ListMode.Grid).columns)
        assertEquals(true, (table as ListMode.Table).displayImages)
        // A table has one column unless the recipe says otherwise.
        assertEquals(1, table.columns)
    }

    @Test
    fun anUnknownTypeIsAnError() {
        assertThrows(SerializationException::class.java) {
            // An unrecognised "type" such as carousel must throw SerializationException instead of
            // falling back to some default mode.
            json.decodeFromString(ListModeSerializer, """{"type":"carousel"}""")
        }
    }
}
