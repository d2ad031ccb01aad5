/*
 * Drives one review request against the started app's own registrations, with no container built
 * by the test. It evaluates the condition, handles the command on a fragment attached to a real
 * activity, drains the main looper, and then evaluates the condition again with three sets of
 * parameters. The condition learns of the request only through state it shares with the command
 * inside the started app. The command is rebuilt around a fake review manager, so the request
 * never reaches Play.
 */
package com.allevan.leapmobile.lorroren.appreview

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.review.RequestAppReviewCommand
import com.allevan.leapmobile.lorroren.appreview.conditions.CanRequestAppReviewCondition
import com.google.android.play.core.review.testing.FakeReviewManager
import conditionchecker.ConditionEvaluator
import container.api.ArgsBundle
import core.AppUtils
import dialogcommand.ParameterizedCommandHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * In the started app, a review request made by the review command (Play's review flow, here its
 * fake) is recorded, and the review condition then holds back a second request for the same app
 * version, or before the days asked for have passed.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {

    @Test
    fun aRecordedRequestHoldsBackTheNextOne() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // resolveInstance returns a pair whose second element is the instance; `!!` fails the test
        // with an NPE if the key has no registration.
        val condition = AppUtils.getApp().resolveInstance(ConditionEvaluator::class, CanRequestAppReviewCondition.key, ArgsBundle()).second!!
        val params = { text: String -> Json.parseToJsonElement(text) }
        // This precondition matters: if empty parameters already held back a request, the later
        // false results would prove nothing.
        assertTrue(condition.evaluate(params("{}")))

        // The registered command is only used to borrow its inAppReview and analytics
        // collaborators; the cast throws if the key maps to another handler type.
        val registered = AppUtils.getApp().resolveInstance(ParameterizedCommandHandler::class, RequestAppReviewCommand.commandKey, ArgsBundle()).second as RequestAppReviewCommand
        val command = RequestAppReviewCommand(registered.inAppReview, registered.analytics, FakeReviewManager(app), CoroutineScope(Dispatchers.Unconfined))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "origin").commitNow()
        // first() takes the first result the flow emits and stops collecting; the command gets
        // null parameters.
        assertTrue(runBlocking { command.handle(null, fragment).first() })
        // Runs the tasks posted to the main looper, so the request is recorded before the
        // condition is asked again.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(condition.evaluate(params("{}")))
        // Two requests per version would allow a second one, but the one-day gap has not passed,
        // so the request is still held back.
        assertFalse(condition.evaluate(params("""{"maxRequestsPerVersion":2,"daysBetweenRequests":1}""")))
        assertTrue(condition.evaluate(params("""{"maxRequestsPerVersion":2}""")))
    }
}
