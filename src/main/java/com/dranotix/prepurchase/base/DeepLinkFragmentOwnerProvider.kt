/*
 * Producer that always returns the fragment it was built around.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment

class DeepLinkFragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
