/*
 * Property delegate that inflates a DialogFragment's view binding on first read and caches it
 * until the view lifecycle calls onDestroy, which drops the cache.
 */
package app.ui2

import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : androidx.viewbinding.ViewBinding>(
    val fragment: DialogFragment,
    val bindingFactory: (LayoutInflater) -> T) : ReadOnlyProperty<DialogFragment, T>, DefaultLifecycleObserver {

    private var binding: T? = null
    /**
     * Reading viewLifecycleOwner throws while the fragment has no view, so reads must fall between
     * view creation and destruction.
     */
    override fun getValue(thisRef: DialogFragment, property: KProperty<*>): T {
        val binding = binding
        if (binding == null) {
            val inflater = fragment.layoutInflater
            val newBinding = bindingFactory(inflater)
            // only cache the binding while the view lifecycle can still be observed
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                this.binding = newBinding
            }
            return newBinding
        }
        return binding
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        // Clearing here lets the next view lifecycle inflate and cache its own binding.
        binding = null
    }
}
