package app.navigation2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the store of a view model from its lazily resolved owner.
 */
class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The owner is resolved on the first call, and later calls reuse it through Lazy.
     */
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
