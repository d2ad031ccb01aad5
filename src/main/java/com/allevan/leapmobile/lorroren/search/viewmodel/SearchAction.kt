/*
 * Actions local to search: a loaded screen with its dialog and name, and a fresh set of favorite
 * ids.
 */
package com.allevan.leapmobile.lorroren.search.viewmodel

import androidx.fragment.app.DialogFragment

abstract class SearchAction {
    data class ScreenLoaded(val layout: DialogFragment, val screenName: String) : SearchAction()
    data class FavoriteIdsUpdated(val ids: Set<Any?>) : SearchAction()
}
