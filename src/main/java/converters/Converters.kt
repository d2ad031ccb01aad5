package converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Room type converters of the event database: each List<String> column (photos, tags,
 * performerIds) is one TEXT column holding a JSON array of strings, e.g. ["a","b"].
 */
object Converters {
    private val listSerializer = ListSerializer(String.serializer())

    /** A blank column reads as an empty list. */
    @TypeConverter
    @JvmStatic
    fun stringToList(value: String?): List<String> =
        if (value.isNullOrBlank()) emptyList() else Json.decodeFromString(listSerializer, value)

    @TypeConverter
    @JvmStatic
    fun listToString(list: List<String>): String = Json.encodeToString(listSerializer, list)
}
