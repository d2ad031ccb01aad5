package com.dranotix.tickets.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import u6.m_2

/**
 * Posted to the main looper, so it runs on a later loop pass even when called from the main
 * thread.
 */
fun m_2.addObserverOnMainThread() {
    Handler(Looper.getMainLooper()).post {
        ProcessLifecycleOwner.h.f.a(this)
    }
}
