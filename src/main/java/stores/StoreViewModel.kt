package stores

import androidx.lifecycle.ViewModel
import app.lambdas.IKViewBuilder
import evtelix.store.MutableStateFlowStore

/**
 * A screen's view model that is only its [store] (state and reducer, as
 * effects.cancellation.EffectStoreFactory builds it) and the [viewBuilder] that gives its Compose
 * content the app's colours, text styles, strings and images.
 */
class StoreViewModel(
    val viewBuilder: IKViewBuilder,
    val store: MutableStateFlowStore,
) : ViewModel()
