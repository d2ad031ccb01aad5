/*
 * Shows the account deletion screen as a fragment whose Compose content follows the view model's
 * deletion state. The layout data comes from the constructor, or restoreData decodes it from JSON.
 * That data supplies the API URL the delete button passes to the view model, the redirection hash
 * and the analytics screen name. Each resume sends a screen view event through the view model's
 * events. On SUCCESS only the success text is shown; in every other state the explanation and the
 * button stay, with an added failure line on FAIL.
 */
package com.allevan.leapmobile.pelvalia.account.deletion.ui

import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.accountdeletion.AccountDeletionViewModel
import app.accountdeletion.AccountDeletionViewModel.DeletionState
import app.layout3.RedirectionHashProvider
import app.resolution.unwrapInstance
import app.serialization.ComponentSerializable
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.databinding.ComposeViewBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.pelvalia.account.deletion.initializer.AccountDeletionLayoutData
import com.allevan.lorroren.ui.viewBinding
import com.allevan.nbaallstar.R
import config.AppConfig
import container.api.ArgsBundle
import injection.dependencyContainer as getContainer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import tracking.ScreenTrackingEvent

/**
 * The account deletion screen: what deleting does, the button that asks the attendee API to
 * delete the account, and the outcome once the request has finished.
 */
class AccountDeletionFragment : ParameterizedFragment<AccountDeletionLayoutData>, RedirectionHashProvider {

    constructor(data: AccountDeletionLayoutData) : super(data)

    /**
     * Android recreates fragments through a no-argument constructor, so this one passes null
     * layout data to the base class.
     */
    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    val binding: ComposeViewBinding by viewBinding(ComposeViewBinding::inflate)

    override fun createBinding(): ComposeViewBinding = binding

    /**
     * by viewModels scopes the view model to this fragment, so it survives configuration changes,
     * and ViewModelArgsFactory is the factory that builds it.
     */
    private val viewModel: AccountDeletionViewModel by viewModels(factoryProducer = { ViewModelArgsFactory() })

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    /**
     * Resolves the app's Json from the dependency container and decodes the serialized layout
     * data. A malformed string is logged and the SerializationException is rethrown, so restoring
     * fails instead of yielding partial data.
     */
    override fun restoreData(value: String): AccountDeletionLayoutData {
        val json = unwrapInstance(
            (getContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromString(AccountDeletionLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            logError(
                (getContainer() as AppConfig).logger,
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen counts as another screen view.
        viewModel.events.track(ScreenTrackingEvent(ScreenViewEvent(data.analytics.screenName, "pelvalia_account_deletion")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the fragment's view rather than to the fragment.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // Collects only while the lifecycle is at least started, and picks up the latest state
            // again on return.
            val state by viewModel.state.collectAsStateWithLifecycle()
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Every state other than SUCCESS falls to the else branch, so after a failure the
                // button stays and the attendee can press it again.
                when (state) {
                    DeletionState.SUCCESS -> Text(stringResource(R.string.pelvalia_account_deletion_success))
                    else -> {
                        Text(stringResource(R.string.pelvalia_account_deletion_message))
                        if (state == DeletionState.FAIL) {
                            Text(stringResource(R.string.pelvalia_account_deletion_fail))
                        }
                        // Each press asks the view model again to delete the account at the
                        // layout's API URL.
                        Button(onClick = { viewModel.deleteAccount(data.apiUrl) }) {
                            Text(stringResource(R.string.pelvalia_account_deletion_button))
                        }
                    }
                }
            }
        }
    }
}
