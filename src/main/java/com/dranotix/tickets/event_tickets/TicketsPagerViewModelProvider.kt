/*
 * Obtains the TicketsPagerViewModel through Koin's view model resolution and keeps it in the
 * ViewModelStore of whichever owner ownerProducer returns. Invoking it again with the same store
 * owner gives back the stored instance rather than a new one.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TicketsPagerViewModelProvider(
  public val owner: Fragment,
  public val qualifier: Qualifier?,
  public val ownerProducer: Function0<ViewModelStoreOwner>,
  public val extrasProducer: Function0<CreationExtras>?,
  public val parameters: ParametersDefinition?,
) : Function0<TicketsPagerViewModel> {
  public override operator fun invoke(): TicketsPagerViewModel {
    // ownerProducer is called on every invoke, so the store owner it returns sets how long the
    // model lives and which screens share it.
    val storeOwner: ViewModelStoreOwner = ownerProducer()
    // Without an extrasProducer the fragment's default creation extras are used, and definitions
    // are always looked up in the fragment's Koin scope, whatever the store owner.
    return resolveViewModel(
      vmClass = TicketsPagerViewModel::class,
      viewModelStore = storeOwner.viewModelStore,
      extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = owner.getKoinScope(),
      parameters = parameters,
    )
  }
}
