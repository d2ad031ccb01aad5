package localization

/** The string for [key] (the key itself when there is none), or null without a key. */
fun Localizer.localized(key: String?): String? = key?.let { localizeOrKey(it) }
