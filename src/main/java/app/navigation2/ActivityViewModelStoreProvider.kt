/*
 * Gives a fragment its host activity's ViewModelStore; requireActivity throws while the fragment
 * is detached.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}
}
