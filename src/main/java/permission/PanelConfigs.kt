package permission

import android.content.Intent

/** The panel that explains why a permission is asked before the system asks. */
data class RationalePanelConfig(
    val title: String,
    val text: String,
    val buttonTitle: String,
)

/** The panel that sends the user to the system settings after a permission was denied. */
data class SettingsPanelConfig(
    val title: String,
    val text: String,
    val buttonTitle: String,
    val cancelButtonTitle: String,
    val intent: Intent,
)
