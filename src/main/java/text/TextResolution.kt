package text

import localization.Localizer
import localization.lookupOrDefault

/** The localized string of [text] (a plain text shows as it is); null for no text. */
fun resolveText(localizer: Localizer, text: String?): String? = text?.let { localizer.lookupOrDefault(it) }
