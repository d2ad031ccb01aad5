package content.recipe

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the configuration a content recipe last loaded (see [ConfigLoadingRecipe]); null until one
 * is loaded, and again after a reset. Readers collect it to follow configuration changes.
 *
 * The callers read the one state under the names [state], [flow], [configuration] and
 * [configFlow].
 */
open class ConfigurationHolder<C>(initial: C?) {
    val state: MutableStateFlow<C?> = MutableStateFlow(initial)

    val flow: MutableStateFlow<C?> get() = state

    val configuration: MutableStateFlow<C?> get() = state

    val configFlow: MutableStateFlow<C?> get() = state
}
