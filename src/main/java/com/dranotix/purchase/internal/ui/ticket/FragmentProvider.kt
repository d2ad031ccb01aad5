/*
 * Wraps a fragment as a function returning that same instance on every call.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
