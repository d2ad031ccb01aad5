/*
 * Hosts a Compose search screen inside a view-binding ComposeView. onViewCreated installs
 * SearchScreen, which keeps the typed query and sends each change to the view model.
 * SearchContent, shown below the bar, collects the view model's reducer state and shows a results
 * list, an empty view or nothing while loading. onResume reports a screen-loaded event each time,
 * and restoreData rebuilds the layout data from a JSON string. The layout data held by the base
 * class drives the view model factory, the content and the redirection hash.
 */
package com.allevan.leapmobile.lorroren.search.ui

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.allevan.leapmobile.databinding.ComposeViewBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.search.SearchLayoutData
import com.allevan.leapmobile.lorroren.search.viewmodel.ContentState2
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchAction
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment

import app.ui2.ViewModelArgsFactory
import bridge.CoroutineBridge
import config.AppConfig
import core.AppUtils

import container.api.ArgsBundle

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import logging.logError

import app.layout3.RedirectionHashProvider

import com.allevan.lorroren.ui.viewBinding
import app.serialization.ComponentSerializable

/**
 * Composable host fragment to display search content
 */
internal class SearchFragment : ParameterizedFragment<SearchLayoutData>, RedirectionHashProvider {
    /**
     * The layout data goes to the base class and is later read as data by the view model factory,
     * the composables and getRedirectionHash.
     */
    constructor(data: SearchLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)

    val binding: ComposeViewBinding by viewBinding(ComposeViewBinding::inflate)

    override fun createBinding(): ComposeViewBinding = binding

    /**
     * viewModels is lazy, so the factory, and its read of data.entries, runs on first access,
     * which comes from onResume or composition.
     */
    val viewModel: SearchViewModel by viewModels(factoryProducer = { ViewModelArgsFactory(data.entries) })

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun restoreData(value: String): SearchLayoutData {
        // A Json instance is fetched from the app container on every call; the cast fails with
        // ClassCastException if the application is not an AppConfig.
        val json = CoroutineBridge.unwrap((AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(SearchLayoutData.serializer(), value)
        } catch (i: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError("String decoding of ${ComponentSerializable.Companion::class.java} went wrong: ${i.message}")
            // The error is logged and then rethrown, so the caller still sees the failed decode.
            throw i
        }
    }

    @Composable
    fun SearchContent(data: SearchLayoutData) {
        Box(Modifier.fillMaxSize()) {
            // The state starts as Loading until the reducer emits, and it is collected only while
            // the lifecycle is at least STARTED.
            val state = viewModel.reducer.collectAsStateWithLifecycle(ContentState2.Loading)
            // Loading draws nothing, so the box stays blank until results or an empty state
            // arrive.
            when (state.value) {
                is ContentState2.Results -> {
                    // The delegated state cannot be smart cast, so it is read again
                    val results = (state.value as ContentState2.Results).items
                    SearchResultsList(
                        results,
                        data.displayImages,
                        { item -> viewModel.onItemClick(item) },
                        { item -> viewModel.onFavoriteClick(item) }
                    )
                }

                is ContentState2.Empty -> EmptyContent(data)

                is ContentState2.Loading -> {}
            }
        }
    }

    @Composable
    fun EmptyContent(data: SearchLayoutData) {
        // The factory builds the view once, while update runs again on recomposition and rebinds
        // the current data and this fragment.
        AndroidView(
            factory = { context -> SearchEmptyView(context) },
            modifier = Modifier.fillMaxSize(),
            update = { view -> view.bind(data, this) }
        )
    }

    @Composable
    fun SearchScreen(data: SearchLayoutData) {
        // The query is held with remember alone, so it resets to an empty string whenever the
        // composition is rebuilt.
        var query by remember { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // When SearchScreen leaves composition, such as when the view tree is destroyed, the
        // keyboard is hidden.
        DisposableEffect(Unit) {
            onDispose { keyboardController?.hide() }
        }
        Column(Modifier.fillMaxSize()) {
            SearchBar(
                query,
                focusRequester,
                { newQuery ->
                    query = newQuery
                    // A search starts on every change of the text, with no delay or batching here.
                    viewModel.search(newQuery)
                },
                { activity?.onBackPressedDispatcher?.onBackPressed() },
                { keyboardController?.hide() }
            )
            SearchContent(data)
        }
        // Focus the search field and open the keyboard when the screen appears
        LaunchedEffect(Unit) {
            // The effect runs after the first composition, once SearchBar has received the
            // requester, so focus is asked for only after it can be attached.
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen sends the event again.
        viewModel.eventDispatcher.dispatch(SearchAction.ScreenLoaded(this, data.analytics.screenName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = binding.composeView
        // The composition is disposed with the fragment's view lifecycle rather than when the view
        // detaches from the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            SearchScreen(data)
        }
    }
}
