/*
 * Renders GarviVexLoginContent inside the app's view builder in a Robolectric activity and drives
 * it through its semantics tree. A single mutable state holds the login state, so replacing its
 * value recomposes the same view from the entering-email phase to the sent phase. Each callback
 * appends a labelled entry to calls, and the order of those entries shows which handler each click
 * reached.
 */
package app.login

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.lambdas.IKViewBuilder
import app.resolution.resolve
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingData
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginUIState
import core.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The ticketing provider's login content in the started app: while the e-mail is entered its
 * button sends it; once sent, the button resends it and the change-e-mail link goes back.
 */
@RunWith(RobolectricTestRunner::class)
class GarviVexLoginContentTest {

    @Test
    fun buttonSendsThenResendsAndChangeEmailGoesBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // With isEnteringEmail true the button sends the e-mail. Later copies of this value switch
        // to the sent phase.
        val entering = GarviVexLoginUIState(headerImage = "login", title = "Sign in", buttonText = "Send", isEnteringEmail = true)
        val state = mutableStateOf(
            GarviVexLoginState(entering, "fan@example.com", false, GarviVexLoginOnboardingData.Images("a", "b", "c"))
        )
        val view = ComposeView(activity)
        view.setContent {
            // The content is wrapped by the view builder resolved from the app's container, so it
            // renders as it does in the started app.
            AppUtils.getApp().resolve<IKViewBuilder>().Content {
                GarviVexLoginContent(
                    state = state.value,
                    onEmailInput = { calls += "input:$it" },
                    onSendEmail = { calls += "send:$it" },
                    onResendEmail = { calls += "resend:$it" },
                    onChangeEmailClick = { calls += "change" },
                )
            }
        }
        activity.setContentView(view)

        click(view, "Send")
        assertEquals(listOf("send:fan@example.com"), calls)

        // Assigning state.value only schedules a recomposition. click applies snapshot changes and
        // idles the looper before searching, so the new button text can be found.
        state.value = state.value.copy(
            uiState = entering.copy(buttonText = "Resend", isEnteringEmail = false, isEmailSent = true)
        )
        click(view, "Resend")
        // The "Change email" text is not part of the state given here; it comes from the
        // composable itself.
        click(view, "Change email")
        assertEquals(listOf("send:fan@example.com", "resend:fan@example.com", "change"), calls)
    }

    /** Waits (at most 10 s) for the node showing [text] and runs its click (its own, else its parent's). */
    private fun click(view: ComposeView, text: String) {
        // The 10 s budget is wall-clock time. Each pass sends snapshot apply notifications and
        // idles the main looper 20 ms, so pending recomposition and layout run before the tree is
        // read.
        val end = System.currentTimeMillis() + 10_000
        var node: SemanticsNode? = null
        while (node == null && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Searches the merged tree. A node matches when its Text values, joined with ", ",
            // equal text, so a node with a single entry must match exactly.
            node = (view.getChildAt(0) as ViewRootForTest).semanticsOwner
                .getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        }
        // Walks from the found node up through its ancestors and takes the first OnClick action.
        // If no node was found, the sequence is empty and the assertion fails.
        val action = generateSequence(node) { it.parent }
            .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
        assertTrue("no clickable $text", action?.action?.invoke() == true)
    }
}
