package com.dranotix.tickets.util

import android.content.Context
import androidx.annotation.RawRes
import java.io.IOException

/**
 * Reads a raw resource as text through a buffered reader that is closed after reading, and returns
 * an empty string if an IOException occurs.
 */
class JsonReader constructor(
    private val context: Context
) {
    fun loadJSONFromAsset(@RawRes resource: Int): String {
        return try {
            context.resources.openRawResource(resource).bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }
}
