package viewmodel.creation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import u6.d0_2
import x6.a_2

/**
 * Owners without a default provider factory get the fallback a_2.a_3.b extras.
 */
fun getCreationExtras(owner: d0_2): a_2 = when (owner) {
    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
    else -> a_2.a_3.b
}
