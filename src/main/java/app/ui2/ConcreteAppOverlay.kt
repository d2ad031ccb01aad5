/*
 * Binds a ComposeView that shows a card while signInState holds a passcode, and watches that
 * passcode to notice sign-outs. A coroutine in the lifecycle scope combines passcodeFlow with
 * RootViewState.configuration and skips pairs that have no configuration. It compares the passcode
 * with the signedInUser stored in UserSettings, alerts when it has dropped to null, and then
 * stores the new value.
 */
package app.ui2

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleCoroutineScope
import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.lambdas.IKViewBuilder
import app.navigation3.RouteController
import app.storage3.UrlPlaceholderResolver
import app.storage3.UserSettings
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import localization.Localizer

class ConcreteAppOverlay(
    private val sessionStore: ContentManager,
    private val signInState: DraftContentManager,
    private val dialogs: RouteController,
    private val stringProvider: Localizer,
    private val draftState: IKViewBuilder,
    private val privacyPreferences: UrlPlaceholderResolver
) : ComposeBinder {

    override fun bind(view: ComposeView, scope: LifecycleCoroutineScope) {
        view.setContent {
            // The banner shows while draft content is on (a passcode is set), with the builder's
            // locals (the localizer the banner reads) provided.
            draftState.Content {
                // The current passcode is the initial state, so the first frame already matches it
                // before the flow emits.
                if (signInState.passcodeFlow.collectAsState(signInState.passcode).value != null) CardContent()
            }
        }

        scope.launch {
            // combine emits only after both flows have produced a value. collectLatest cancels
            // handling of an older pair once a newer one arrives.
            combine(signInState.passcodeFlow, RootViewState.configuration) { passcode, fragment ->
                passcode to fragment
            }.collectLatest { (passcode, fragment) ->
                if (fragment == null) return@collectLatest
                val preferences = UserSettings(privacyPreferences.projectStore)
                // The stored value must be read before it is overwritten below. For example,
                // stored "a" with passcode null shows the alert, while stored null with passcode
                // null does not.
                val previous = preferences.signedInUser.get()
                // A stored value that is now gone means the user signed out.
                if (passcode == null && passcode != previous) {
                    dialogs.showAlert(
                        title = stringProvider.localizeOrKey("lorroRen.toggle_draft_content.signed_out.title"),
                        message = stringProvider.localizeOrKey("lorroRen.toggle_draft_content.signed_out.message"),
                        positiveText = stringProvider.localizeOrKey("common.ok"),
                    )
                }
                UserSettings(privacyPreferences.projectStore).signedInUser.set(passcode)
            }
        }
    }
}
