/*
 * A suspending call that returns the elements from the view model's repository as provided list
 * items.
 */
package app.list.state

import com.allevan.leapmobile.lorroren.list.ListProvider.Item as ProvidedItem
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel2

class ListItemsInvokeSuspend(private val viewModel: ListViewModel2<*>) {
    suspend operator fun invoke(): List<ProvidedItem> = viewModel.repository.getElements()
}
