package com.dranotix.prepurchase.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.prePurchaseDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "tm_prepurchase_preferences"
)

/**
 * The pre-purchase SDK's own preferences: which new features (the "NEW" badges) the user has
 * already opened. A feature not yet stored reads as not interacted. Written for this build from
 * its callers (the pre-purchase view models and their Koin module).
 */
class PrePurchaseDataStore(context: Context) {

    private val dataStore = context.applicationContext.prePurchaseDataStore

    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>): Flow<Boolean> =
        dataStore.data.map { preferences -> preferences[feature] ?: false }

    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataStore.edit { preferences -> preferences[feature] = true }
    }
}
