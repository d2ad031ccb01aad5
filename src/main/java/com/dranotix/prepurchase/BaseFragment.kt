/*
 * Base fragment for the SDK's screens: when created it passes the application context to the SDK's
 * own Koin container, once its view exists it makes the activity's status bar transparent, and it
 * keeps the most recent error dialog so that onStop can dismiss it.
 */
package com.dranotix.prepurchase

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import timber.log.Timber

open class BaseFragment : Fragment(), PrePurchaseSdkComponent {
    var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the container has a context before subclasses resolve dependencies
        // that need one.
        setContext(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting transparent status bar
        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }

    override fun onStop() {
        super.onStop()
        Timber.e("XXX-PrePurchaseBaseFragment SDK onStop() invoked")
        errorDialog?.dismiss()
        errorDialog = null
    }

    fun displayNetworkConnectionDialog() {
        errorDialog = showErrorDialog(
            "Network",
            R.string.network_connection,
            R.string.network_offline,
            R.string.tm_ok,
            null,
            { dialog, _ -> dialog.dismiss() }
        )
        errorDialog?.show()
    }
}
