package app.storage3

class UserSettings(parent: ProjectStore) : AbstractStorageNode("user", parent) {

    /**
     * Stored under this "user" node, with an empty map as the default.
     */
    val email: LocalStorageProperty<Map<String, String>> by StoredValueDelegate<Map<String, String>>(
        ValueFactory(emptyMap<String, String>()),
        DefaultValueFactory,
        emptyMap<String, String>(),
        SettingReplacer
    )

    class ValueFactory(private val defaultValue: Map<String, String>) : (StorageKey, LocalStorage) -> Any {
        override fun invoke(key: StorageKey, container: LocalStorage): Any {
            return LocalStorageValue(container, key, defaultValue)
        }
    }

    object DefaultValueFactory : (StorageKey, LocalStorage) -> Any {
        override fun invoke(key: StorageKey, container: LocalStorage): Any {
            return SerializingSetter(container, key)
        }
    }

    /**
     * The previous value is ignored, so each set replaces the whole map.
     */
    object SettingReplacer : (PropertyContext, Any?, Map<String, String>) -> Map<String, String> {
        override fun invoke(context: PropertyContext, previous: Any?, value: Map<String, String>): Map<String, String> {
            return value
        }
    }

    /**
     * Reads the whole map, adds or overwrites one entry, and writes the full map back.
     */
    fun putSetting(type: ValuePair, value: String) {
        email.setValue(email.getValue().plus(Pair(type.key, value)))
    }

}
