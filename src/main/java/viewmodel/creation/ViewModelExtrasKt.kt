/*
 * Chooses the creation extras for a store owner: the owner's default extras when it provides a
 * default factory, otherwise empty extras.
 */
package viewmodel.creation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun getCreationExtras(owner: ViewModelStoreOwner): CreationExtras = when (owner) {
    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
    else -> CreationExtras.Empty
}
