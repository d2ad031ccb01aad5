/*
 * Loads the persisted content history on the IO dispatcher by parsing the file into a JSON tree
 * and then decoding that tree, returning an empty history on any exception.
 */
package com.allevan.leapmobile.core.content.manager

import config.AppConfig
import decoding.JsonDecoding
import di.dependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.error
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireInstance
import java.io.File

/**
 * Restores the persisted history from "history.json" in the content directory,
 * falling back to an empty history when it is missing or cannot be read.
 */
internal suspend fun ConcreteContentHistory.restoreData(): ConcreteContentHistory.PersistedData = withContext(Dispatchers.IO) {
    val file = File(directoryProvider.contentDirectory(), "history.json")
    try {
        if (file.exists()) {
            val decoding = JsonDecoding.Companion
            // Parsing uses the history's own configuration, while the decode below uses the Json
            // instance resolved from dependencies.
            val jsonElement = this@restoreData.configuration.parseToJsonElement(file.readText())
            val json = requireInstance(
                (dependencies() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
            ) as Json
            try {
                return@withContext json.decodeFromJsonElement(ConcreteContentHistory.PersistedData.serializer(), jsonElement)
            } catch (e: SerializationException) {
                (dependencies() as AppConfig).logger.error("JsonElement decoding of ${decoding.javaClass} went wrong: ${e.message}")
                // Rethrowing hands the error to the outer catch, so a decode failure is logged
                // twice and still yields the empty history.
                throw e
            }
        }
    } catch (e: Exception) {
        (dependencies() as AppConfig).logger.error("Persisted data could not be restored: ${e.message}")
    }
    // Reached without logging when the file is absent, or after any exception was logged.
    return@withContext ConcreteContentHistory.PersistedData(mutableSetOf())
}
