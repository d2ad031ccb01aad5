package com.dranotix.tickets.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleObserver

/**
 * Posts registration of this observer with the process lifecycle to the main looper, where
 * lifecycle observers must be added, so registration always happens later.
 */
fun LifecycleObserver.addObserverOnMainThread() {
    Handler(Looper.getMainLooper()).post {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
