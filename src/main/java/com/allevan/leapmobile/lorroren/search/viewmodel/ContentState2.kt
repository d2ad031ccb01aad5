/*
 * Search content is Loading before entries exist, Empty when nothing survives filtering, otherwise
 * Results.
 */
package com.allevan.leapmobile.lorroren.search.viewmodel

import com.allevan.leapmobile.lorroren.search.logic.SearchEntry

sealed class ContentState2 {
    data object Empty : ContentState2()
    data class Results(val items: ArrayList<SearchEntry.ViewData>) : ContentState2()
    data object Loading : ContentState2()
}
