package app.storage3

import android.content.Context
import app.content.manager.ContentManager
import app.resolution.TypeKey
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration
import kotlinx.serialization.json.Json
import notification.repository.RegistrationClient

/**
 * The app's [LocalStorage] (LocalStorageAssembly): values kept in the app's SharedPreferences
 * through [storage], so they outlive the process.
 *
 * It also carries what the device-information values are read from (the merged lambdas name it
 * ContentInfo, ContentInfoSource and DeviceInfoProvider): the [context] (granted location
 * permissions), the [contentManagerKey] (current and default content), the [registrationKey]
 * (whether a push token is held), the shipped [content] and [buildInfoProvider]. The keys under
 * which the original served those values are in no file of the tree.
 */
class PersistentLocalStorage(
    private val storage: LocalStorage,
    @JvmField val context: Context,
    @JvmField val content: RunConfiguration.Content,
    @JvmField val contentManagerKey: TypeKey<ContentManager>,
    @JvmField val registrationKey: TypeKey<RegistrationClient>,
    @JvmField val buildInfoProvider: BuildInfoProvider,
    @JvmField val json: Json,
) : LocalStorage {

    override fun set(key: StorageKey, value: String) {
        storage[key] = value
    }

    override fun get(key: StorageKey): String? = storage[key]
}
