package com.allevan.lorroren.ui

import android.view.LayoutInflater
import androidx.annotation.MainThread
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A shorthand function to properly initialize a [ReadOnlyProperty] that holds a reference to a View Binding.
 * This delegate avoids holding a reference when there is no View.
 *
 * @param factory the method that creates a View Binding from a [LayoutInflater].
 *
 * @return a [ReadOnlyProperty] that happens to be lazy, but holds a proper reference to the view binding
 * without leaking it.
 */
@MainThread
fun <T : ViewBinding> DialogFragment.viewBinding(factory: (LayoutInflater) -> T): ReadOnlyProperty<DialogFragment, T> {
    return object : ReadOnlyProperty<DialogFragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        @MainThread
        override fun getValue(thisRef: DialogFragment, property: KProperty<*>): T {
            // A cached binding is returned as is, so the factory runs only while none is held.
            return binding ?: factory(layoutInflater).also {
                // The binding is cached, and the observer added, only when the view lifecycle is
                // at least INITIALIZED; otherwise each access inflates a new, uncached binding.
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = it
                }
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Clearing on view destruction makes the next access inflate a fresh binding.
            binding = null
        }
    }
}
