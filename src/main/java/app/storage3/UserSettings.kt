package app.storage3

class UserSettings(parent: ProjectStore) : AbstractStorageNode("user", parent) {

    /**
     * Stored under this "user" node, with an empty map as the default.
     */
    val email: StoredProperty<Map<String, String>> by StoredValueDelegate<Map<String, String>>(
        ValueFactory(emptyMap<String, String>()),
        DefaultValueFactory,
        emptyMap<String, String>(),
        SettingReplacer
    )

    /**
     * The draft-content passcode the app overlay saw last (ConcreteAppOverlay): a passcode that
     * turns null after a stored one means the user signed out.
     */
    val signedInUser: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )

    /** The passcode that unlocks the project's draft content (ConcreteDraftContentManager). */
    private val passcode: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )

    fun passcode(): StoredProperty<String?> = passcode

    /** The ids of the interests the user picked (the interests picker); empty until one is. */
    private val selectedInterests: StoredProperty<Set<String>> by StoredValueDelegate<Set<String>>(
        { key, container -> permissions.StoredValueReader(container, key, emptySet<String>()) },
        { key, container -> permissions.StoredValueWriter(container, key) },
        emptySet(),
        { _, _, value -> value },
    )

    fun selectedInterests(): StoredProperty<Set<String>> = selectedInterests

    class ValueFactory(private val defaultValue: Map<String, String>) : (StorageKey, LocalStorage) -> Any {
        override fun invoke(key: StorageKey, container: LocalStorage): Any {
            return FallbackDecodingGetter(container, key, defaultValue)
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
    object SettingReplacer : (UrlPlaceholderResolver, Any?, Map<String, String>) -> Map<String, String> {
        override fun invoke(context: UrlPlaceholderResolver, previous: Any?, value: Map<String, String>): Map<String, String> {
            return value
        }
    }

    /**
     * Reads the whole map, adds or overwrites one entry, and writes the full map back.
     */
    fun putSetting(type: ValuePair, value: String) {
        email.set(email.get().plus(Pair(type.key, value)))
    }

}
