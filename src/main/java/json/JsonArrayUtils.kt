package json

import org.json.JSONArray

object JsonArrayUtils {
    /** True when [array] is missing or has no entries. */
    @JvmStatic
    fun isEmpty(array: JSONArray?): Boolean = array == null || array.length() == 0
}
