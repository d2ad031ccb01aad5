/*
 * Resolves the "singleThreadScope" CoroutineScope from the app container twice and checks that
 * both lookups give the same instance. It then runs four async blocks on it and gathers the
 * threads they ran on.
 */
package com.allevan.leapmobile.toolkit.di.assembly

import androidx.test.core.app.ApplicationProvider
import app.resolution.unwrapInstance
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's container serves one "singleThreadScope" CoroutineScope whose work runs on one thread. */
@RunWith(RobolectricTestRunner::class)
class SingleThreadScopeTest {
    @Test
    fun singleThreadScopeIsOneSharedScopeOnOneThread() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val scope = unwrapInstance(container.resolveInstance(CoroutineScope::class, "singleThreadScope", ArgsBundle())) as CoroutineScope
        assertSame(scope, unwrapInstance(container.resolveInstance(CoroutineScope::class, "singleThreadScope", ArgsBundle())))
        // toSet collapses repeats, so four coroutines that all ran on one thread give a set of
        // size 1.
        val threads = runBlocking { (1..4).map { scope.async { Thread.currentThread() } }.map { it.await() }.toSet() }
        assertEquals(1, threads.size)
    }
}
