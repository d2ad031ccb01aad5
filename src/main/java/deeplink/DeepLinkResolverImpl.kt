/*
 * Resolves deep-link strings against a links configuration. The string is localized and parsed
 * into a URI; its scheme must match the app's scheme resource, and its host picks a feature or
 * route template from the current configuration. The template is encoded to JSON, filled with
 * values drawn from the URI, then decoded back with a Json instance fetched from the injector. Any
 * failure along this path is logged and turns into a null result rather than an exception.
 */
package deeplink

import android.content.Context
import android.net.Uri
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.nbaallstar.R
import app.serialization.ComponentSerializable
import injection.currentScope as getInjector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import linkformat.replaceWithLocale
import app.lorroren.links.LinksConfigurationHolder
import localization.Localizer
import logging.logError
import container.api.ArgsBundle
import templating.resolveTemplate
import templating.templateValues

class DeepLinkResolverImpl(
    private val configRepository: LinksConfigurationHolder,
    private val linkResolver: Localizer,
    private val jsonFormat: Json,
    context: Context,
) : DeepLinkResolver {

    /**
     * Read once at construction; only URIs with exactly this scheme resolve.
     */
    private val scheme = context.getString(R.string.deeplink_scheme)

    /**
     * Localizes the raw link first, then appends each param as a query parameter; for example,
     * params id=5 add id=5 to the parsed link's query.
     */
    override fun buildUri(uri: String, params: Map<String, String?>?): Uri {
        return Uri.parse(replaceWithLocale(linkResolver, uri))
            .buildUpon()
            .apply {
                params?.forEach { (key, value) ->
                    appendQueryParameter(key, value)
                }
            }
            .build()
    }

    override fun resolveFeatureInfo(deepLink: String): FeatureInfo? {
        val jsonFormat = jsonFormat
        // No params are passed here, so only the query already in the link feeds the template
        // values.
        val uri = buildUri(deepLink)
        if (uri.scheme == scheme) {
            // A null configuration and an unknown host both fall through to the null return.
            val featureInfo = configRepository.configuration.value?.featureLinks?.get(uri.host)
            if (featureInfo != null) {
                try {
                    val serializableCompanion = ComponentSerializable.Companion
                    // Round-trips the configured object through JSON so resolveTemplate can fill
                    // it with templateValues taken from the URI.
                    val element = resolveTemplate(
                        jsonFormat.encodeToJsonElement(FeatureInfo.serializer(), featureInfo),
                        templateValues(uri, jsonFormat),
                    )
                    // Decoding uses the injected Json instance
                    val decoder = CoroutineBridge.unwrap(getInjector().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
                    return try {
                        decoder.decodeFromJsonElement(FeatureInfo.serializer(), element)
                    } catch (e: SerializationException) {
                        logError(
                            getInjector().logger,
                            "JsonElement decoding of ${serializableCompanion.javaClass} went wrong: ${e.message}",
                            null,
                            null,
                        )
                        // Rethrown after logging, so the outer catch logs it again and the method
                        // returns null.
                        throw e
                    }
                } catch (e: Throwable) {
                    logError(getInjector().logger, "Failed to encode $scheme://${uri.host}", null, e)
                }
            }
        }
        return null
    }

    override fun resolveRoute(deepLink: String, params: Map<String, String?>?): Route? {
        val jsonFormat = jsonFormat
        // Unlike resolveFeatureInfo, the caller's params are appended to the query first, so they
        // are part of the URI passed to templateValues.
        val uri = buildUri(deepLink, params)
        if (uri.scheme == scheme) {
            val route = configRepository.configuration.value?.routeLinks?.get(uri.host)
            if (route != null) {
                try {
                    val serializableCompanion = ComponentSerializable.Companion
                    val element = resolveTemplate(
                        jsonFormat.encodeToJsonElement(Route.serializer(), route),
                        templateValues(uri, jsonFormat),
                    )
                    // Decoding uses the injected Json instance
                    val decoder = CoroutineBridge.unwrap(getInjector().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
                    return try {
                        decoder.decodeFromJsonElement(Route.serializer(), element)
                    } catch (e: SerializationException) {
                        logError(
                            getInjector().logger,
                            "JsonElement decoding of ${serializableCompanion.javaClass} went wrong: ${e.message}",
                            null,
                            null,
                        )
                        throw e
                    }
                } catch (e: Throwable) {
                    // Every failure ends here, including the rethrown decoding error, and leads to
                    // the null return.
                    logError(getInjector().logger, "Failed to encode $scheme:${uri.host}", null, e)
                }
            }
        }
        return null
    }
}
