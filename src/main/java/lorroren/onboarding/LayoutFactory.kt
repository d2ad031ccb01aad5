/*
 * Contract for building a page Layout from optional JSON parameters.
 */
package lorroren.onboarding

import kotlinx.serialization.json.JsonElement

import layout.Layout

interface LayoutFactory {
  val isAvailable: Boolean

  fun createLayout(
    pageId: String,
    params: JsonElement?
  ): Layout
}
