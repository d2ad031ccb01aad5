/*
 * Builds a counter from its key and JSON params, or returns null.
 */
package com.allevan.leapmobile.lorroren.counter

import kotlinx.serialization.json.JsonElement

interface CounterFactory {
  fun createCounter(key: Counter.Key, params: JsonElement): Counter<*>?
}
