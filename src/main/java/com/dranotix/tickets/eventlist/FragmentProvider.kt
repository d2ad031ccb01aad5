/*
 * Returns, on every call, the same fragment it was constructed with.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val viewModelFragment: Fragment
): kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke(): Fragment {
        return viewModelFragment
    }

}
