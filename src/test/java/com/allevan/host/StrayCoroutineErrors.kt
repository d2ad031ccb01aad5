package com.allevan.host

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test: an app a test started keeps its background work (its single-thread scope) after
 * Robolectric has torn the test down, where a permission check there throws; runTest would blame
 * the next test that uses it. Such errors stay reported on stderr, as for every other test
 * (kotlinx-coroutines-test's catchNonTestRelatedExceptions switch, internal since 1.10).
 */
class StrayCoroutineErrors : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Class.forName("kotlinx.coroutines.test.TestScopeKt")
            .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
    }
}
