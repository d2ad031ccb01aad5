/*
 * Fragment base that keeps a typed data object in a shared LayoutDataStore, putting only its int
 * key into the arguments. Construction requires a public no-argument constructor and stores any
 * non-null data. Later reads of data look up that key and let restoreData turn the stored form
 * back into an object.
 */
package com.allevan.lorroren.ui.fragment

import android.os.Bundle
import com.allevan.core.data.KiboSerializable
import common.AppContext
import dao.ContentActivityDao_Impl
import config.AppConfig
import container.api.ArgsBundle
import layoutdata.LayoutDataStore
import logging.LogLevel
import resolution.Resolution

/**
 * Fragment holding a typed data object, referenced from its arguments bundle.
 */
abstract class ParameterizedFragment<T : KiboSerializable<T>> @Throws(NoSuchMethodException::class) constructor(
    data: T?,
) : BaseFragment(0) {
    companion object {
        @JvmStatic
        fun getLayoutDataStore() = Resolution.unwrap(
            (AppContext.get() as AppConfig).resolveInstance(LayoutDataStore::class, Unit, ArgsBundle()),
        ) as LayoutDataStore
    }

    private val initialData: T? = data

    //region Data holder

    /**
     * Receiving data object
     */
    var data: T by ContentActivityDao_Impl {
        // Reads the key from arguments, so it throws when no arguments are set.
        getLayoutDataStore().get(requireArguments().getInt("FragmentLayoutDataKeyArguments"), ::restoreData)
    }
        private set

    init {
        try {
            // Fails for subclasses without a public no-argument constructor; the error is logged,
            // then rethrown.
            javaClass.getConstructor()
        } catch (e: Exception) {
            (AppContext.get() as AppConfig)
                .logger
                .log(
                    LogLevel.ERROR,
                    "You forgot to define a public empty constructor for this Fragment. \nRemember to mark it as deprecated.",
                    null,
                    null,
                )
            throw e
        }
        if (data != null) {
            storeData(data)
        }
    }

    private fun storeData(data: T) {
        this.data = data
        // The key is hashCode, so two objects with equal hashes share one store entry.
        data.hashCode().also { hash ->
            getLayoutDataStore().put(hash, data)
            // Creates an empty bundle only when none exists, so other arguments are kept.
            if (arguments == null) arguments = Bundle(0)

            arguments?.putInt("FragmentLayoutDataKeyArguments", hash)
        }
    }

    /**
     * Restores the data from its serialized form.
     * @return the deserialized data
     */
    abstract fun restoreData(serialized: String): T

    //endregion
}
