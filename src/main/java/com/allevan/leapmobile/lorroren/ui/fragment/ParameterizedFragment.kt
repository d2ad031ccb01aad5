/*
 * A fragment base that takes serializable data through its constructor and stores it under its
 * hash code in a shared layout data store. The key goes into the fragment's arguments. A
 * restorable delegate rebuilds the data from a string through restoreData. Every subclass must
 * have a public no-argument constructor, which is checked during construction.
 */
package com.allevan.leapmobile.lorroren.ui.fragment

import androidx.core.os.bundleOf
import bridge.CoroutineBridge.unwrap
import config.AppConfig
import app.delegates.RestorableValue
import container.api.ArgsBundle
import app.layout3.LayoutDataProvider
import app.util.LogLevel
import di.container as serviceContainer
import app.serialization.ComponentSerializable

abstract class ParameterizedFragment<T : ComponentSerializable<T>>(val initialData: T?) : BaseFragment(0) {

    // a delegate to restore the data in case of a state restoration
    private val dataDelegate = RestorableValue { this::restoreData }

    var data: T by dataDelegate
        private set

    init {
        try {
            // getConstructor throws if no public no-argument constructor exists; the error is
            // logged and rethrown, so construction fails.
            this::class.java.getConstructor()
        } catch (e: Exception) {
            (serviceContainer() as AppConfig).logger.log(
                LogLevel.ERROR,
                "You forgot to define a public empty constructor for this Fragment. \nRemember to mark it as deprecated.",
                null,
                null
            )
            throw e
        }

        // Null initial data leaves data unset and the arguments untouched.
        initialData?.let {
            data = it
            // the hashCode of the data passed through the constructor
            val key = it.hashCode()
            layoutDataStore.addLayoutData(key, it)
            // Existing arguments are kept, and the key is added to them.
            if (arguments == null) {
                arguments = bundleOf()
            }
            arguments?.putInt("FragmentLayoutDataKeyArguments", key)
        }
    }

    companion object {
        /**
         * Resolved from the container on every access rather than cached.
         */
        val layoutDataStore: LayoutDataProvider
            get() = unwrap(
                (serviceContainer() as AppConfig).resolveInstance(LayoutDataProvider::class, Unit, ArgsBundle(*arrayOf<Any?>()))
            ) as LayoutDataProvider
    }

    /**
     * Rebuilds the data from its stored string form when the delegate restores state.
     */
    abstract fun restoreData(value: String): T
}
