package app.storage3

import codec.StringCodec
import com.allevan.leapmobile.core.services.iplocation.IPLocation
import common.CommonUtils
import config.AppConfig
import injection.Injection
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import container.api.ArgsBundle
import support.SupportUtils

/**
 * Returns null when nothing is stored under the key or when the stored JSON is null.
 */
class IpLocationLoader(private val storage: LocalStorage, private val key: StorageKey) : () -> IPLocation? {
    override fun invoke(): IPLocation? {
        val str = this.storage.get(this.key)
        if (str != null) {
            val codec = StringCodec.Companion
            val container = Injection.container()
            // Json is resolved with the Unit qualifier.
            val json = CommonUtils.requireResolved(
                (container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
            ) as Json
            val location: IPLocation?
            try {
                // The nullable serializer makes a stored "null" decode to null instead of
                // throwing.
                location = json.decodeFromString(IPLocation.serializer().nullable, str)
            } catch (e: SerializationException) {
                SupportUtils.logError(
                    (Injection.container() as AppConfig).logger,
                    "String decoding of ${codec.javaClass} went wrong: ${e.message}",
                    null,
                    6
                )
                // Bad stored data is logged and rethrown, not treated as absent.
                throw e
            }
            if (location != null) {
                return location
            }
        }
        return null
    }
}
