@file:JvmName("SavableDataKt")

package savedstate

import android.os.Bundle
import app.resolution.resolve
import app.serialization.ComponentSerializable
import di.serviceLocator
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Screen state kept in a saved-instance [Bundle] as JSON, written with the app's Json; it is read
 * back with the same Json and the value's serializer made nullable (a null value is kept as
 * "null").
 */
class SavableData private constructor() {
    companion object
}

fun <T : ComponentSerializable<T>> Bundle.putSavableData(key: String, value: T?) {
    val json = serviceLocator().resolve<Json>()
    putString(key, value?.let { json.encodeToString(it.serializer().nullable, it) } ?: "null")
}
