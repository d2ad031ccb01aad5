package com.allevan.leapmobile.lorroren.search.viewmodel

import com.allevan.leapmobile.lorroren.search.ui.SearchFragment

/**
 * Not sealed, so reducers matching on it need an else branch.
 */
abstract class SearchAction {
    data class ScreenLoaded(val layout: SearchFragment, val screenName: String) : SearchAction()
    data class FavoriteIdsUpdated(val ids: Set<Any?>) : SearchAction()
}
