package app.navigation2

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the owner of a view model from the given owner producer.
 */
class ViewModelOwnerProvider(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every call, so the owner is never cached here.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
