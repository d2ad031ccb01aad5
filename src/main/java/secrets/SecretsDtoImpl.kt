package secrets

import android.content.Context
import org.json.JSONObject

/**
 * The app's secrets read from assets/secrets.json (one object of string values); no file means
 * no secrets.
 */
class SecretsDtoImpl(context: Context) : Secrets(read(context)) {
    private companion object {
        fun read(context: Context): Map<String, String> {
            val text = try {
                context.assets.open("secrets.json").reader().use { it.readText() }
            } catch (e: java.io.IOException) {
                return emptyMap()
            }
            val json = JSONObject(text)
            return json.keys().asSequence().associateWith { json.getString(it) }
        }
    }
}
