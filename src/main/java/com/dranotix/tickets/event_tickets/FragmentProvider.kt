/*
 * Returns the same owning fragment on every call, as a function.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment

class FragmentProvider(
  public val owner: Fragment,
) : Function0<Fragment> {
  public override operator fun invoke(): Fragment = owner
}
