package com.dranotix.tickets.event_tickets

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventTicketsViewModelProvider(
  public val owner: Fragment,
  public val qualifier: Qualifier?,
  public val ownerProducer: Function0<ViewModelStoreOwner>,
  public val extrasProducer: Function0<CreationExtras>?,
  public val parameters: ParametersDefinition?,
) : Function0<EventTicketsViewModel> {
  public override operator fun invoke(): EventTicketsViewModel {
    val storeOwner: ViewModelStoreOwner = ownerProducer()
    // ownerProducer runs on every call. The store it returns decides who shares the ViewModel.
    // With no extrasProducer, an activity owner supplies its own default extras; any other owner
    // falls back to the fragment's.
    return resolveViewModel(
      vmClass = EventTicketsViewModel::class,
      viewModelStore = storeOwner.viewModelStore,
      extras = extrasProducer?.invoke() ?: if (storeOwner is ComponentActivity)
          storeOwner.defaultViewModelCreationExtras
       else owner.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = owner.getKoinScope(),
      parameters = parameters,
    )
  }
}
