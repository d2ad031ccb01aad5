/*
 * Loads a raw Android resource by id into one string.
 */
package com.dranotix.discoveryapi.repository

import android.content.Context

class FileReader(private val context: Context) {
    /**
     * use closes the reader after reading, even when reading throws.
     */
    fun readFile(id: Int): String = context.resources.openRawResource(id).bufferedReader().use { it.readText() }
}
