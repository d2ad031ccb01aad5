package obrorel

import androidx.lifecycle.ViewModel
import app.lambdas.IKViewBuilder
import evtelix.store.MutableStateFlowStore

/**
 * Groups the ticket source and the scanner store into one view model.
 */
internal class ObroRelDependencies(
    val ticketSource: IKViewBuilder,
    val scanner: MutableStateFlowStore,
) : ViewModel()
