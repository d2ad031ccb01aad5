package app.storage3

/** A kind of entry of the user's settings map ([UserSettings.putSetting]): its [key] in the map. */
interface ValuePair {
    val key: String
}
