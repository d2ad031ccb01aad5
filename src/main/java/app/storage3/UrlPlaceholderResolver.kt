/*
 * Replaces placeholders in a URL with values read from local storage under project-scoped keys,
 * URL-encoding each value. Each parsed token names a key and, optionally, a path into a stored
 * JSON object. The value is looked up, checked against the token's optional flag, trimmed and
 * substituted into the running result. Required values that are missing or empty, and values of
 * the wrong shape, end the call with IllegalArgumentException.
 */
package app.storage3

import app.serialization.ComponentSerializable
import container.api.ArgsBundle
import injection.dependencyContainer
import logging.error
import json.parse.CharParsers
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.URLEncoder

class UrlPlaceholderResolver constructor(
    project: String,
    private val localStorageContainer: LocalStorage
) : HasLocalStorage {

    /**
     * Both stores wrap this resolver's storage, and projectStore's scope supplies the project part
     * of each key built in resolveUrl.
     */
    val installationStore = InstallationStore(localStorageContainer)
    val projectStore = ProjectStore(project, localStorageContainer)

    /**
     * Returns a new resolver over the same storage, so that keys resolve under the other project's
     * scope.
     */
    fun withProject(project: String): UrlPlaceholderResolver =
        UrlPlaceholderResolver(project, localStorageContainer)

    fun resolveUrl(url: String): String {
        // Blank input, including whitespace only, is returned unparsed.
        if (url.isBlank()) {
            return url
        }

        var finalUrl = url

        val matchCollection = CharParsers
            .parse(url, TemplateParser.tokenParser)
            .map {
                it to url.substring(range = it.range)
            }

        for ((token, placeholder) in matchCollection) {
            // The token pattern is the storage name and the current scope is the project, so one
            // template resolves differently for each project.
            val key = StorageKey.create(
                storageName = token.pattern,
                projectName = projectStore.scope.value,
            )
            val requiredKeyMessage =
                "The key $key was not present in LocalStorage but is required for parameter substitution."

            // An absent key fails here only for required tokens. Optional tokens carry on and
            // become an empty string.
            if (!token.optional && key !in localStorageContainer) {
                throw IllegalArgumentException(requiredKeyMessage)
            }

            val element: JsonPrimitive? = try {
                when {
                    // With path segments, the stored text is decoded as a JSON object and then
                    // walked one segment at a time. An absent key counts as an empty object.
                    token.tokens.isNotEmpty() -> {
                        val valueElement = (localStorageContainer[key]
                            ?.let { stored ->
                                val json = bridge.CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle()))
                                try {
                                    json.decodeFromString(JsonObject.serializer(), stored)
                                } catch (e: SerializationException) {
                                    dependencyContainer().logger.error("String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
                                    throw e
                                }
                            }
                            ?: JsonObject(emptyMap()))
                            .let {
                                var pathElement: JsonElement = it

                                // A missing segment or a step into a non-object gives JsonNull,
                                // and the value stays JsonNull from then on. For example, segments
                                // a and b over {"a":{"b":"x"}} give x, and over {"a":"x"} give
                                // JsonNull.
                                for (pathSegment in token.tokens) {
                                    pathElement = when (pathElement) {
                                        is JsonObject -> pathElement[pathSegment] ?: JsonNull
                                        else               -> JsonNull
                                    }
                                }

                                pathElement
                            }

                        // JsonNull is itself a JsonPrimitive, so a missing path passes through
                        // here. Only an object or an array at the end of the path reaches the type
                        // error.
                        when (valueElement) {
                            is JsonPrimitive -> valueElement
                            else             -> {
                                if (token.optional)
                                    JsonNull
                                else
                                    throw IllegalArgumentException(
                                        "The key $key${token.tokens.joinToString(separator = "") { ".$it" }} was present in LocalStorage but is not of the correct type."
                                    )
                            }
                        }
                    }
                    else -> {
                        // Without a path, the stored text must decode to one JSON primitive. An
                        // absent key becomes JsonNull.
                        localStorageContainer[key]
                            ?.let { stored ->
                                val json = bridge.CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle()))
                                try {
                                    json.decodeFromString(JsonPrimitive.serializer(), stored)
                                } catch (e: SerializationException) {
                                    dependencyContainer().logger.error("String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
                                    throw e
                                }
                            }
                            ?: JsonNull
                    }
                }
            } catch (e: SerializationException) {
                // Decoding errors, already logged by the inner handler, become null here. The
                // IllegalArgumentException for a wrong shape is not caught and propagates.
                null
            }

            // Null means decoding failed, and JsonNull means the key was missing or held null. Any
            // other value gives its content without JSON quotes, trimmed: a stored string " 42 "
            // gives 42.
            val trimmed = when (element) {
                null -> {
                    // decoding failed ~ error unless the token is optional
                    if (token.optional)
                        ""
                    else
                        throw IllegalArgumentException(
                            "The key $key was present in LocalStorage but is not of the correct type."
                        )
                }
                JsonNull -> {
                    // missing key or a `null` value ~ replace with empty string
                    ""
                }
                else -> {
                    // key found in storage, but with a non-null value ~ replace with the non-null value, trimmed
                    element.content.trim()
                }
            }

            // A required value must not be empty after trimming.
            if (!token.optional && trimmed.isEmpty()) {
                throw IllegalArgumentException(requiredKeyMessage)
            }

            // String.replace swaps every occurrence, so a placeholder repeated in the URL is
            // filled on its first pass. URLEncoder uses form encoding, so a space becomes +.
            finalUrl = finalUrl.replace(
                placeholder,
                URLEncoder.encode(trimmed, "utf-8")
            )
        }

        return finalUrl
    }

    /**
     * Exposes the storage given to the constructor.
     */
    override val localStorage: LocalStorage
        get() = localStorageContainer

    /**
     * Whether coming-soon service aspects are held off (ConcreteServiceManager): set when the
     * installation stores "true" under "installation/comingSoonOverride"; unset when absent.
     */
    val comingSoonOverride: Boolean
        get() = localStorageContainer[StorageKey("${StorageKey.INSTALLATION}${StorageKey.SEPARATOR}comingSoonOverride")].toBoolean()
}
