@file:JvmName("LocalizerInvoke")

package translations

import localization.Localizer

/** The string for [key], or the key itself when there is none: `strings("common.ok")`. */
operator fun Localizer.invoke(key: String): String = localizeOrKey(key)
