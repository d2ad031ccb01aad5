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
import com.allevan.leapmobile.lorroren.color.ColorTheme
import com.allevan.leapmobile.lorroren.color.LorroRenColors
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.search.SearchLayoutData
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchContentState
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchEvent
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment

import components.SearchBar
import components.SearchResultsList

import container.api.ArgsBundle
import di.container

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import layout.LayoutData

import logging.logError

import app.layout3.RedirectionHashProvider

import viewbinding.viewBinding

/**
 * Composable host fragment to display search content
 */
class SearchFragment : ParameterizedFragment<SearchLayoutData>, RedirectionHashProvider {
    constructor(data: SearchLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)

    override val binding: ComposeViewBinding by viewBinding(ComposeViewBinding::inflate)

    /**
     * The view model is scoped to this fragment and kept across configuration changes.
     */
    val viewModel: SearchViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    override val colors: ColorTheme
        get() = LorroRenColors.search

    override fun parseData(data: String): SearchLayoutData {
        val json = container().resolveInstance(Json::class, Unit, ArgsBundle()) as Json
        return try {
            json.decodeFromString(SearchLayoutData.serializer(), data)
        } catch (i: SerializationException) {
            container().logger.logError("String decoding of ${LayoutData.Companion::class.java} went wrong: ${i.message}")
            // Rethrown after logging so the caller still sees the decoding failure.
            throw i
        }
    }

    @Composable
    fun SearchContent(data: SearchLayoutData) {
        Box(Modifier.fillMaxSize()) {
            // Idle is shown until the first emission, and collection pauses while the lifecycle is
            // below STARTED.
            val state = viewModel.contentState.collectAsStateWithLifecycle(SearchContentState.Idle)
            when (state.value) {
                is SearchContentState.Results -> {
                    // The delegated state cannot be smart cast, so it is read again
                    val results = (state.value as SearchContentState.Results).results
                    SearchResultsList(
                        results,
                        data.showImages,
                        { item -> viewModel.onItemClick(this@SearchFragment, item) },
                        { item -> viewModel.onFavoriteClick(item) }
                    )
                }

                is SearchContentState.Empty -> EmptyContent(data)

                is SearchContentState.Idle -> {}
            }
        }
    }

    @Composable
    fun EmptyContent(data: SearchLayoutData) {
        AndroidView(
            factory = { context -> SearchEmptyView(context) },
            modifier = Modifier.fillMaxSize(),
            update = { view -> view.bind(data, this) }
        )
    }

    @Composable
    fun SearchScreen(data: SearchLayoutData) {
        // The query survives recomposition but not a configuration change, since it is only
        // remembered, not saved.
        var query by remember { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        DisposableEffect(Unit) {
            // Hides the keyboard when the screen leaves composition, so it does not stay open over
            // the next screen.
            onDispose { keyboardController?.hide() }
        }
        val searchColors = LorroRenColors.search
        Column(Modifier.fillMaxSize().background(searchColors.background)) {
            SearchBar(
                query,
                focusRequester,
                searchColors.searchBar,
                { newQuery ->
                    query = newQuery
                    // A search is sent on every change of the text, including when it is cleared
                    // to an empty string.
                    viewModel.search(newQuery)
                },
                { activity?.onBackPressedDispatcher?.onBackPressed() },
                { keyboardController?.hide() }
            )
            SearchContent(data)
        }
        // Focus the search field and open the keyboard when the screen appears
        LaunchedEffect(Unit) {
            // This runs after the first composition, so the requester has already been handed to
            // SearchBar when focus is requested.
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this screen reports it again, not only on first
        // creation.
        viewModel.eventDispatcher.dispatch(SearchEvent.ScreenLoaded(this, data.analytics.screenName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = binding.composeView
        // The composition is disposed when the fragment's view lifecycle is destroyed rather than
        // on window detach, so it lives exactly as long as the fragment view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            SearchScreen(data)
        }
    }
}
