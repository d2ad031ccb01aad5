/*
 * Contract for one feature, identified by key, that turns an optional JSON element into either a
 * redirection hash or a dialog fragment.
 */
package navigation.initializer

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.json.JsonElement

interface FeatureInitializer {
    val key: FeatureKey
    fun toRedirectionHash(element: JsonElement?): RedirectionHash
    fun createDialogFragment(element: JsonElement?): DialogFragment
}
