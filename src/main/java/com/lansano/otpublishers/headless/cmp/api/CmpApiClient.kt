package com.lansano.otpublishers.headless.cmp.api

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs the consent screens' downloads while their view is started. */
class CmpApiClient(context: Context) {
    val context: Context = context.applicationContext ?: context

    /** Runs [request] now if [owner] is started, else once it starts (never after it is destroyed). */
    fun runWhenStarted(context: Context, owner: LifecycleOwner, request: Runnable) {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            request.run()
            return
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                request.run()
            }
        })
    }
}
