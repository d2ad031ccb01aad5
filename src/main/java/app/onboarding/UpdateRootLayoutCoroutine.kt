/*
 * Coroutine body that creates a new NavigationFragment and registers an OnboardingFragmentListener
 * for it on the current fragment manager. It then publishes that fragment through the global
 * RootViewState. Because configurationState and cache are shared statics, every run replaces
 * whatever fragment and cache earlier runs left there.
 */
package app.onboarding

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.allevan.leapmobile.lorroren.navigation.NavigationFragment
import com.allevan.leapmobile.lorroren.rootview.ConcreteRootLayoutManager
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class UpdateRootLayoutCoroutine(
    private val currentFragmentManager: FragmentManager,
    private val manager: ConcreteRootLayoutManager,
    private val layout: DialogFragment,
    private val shouldShowOnboarding: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = NavigationFragment()
        // The Ref is filled inside also before element is read, so the listener gets a reference
        // that already points at itself.
        val listener = Ref.ObjectRef<OnboardingFragmentListener>()
            .also {
                it.element = OnboardingFragmentListener(
                    fragment,
                    it,
                    layout,
                    shouldShowOnboarding
                )
            }.element
        // The listener is attached before the fragment is published, so it is in place when the
        // fragment is later attached.
        currentFragmentManager.addFragmentOnAttachListener(listener)

        // configurationState gets the new fragment and the back callback cache is cleared only
        // after the listener is registered.
        manager.rootLayoutState.also {
            // Only the RootViewState statics change here; the manager's rootLayoutState value is
            // read but not used.
            RootViewState.configurationState.value = fragment
            RootViewState.cache = null
        }
    }
}
