/*
 * Turns a JSON parameter element into PerformersListData and builds the dialog that shows the list
 * from it. parseParams has to run first. It resolves the Json instance from the dependency
 * container and decodes with the generated serializer. On a SerializationException it logs the
 * message and rethrows, so it never returns partial data. buildDialog and createRedirectionHash
 * both build the redirection hash from FEATURE_KEY and the analytics screen name, so the two
 * hashes match for the same params.
 */
package com.allevan.leapmobile.event.performers

import androidx.fragment.app.DialogFragment

import logging.logError

import bridge.CoroutineBridge

import com.allevan.leapmobile.event.performers.ui.PerformersListFragment
import com.allevan.leapmobile.lorroren.lists.Search
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.toCellLayoutData

import kotlinx.serialization.json.JsonElement

import app.di.Dependencies

import container.api.ArgsBundle

import navigation.initializer.AbstractFeatureInitializer

import app.serialization.ComponentSerializable

/**
 * This feature displays a performer list.
 */
public class PerformersListFeature : AbstractFeatureInitializer<PerformersListData>() {
  override val key: FeatureKey = FEATURE_KEY

  override fun parseParams(params: JsonElement): PerformersListData {
    // Resolves the shared kotlinx.serialization.json.Json instance from the dependency container.
    val json = CoroutineBridge.unwrap(Dependencies.container().resolveInstance(kotlinx.serialization.json.Json::class, Unit, ArgsBundle())) as kotlinx.serialization.json.Json
    return try {
      json.decodeFromJsonElement(PerformersListData.serializer(), params)
    } catch (e: kotlinx.serialization.SerializationException) {
      Dependencies.container().logger.logError(
        "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
      )
      throw e
    }
  }

  /**
   * Search is set only when both search and its query are non-null, and a null widgets list stays
   * null rather than becoming empty.
   */
  override fun buildDialog(params: PerformersListData): DialogFragment =
    PerformersListFragment(
      data =
        PerformersListLayoutData(
          topBar = params.topBar,
          title = params.title,
          filtering = params.filtering,
          search = params.search?.query?.let { Search(it) },
          isEditable = params.isEditable,
          widgets = params.widgets?.map { it.toCellLayoutData() },
          favorites = params.favorites,
          favoriteConfig = params.favoriteConfig,
          analytics = params.analytics,
          redirectionHash = RedirectionHash(FEATURE_KEY, params.analytics.screenName),
        ),
    )

  override fun createRedirectionHash(params: PerformersListData): RedirectionHash =
    RedirectionHash(FEATURE_KEY, params.analytics.screenName)

  public companion object {
    // JvmField exposes the key to Java callers as a static field instead of through a getter.
    @JvmField
    public val FEATURE_KEY: FeatureKey = FeatureKey("Event.PerformersList", version = 1)
  }
}
