/*
 * Builds a ModuleViewAnalyticsState whose callback reports each module index only once. The first
 * distinct index sends a first-view event. Each later new index sends a count-numbered event, and
 * repeated indices send nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate.AnalyticsData

@Composable
internal fun rememberModuleViewAnalyticsState(): ModuleViewAnalyticsState {
  // Indices of the modules already reported, kept across configuration changes
  val viewedModules = rememberSaveable { mutableStateOf(emptySet<Int>()) }
  // remember keeps one state object across recompositions, and its lambda reads the saved set at
  // call time, so it always sees the latest indices.
  return remember {
    ModuleViewAnalyticsState(
      onModuleViewed = { queueIndex ->
        if (queueIndex !in viewedModules.value) {
          if (viewedModules.value.isEmpty()) {
            UserAnalyticsDelegate.handler.sendAnalyticsEvent(
              AnalyticsData("FIRST MODULE VIEWED")
            )
          } else {
            // The number counts this index too: with indices 0 and 2 already seen, viewing index 5
            // sends MODULE VIEWED: 3.
            UserAnalyticsDelegate.handler.sendAnalyticsEvent(
              AnalyticsData("MODULE VIEWED: ${viewedModules.value.size + 1}")
            )
          }
          viewedModules.value = viewedModules.value + queueIndex
        }
      }
    )
  }
}
