package com.allevan.leapmobile.core.localstorage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the SharedPreferences that keep the app's local storage, off the calling thread; the
 * assembly waits for it once, when the storage singleton is made.
 */
class LoadPreferencesBlock(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> SharedPreferences {

    override suspend fun invoke(scope: CoroutineScope): SharedPreferences = withContext(Dispatchers.IO) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).also {
            // Reading once waits until the file is loaded, so later reads do not block.
            it.all
        }
    }

    companion object {
        const val PREFERENCES_NAME = "localStorage"
    }
}
