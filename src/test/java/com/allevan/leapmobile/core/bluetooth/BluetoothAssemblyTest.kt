package com.allevan.leapmobile.core.bluetooth

import android.Manifest
import app.resolution.resolve
import bluetooth.BluetoothService
import conditionchecker.ConditionEvaluator
import container.api.ArgsBundle
import core.AppUtils
import bridge.CoroutineBridge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import permissionapi.PermissionChecker

/**
 * The real app's start binds the bluetooth service; the "Core.Bluetooth.Permissions" condition
 * holds until both runtime bluetooth permissions (API 31+) are among the granted ones.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothAssemblyTest {
    @After
    fun resetGranted() {
        PermissionChecker.grantedPermissions.value = emptySet()
    }

    @Test
    fun permissionConditionFollowsTheGrantedBluetoothPermissions() = runBlocking {
        val container = AppUtils.getApp()
        val service = container.resolve<BluetoothService>()
        assertSame(service, container.resolve<BluetoothService>())
        val condition = CoroutineBridge.unwrap(
            container.resolveInstance(ConditionEvaluator::class, BluetoothPermissionCondition.key, ArgsBundle())
        )

        // Only one of the two: still not granted, so the condition (asking for them) holds.
        PermissionChecker.grantedPermissions.value = setOf(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(condition.evaluate(null))

        PermissionChecker.grantedPermissions.value =
            setOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        withTimeout(5_000) { service.permissionGranted.first { it } }
        assertFalse(condition.evaluate(null))
    }
}
