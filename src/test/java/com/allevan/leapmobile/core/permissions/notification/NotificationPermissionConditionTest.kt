/*
 * Resolves the notification-permission condition from the started app's container by its key and
 * drives it through Robolectric's NotificationManager shadow. The granted param names the state
 * the condition tests for, so the same param changes result when the shadow's enabled flag
 * changes.
 */
package com.allevan.leapmobile.core.permissions.notification

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import bridge.CoroutineBridge
import com.allevan.leapmobile.core.permissions.notification.conditions.NotificationPermissionCondition
import conditionchecker.ConditionEvaluator
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the started app, the onboarding's notification-permission condition follows the permission. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionConditionTest {

    @Test
    fun conditionFollowsWhetherTheAppMayPostNotifications() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Unwraps the result of resolveInstance through CoroutineBridge to get the evaluator
        // itself. The ArgsBundle is empty.
        val condition = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(ConditionEvaluator::class, NotificationPermissionCondition.KEY, ArgsBundle())
        )
        val notGranted = Json.parseToJsonElement("""{"granted": false}""")
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))

        manager.setNotificationsEnabled(false)
        // With notifications off and granted false asked for, the condition holds, both one-shot
        // and as the flow's first value.
        assertTrue(condition.evaluate(notGranted))
        assertTrue(condition.evaluateFlow(notGranted).first())

        manager.setNotificationsEnabled(true)
        // Once notifications are enabled, the same param fails, while granted true passes.
        assertFalse(condition.evaluate(notGranted))
        assertTrue(condition.evaluate(Json.parseToJsonElement("""{"granted": true}""")))
    }
}
