/*
 * Supplies the owning fragment's activity on each call; requireActivity throws if the fragment is
 * detached.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider(
  public val owner: Fragment,
) : Function0<FragmentActivity> {
  public override operator fun invoke(): FragmentActivity = owner.requireActivity()
}
