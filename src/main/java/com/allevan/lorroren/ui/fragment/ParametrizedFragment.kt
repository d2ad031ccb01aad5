package com.allevan.lorroren.ui.fragment

import androidx.core.os.bundleOf
import com.allevan.core.data.KiboSerializable
import com.allevan.lorroren.navigation.layout.LayoutFactory
import com.allevan.toolkit.dependencyResolver
import container.api.ArgsBundle
import com.allevan.toolkit.di.resolver.resolvedInstance
import com.allevan.toolkit.extensions.trulyLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [ParametrizedFragment] is a generic base class for all fragments that hold a typed [data].
 * The data is stored in the [LayoutFactory] under a key kept in the fragment arguments, so that it can be
 * restored when the fragment is recreated.
 *
 * @param constructorData the [data] to set at construction.
 *
 * @property data the current fragment data.
 */
abstract class ParametrizedFragment<T : KiboSerializable<T>>(private var constructorData: T?) : BaseFragment() {

    companion object

    /**
     * The fragment data, taken from the constructor data or restored from the [LayoutFactory]
     * with the key found in the arguments.
     */
    var data: T by trulyLazy {
        // Constructor data takes precedence; the arguments are read only when the fragment was
        // created without it, as on recreation.
        val maybeData = constructorData
        val data: T = if (maybeData != null) {
            maybeData
        } else {
            val key = arguments?.getInt("FragmentLayoutDataKeyArguments")
            // A missing arguments bundle, key or stored entry leaves foundData null, which fails
            // the check below.
            val foundData = key?.let { resolveLayoutFactory().get(it, ::restoreData) }
            requireNotNull(foundData) { "Arguments, $arguments from ${this::class.java} " +
                    "should have an element at key: FragmentLayoutDataKeyArguments" }
            foundData
        }
        data
    }

    init {
        prepareFragment(this)

        constructorData?.let { initialData ->
            data = initialData

            // Store the initial data under its hash code so that it can be restored later.
            val key = initialData.hashCode()
            // The put runs on the IO dispatcher without waiting, so it may finish after the
            // constructor returns.
            CoroutineScope(Dispatchers.IO).launch {
                resolveLayoutFactory().put(key, initialData)
            }

            // Attach that key to the arguments so that this Fragment can be recreated with the correct data.
            if (arguments == null) {
                // bundleOf() with no pairs gives an empty Bundle to carry the key.
                arguments = bundleOf()
            }
            // The same key passed to put above, read back by the lazy data on recreation.
            arguments?.putInt("FragmentLayoutDataKeyArguments", key)
        }
    }

    /**
     * Resolves the [LayoutFactory] instance from the dependency resolver.
     */
    private fun resolveLayoutFactory(): LayoutFactory {
        val resolver = dependencyResolver()
        val parameters = emptyArray<Any>()
        // Resolved with no parameters, then cast to LayoutFactory.
        return resolvedInstance(resolver.resolveInstance(LayoutFactory::class, Unit, ArgsBundle(*parameters))) as LayoutFactory
    }

    /**
     * Called when the fragment is recreated and needs to restore its data from the [LayoutFactory].
     *
     * @param encodedData The [data] encoded as a [String].
     * @return decoded [data].
     */
    abstract fun restoreData(encodedData: String): T
}
