/*
 * Template for layout factories that turn page JSON parameters into a Layout. createLayout rejects
 * null params, then decodes them with parseParams and builds the result with buildLayout. Only a
 * SerializationException is rewrapped, as a DecodingException carrying the params; other
 * exceptions pass through unchanged.
 */
package lorroren.onboarding

import app.serialization.ComponentSerializable

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

import layout.Layout

abstract class BaseLayoutFactory<T : ComponentSerializable<T>> : LayoutFactory {

  final override fun createLayout(pageId: String, params: JsonElement?): Layout {
    //Throw if required params is null
    if (params == null) {
      throw LayoutException.MissingParams()
    }

    return try {
      buildLayout(parseParams(params), pageId)
    } catch (e: SerializationException) {
      throw LayoutException.DecodingException(params = params)
    }
  }

  /**
   * A SerializationException thrown here is what createLayout reports as a DecodingException.
   */
  abstract fun parseParams(params: JsonElement): T

  protected abstract fun buildLayout(params: T, id: String): Layout

  /**
   * Each message is prefixed with the superclass name, which for every subclass here is
   * LayoutException.
   */
  sealed class LayoutException : Throwable() {
    class MissingParams : LayoutException() {
      override val message: String
        get() = "[${this::class.java.superclass?.simpleName}] Couldn't retrieve Layout, parameters were required but not provided."
    }

    class RequirementsException(val params: JsonElement? = null) : LayoutException() {
      override val message: String
        get() = "[${this::class.java.superclass?.simpleName}] Provided parameters doesn't meet the requirements to show this layout : $params."
    }

    class DecodingException(val params: JsonElement? = null) : LayoutException() {
      override val message: String
        get() = "[${this::class.java.superclass?.simpleName}] Decoding parameters failed : $params."
    }
  }
}
