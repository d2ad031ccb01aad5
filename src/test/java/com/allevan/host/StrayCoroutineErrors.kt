package com.allevan.host

import app.resolution.resolve
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test: an app a test started keeps its background work (its single-thread scope) after
 * Robolectric has torn the test down, where a permission check there throws; runTest would blame
 * the next test that uses it. Such errors stay reported on stderr, as for every other test
 * (kotlinx-coroutines-test's catchNonTestRelatedExceptions switch, internal since 1.10).
 */
class StrayCoroutineErrors : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The previous test's app ends as its process would: its background work stops and the
        // process-wide root it published goes, so neither reaches into this test's app.
        runCatching { AppUtils.getApp().resolve<CoroutineScope>("singleThreadScope").cancel() }
        RootViewState.configurationState.value = null
        Class.forName("kotlinx.coroutines.test.TestScopeKt")
            .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
    }
}
