/*
 * Shows the logout screen as Compose content inside a fragment parameterized by LogoutLayoutData.
 * That data either comes in through the constructor or is restored from a string, which is decoded
 * with the container's Json. Once the view exists, the view model is told about it with the data.
 * The screen's logout callback dispatches a logout action, signs the session out and then
 * navigates back.
 */
package com.allevan.leapmobile.pelvalia.logout.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.viewModels
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.pelvalia.logout.LogoutLayoutData
import app.serialization.ComponentSerializable
import config.AppConfig
import com.allevan.leapmobile.databinding.ComposeViewBinding
import bridge.CoroutineBridge.unwrap
import com.allevan.lorroren.ui.viewBinding
import injection.dependencyContainer
import logging.logError
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logoutflow.LogoutAction
import logoutflow.LogoutViewModel
import container.api.ArgsBundle
import app.ui2.ViewModelArgsFactory

class LogoutFragment : ParameterizedFragment<LogoutLayoutData> {

	val binding: ComposeViewBinding by viewBinding(ComposeViewBinding::inflate)

	override fun createBinding(): ComposeViewBinding = binding

	/**
	 * viewModels scopes the view model to this fragment, and ViewModelArgsFactory supplies the
	 * instance.
	 */
	private val viewModel by viewModels<LogoutViewModel>(factoryProducer = { ViewModelArgsFactory() })

	@Deprecated("Only used by the framework to recreate the fragment")
	constructor() : super(null)

	constructor(data: LogoutLayoutData) : super(data)

	override val colorScheme: BackgroundColorScope
		get() = ColorPalettes.screen

	/**
	 * A SerializationException is logged and rethrown, so an unreadable saved value fails the
	 * restore instead of producing default data.
	 */
	override fun restoreData(value: String): LogoutLayoutData {
		val companion = ComponentSerializable.Companion
		val container = dependencyContainer()
		val json = unwrap((container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))) as Json
		val data = try {
			json.decodeFromString(LogoutLayoutData.serializer(), value)
		} catch (e: SerializationException) {
			// Log the failure before passing it on to the caller
			(dependencyContainer() as AppConfig).logger.logError(
				"String decoding of ${companion.javaClass} went wrong: ${e.message}"
			)
			throw e
		}
		return data
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)

		binding.composeView.setContent {
			// The scope belongs to this composition, so a logout still in progress is cancelled
			// when the content leaves it.
			val coroutineScope = rememberCoroutineScope()
			LogoutScreen(
				onLogout = {
					coroutineScope.launch {
						viewModel.actions.dispatch(LogoutAction.Logout)
						viewModel.session.logout()
						// This runs only after logout() returns, and is skipped if logout()
						// throws. Nothing happens when the fragment has no activity.
						activity?.onBackPressedDispatcher?.onBackPressed()
					}
				}
			)
		}

		// Dispatched after the content is set, with the data held by the ParameterizedFragment
		// base.
		viewModel.actions.dispatch(LogoutAction.ViewCreated(data))
	}
}
