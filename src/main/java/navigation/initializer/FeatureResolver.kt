/*
 * Maps a feature's info to its initializer, or directly to a dialog fragment.
 */
package navigation.initializer

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo

interface FeatureResolver {

    fun getInitializer(info: FeatureInfo): FeatureInitializer
    fun createDialogFragment(info: FeatureInfo): DialogFragment
}
