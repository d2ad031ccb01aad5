/*
 * Passes an ErrorFragment.Error between fragments through the FragmentManager result API.
 * setErrorResult stores the error as a Parcelable in a Bundle under one fixed request key.
 * setErrorResultListener registers for that same key, reads the Parcelable back and hands it to
 * the caller's lambda.
 */
package com.dranotix.tickets.newarchitecture.util

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.dranotix.tickets.common.ErrorFragment

private const val SET_ERROR_FRAGMENT_RESULT_KEY = "setErrorFragmentResultKey"
private const val SET_ERROR_FRAGMENT_RESULT_ERROR_BUNDLE_KEY = "setErrorFragmentResultErrorBundleKey"

/**
 * Defines a Fragment results Listener @param "listener" expecting an Error as a result.
 */
fun FragmentManager.setErrorResultListener(
    lifecycleOwner: LifecycleOwner,
    listener: (result: ErrorFragment.Error) -> Unit
) {
    setFragmentResultListener(
        SET_ERROR_FRAGMENT_RESULT_KEY,
        lifecycleOwner,
        { _, bundle ->
            // Invokes listener passing the result.
            val error = BundleCompat.getParcelable(
                bundle,
                SET_ERROR_FRAGMENT_RESULT_ERROR_BUNDLE_KEY,
                ErrorFragment.Error::class.java
            )
            // If a bundle is set under this key without the error entry, requireNotNull throws
            // IllegalArgumentException instead of calling the listener with null.
            listener(requireNotNull(error))
        }
    )
}

/**
 * Sets a result Error for the SetErrorFragmentResultKey.
 */
fun FragmentManager.setErrorResult(error: ErrorFragment.Error) {
    setFragmentResult(
        SET_ERROR_FRAGMENT_RESULT_KEY,
        Bundle().apply {
            putParcelable(SET_ERROR_FRAGMENT_RESULT_ERROR_BUNDLE_KEY, error)
        }
    )
}
