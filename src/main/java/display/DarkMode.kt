@file:JvmName("DarkMode")

package display

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources

/** True only when the configuration asks for night mode; an undefined night mode counts as light. */
fun isDarkMode(resources: Resources): Boolean =
    (resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES

@JvmName("isDarkModeOf")
fun Resources.isDarkMode(): Boolean = isDarkMode(this)
