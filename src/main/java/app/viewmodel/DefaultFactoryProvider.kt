/*
 * Factory producer that always hands back the shared DefaultViewModel.FACTORY singleton instance.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider

internal object DefaultFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return DefaultViewModel.FACTORY
    }
}
