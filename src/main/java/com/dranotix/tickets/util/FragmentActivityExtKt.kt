package com.dranotix.tickets.util

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import timber.log.Timber

/**
 * Finishes an activity that was recreated from saved state while the SDK authentication object is
 * absent, and returns true in that case. It returns false otherwise, including on a fresh start
 * with a null bundle.
 */
fun FragmentActivity.handleProcessDeathIfNeeded(savedInstanceState: Bundle?): Boolean {
    if (savedInstanceState != null && TicketsSDKSingleton.getTMAuthentication() == null) {
        Timber.i("[ProcessDeath] Activity ${this::class.java.simpleName} restored after process death without SDK initialization. Finishing activity.")
        finish()
        return true
    }
    return false
}
