package app.bind

import android.webkit.JavascriptInterface
import bridge.CoroutineBridge.requireInstance
import logging.warn
import app.serialization.ComponentSerializable
import core.AppUtils
import container.api.ArgsBundle
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Receives registration results that the WebView's JavaScript posts as a JSON string. Each string
 * is decoded into a [RegistrationResponse] with KotlinX Serialization and handed to [onResponse].
 *
 * @param onResponse Called with every successfully decoded [RegistrationResponse].
 */
@Suppress("unused")
internal class RegistrationResponseBridge(
    private val onResponse: (RegistrationResponse) -> Unit,
) {

  /**
   * The method exposed to the JavaScript context within the WebView. It decodes
   * [jsonDataObjAsStr] into a [RegistrationResponse] and invokes [onResponse] with it. If decoding
   * fails, it logs the error and re-throws the [SerializationException].
   *
   * @param jsonDataObjAsStr The JSON string data received from the WebView JavaScript.
   */
  @JavascriptInterface
  fun postMessage(jsonDataObjAsStr: String) {
    // Json is fetched from the app container on every message rather than kept in a field.
    val json =
        requireInstance(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json

    val decoded =
        try {
          json.decodeFromString(RegistrationResponse.serializer(), jsonDataObjAsStr)
        } catch (e: SerializationException) {
          AppUtils.getApp()
              .logger
              .warn(
                  "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
              )
          // The exception is rethrown after logging, so onResponse is never called for input that
          // fails to decode.
          throw e
        }
    onResponse(decoded)
  }
}
