package app.list.state

import app.listing.ListProvider.ProvidedItem
import com.allevan.leapmobile.lorroren.list.viewmodel.ListReducer

class ListItemsInvokeSuspend(private val viewModel: ListReducer<*>) {
    /**
     * Each call loads again from the repository; nothing is kept here.
     */
    suspend operator fun invoke(): List<ProvidedItem> = viewModel.repository.loadItems()
}
