/*
 * Empty ViewModel with one shared companion factory; that factory ignores the requested class and
 * always builds a new DefaultViewModel.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModel : ViewModel() {
    companion object {
        val FACTORY = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DefaultViewModel() as T
            }
        }
    }
}
