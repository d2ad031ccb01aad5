package obrorel

import app.lambdas.WidgetBuilder
import holder.ItemHolder
import evtelix.store.MutableStateFlowStore

/**
 * Groups the ticket source and the scanner store into one ItemHolder.
 */
internal class ObroRelDependencies(
    val ticketSource: WidgetBuilder,
    val scanner: MutableStateFlowStore,
) : ItemHolder()
