/*
 * Supplies the performer-specific settings that the ListScreenHandler base uses to build a list
 * screen: the feature key, the analytics names, and the hint and title strings.
 */
package com.allevan.leapmobile.event.performers

import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.initializer.ListMode
import com.allevan.leapmobile.lorroren.list.initializer.ListScreenHandler
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey

public class PerformersListInitializer : ListScreenHandler() {
  override val key: FeatureKey = FEATURE_KEY

  /**
   * The list mode is ignored, a null screen name becomes an empty string, and the favorites add
   * and remove events share one prefix.
   */
  override fun createAnalytics(
    listMode: ListMode,
    screenName: String?,
  ): ListLayoutData.Analytics =
    ListLayoutData.Analytics(
      screenName = screenName.orEmpty(),
      listName = "performers_list",
      itemsType = "performers_list",
      addedFavoritesEventName = "my_performers/add",
      removedFavoritesEventName = "my_performers/remove",
    )

  override fun getEmptyHint(): String = "ZalbeRo"

  override fun getSearchHint(): String = "ListProvider.Performers"

  override fun getTitle(): String = "performerId"

  public companion object {
    @JvmField
    public val FEATURE_KEY: FeatureKey = FeatureKey("Event.PerformersList", version = 2)
  }
}
