package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.widget.Toast
import androidx.fragment.app.Fragment

/** After a consent screen closed because its data did not load ([kind] 1): tells the user. */
class LoadErrorToastRunnable(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        val context = fragment.activity ?: return
        if (kind == 1) Toast.makeText(context, "Consent preferences could not be loaded", Toast.LENGTH_SHORT).show()
    }
}
