package app.navigation2

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class FragmentOwnerProvider(val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so nothing new is created.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
