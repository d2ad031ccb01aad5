package com.allevan.leapmobile.toolkit.di.assembly

import kotlinx.serialization.json.Json

/** The app's Json: reads content and server answers that carry fields the app does not know. */
fun appJsonParser(): Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = false
    coerceInputValues = true
}
