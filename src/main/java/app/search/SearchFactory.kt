/*
 * Creates a new SearchFeature on each call, visible only within this module.
 */
package app.search

import com.allevan.leapmobile.lorroren.search.SearchFeature

internal fun SearchFactory() = SearchFeature()
