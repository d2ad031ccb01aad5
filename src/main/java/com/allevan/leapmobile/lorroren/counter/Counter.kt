/*
 * Contract for a counter: it holds JSON params, decodes them into its own serializable type and
 * runs asynchronously.
 */
package com.allevan.leapmobile.lorroren.counter

import app.serialization.ComponentSerializable
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

interface Counter<T : ComponentSerializable<T>> {

  val params: JsonElement

  fun decode(params: JsonElement): T

  @Serializable
  data class Key(val name: String, @Required val version: Int = 1)

  suspend fun execute(): Any?
}
