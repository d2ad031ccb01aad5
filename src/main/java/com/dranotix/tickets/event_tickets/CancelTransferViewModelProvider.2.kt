package com.dranotix.tickets.event_tickets

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CancelTransferViewModelProvider(
  public val owner: Fragment,
  public val qualifier: Qualifier?,
  public val ownerProducer: Function0<ViewModelStoreOwner>,
  public val extrasProducer: Function0<CreationExtras>?,
  public val parameters: ParametersDefinition?,
) : Function0<CancelTransferViewModel> {
  public override operator fun invoke(): CancelTransferViewModel {
    val storeOwner: ViewModelStoreOwner = ownerProducer()
    // Extras precedence: the supplied producer wins. Otherwise the store owner's defaults are used
    // if it is a ComponentActivity, else the fragment's defaults. The Koin scope is always the
    // fragment's, even when the store belongs to the activity.
    return resolveViewModel(
      vmClass = CancelTransferViewModel::class,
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
