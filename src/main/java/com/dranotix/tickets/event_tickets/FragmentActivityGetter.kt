/*
 * Supplies the fragment's host activity on demand, and throws if the fragment is not attached.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityGetter(private val fragment:Fragment):Function0<FragmentActivity>{
    override fun invoke() = fragment.requireActivity()
}
