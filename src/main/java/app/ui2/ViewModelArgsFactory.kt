package app.ui2

import androidx.lifecycle.ViewModelProvider
import config.AppConfig
import container.api.ArgsBundle
import core.AppUtils

/**
 * Creates the requested view model through the app's dependency resolver with [args],
 * or through its no-argument constructor when the resolver provides none.
 */
class ViewModelArgsFactory(vararg val args: Any?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        // The app object must be an AppConfig, or the cast throws.
        val componentContext = AppUtils.getApp()
        // The resolver gets its own copy, unaffected by later writes to args.
        val assistedArgs = args.copyOf()
        // Only the second element of the result is used. Null falls back to newInstance(), which
        // needs a public no-argument constructor.
        val viewModel = (componentContext as AppConfig).resolveInstance(
                androidx.lifecycle.ViewModel::class,
                modelClass,
                ArgsBundle(*assistedArgs)
        ).second as androidx.lifecycle.ViewModel?
        return (viewModel ?: modelClass.newInstance()) as T
    }
}
