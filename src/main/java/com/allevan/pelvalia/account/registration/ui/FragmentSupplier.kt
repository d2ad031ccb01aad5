/*
 * Holds one fragment and hands back that same instance every time it is invoked.
 */
package com.allevan.pelvalia.account.registration.ui

import androidx.fragment.app.Fragment

class FragmentSupplier(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
