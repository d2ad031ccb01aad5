/*
 * Evaluates two parameterless conditions against in-test fakes, with no Robolectric runner and no
 * app container. Each fake keeps its state in a MutableStateFlow that the test changes directly.
 * The checks read both the one-shot evaluate and the evaluateFlow stream, and both must follow
 * that state.
 */
package com.allevan.leapmobile.core.draftcontent

import androidx.fragment.app.FragmentActivity
import app.draftcontent.DraftContentManager
import bluetooth.BluetoothService
import com.allevan.leapmobile.core.bluetooth.BluetoothPermissionCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The conditions that take no params: draft content enabled, bluetooth permission missing. */
class ConstantConditionsTest {

    /**
     * Fake passcode store in which every member reads or writes the one state flow. passcodeFor
     * ignores the project.
     */
    private class Passcodes : DraftContentManager {
        val state = MutableStateFlow<String?>(null)
        override val passcodeFlow: Flow<String?> get() = state
        override suspend fun setPasscode(passcode: String?) { state.value = passcode }
        override fun removePasscode() { state.value = null }
        override val passcode: String? get() = state.value
        override fun passcodeFor(project: String): String? = state.value
    }

    @Test
    fun draftContentIsEnabledWhileAPasscodeIsSet() = runBlocking {
        val passcodes = Passcodes()
        val condition = DraftContentCondition(passcodes)
        assertFalse(condition.evaluate(null))
        passcodes.setPasscode("1234")
        assertTrue(condition.evaluate(null))
        // The flow's first value must already show the passcode that was set.
        assertTrue(condition.evaluateFlow(null).first())
        passcodes.removePasscode()
        assertFalse(condition.evaluate(null))
        assertEquals("Core.DraftContent.IsEnabled", DraftContentCondition.isEnabledKey.name)
    }

    /**
     * Fake service whose permission flag is a plain state flow. enableBluetooth only sets that
     * flag.
     */
    private class Bluetooth : BluetoothService {
        val granted = MutableStateFlow(false)
        override val permissionGranted: StateFlow<Boolean> get() = granted
        override suspend fun enableBluetooth(activity: FragmentActivity) { granted.value = true }
    }

    @Test
    fun bluetoothConditionHoldsWhilePermissionIsMissing() = runBlocking {
        val bluetooth = Bluetooth()
        val condition = BluetoothPermissionCondition(bluetooth)
        assertTrue(condition.evaluate(null))
        val seen = mutableListOf<Boolean>()
        // take(2) ends the collection after two values, so join below returns. The first value
        // comes while permission is missing and the second after it is granted.
        val job = launch { condition.evaluateFlow(null).take(2).toList(seen) }
        // Yields on the runBlocking thread until the collector holds its first value, so that
        // value is seen before the flag changes.
        while (seen.isEmpty()) yield()
        bluetooth.granted.value = true
        job.join()
        // true then false: the condition holds while permission is missing and turns off once it
        // is granted.
        assertEquals(listOf(true, false), seen)
        assertFalse(condition.evaluate(null))
    }
}
