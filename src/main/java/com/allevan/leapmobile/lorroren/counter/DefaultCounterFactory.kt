/*
 * Creates counters by resolving them from the app container by Counter.Key, with the JSON params
 * passed as the only constructor argument.
 */
package com.allevan.leapmobile.lorroren.counter

import app.util.Logger2
import config.AppConfig
import bridge.CoroutineBridge
import kotlinx.serialization.json.JsonElement
import logging.logError
import container.api.ArgsBundle

class DefaultCounterFactory(private val container: AppConfig, private val logger: Logger2) :
  CounterFactory {

  override fun createCounter(key: Counter.Key, params: JsonElement): Counter<*>? {
    return try {
      // The counter is registered under its key and built from the given params
      CoroutineBridge.unwrap(
        container.resolveInstance(Counter::class, key, ArgsBundle(*arrayOf<Any>(params)))
      ) as Counter<*>?
    } catch (e: Throwable) {
      // A failure at any step, whether resolving, unwrapping or casting, is logged here.
      logger.logError("Couldn't resolve Counter $key", e)
      // Returning null lets callers treat a missing counter as absent rather than as a crash.
      null
    }
  }
}
