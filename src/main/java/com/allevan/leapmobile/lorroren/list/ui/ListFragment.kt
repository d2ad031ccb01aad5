package com.allevan.leapmobile.lorroren.list.ui

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.allevan.leapmobile.databinding.ComposeViewBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.empty.ui.EmptyView
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.filteringbar.FilteringButton
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarCell
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel2
import com.allevan.leapmobile.lorroren.list.viewmodel.SelectedList
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment

import app.layout3.RedirectionHashProvider
import app.list.ListContent
import app.list.collectFilterBar
import app.list.state.ListViewState
import app.list.state.TappedListItem
import app.list.state.TappedMyFavorites
import app.serialization.ComponentSerializable
import app.ui2.ViewModelArgsFactory
import bridge.CoroutineBridge
import com.allevan.lorroren.ui.viewBinding
import config.AppConfig
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError

/**
 * The generic list screen: the items its feature's [com.allevan.leapmobile.lorroren.list.ListProvider]
 * gives, filtered and sorted by the list's content loader ([ListViewModel2]), with a favourite
 * button on each item when the layout has favorites editing, the filter bar's favourites button
 * when its favourites configuration has one, and the layout's empty page when no item is left.
 */
class ListFragment : ParameterizedFragment<ListLayoutData>, RedirectionHashProvider {
    constructor(data: ListLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)

    val binding: ComposeViewBinding by viewBinding(ComposeViewBinding::inflate)

    override fun createBinding(): ComposeViewBinding = binding

    /** The layout data the screen was built with. */
    val layoutData: ListLayoutData get() = data

    /**
     * Scoped to this fragment: the whole list with the layout's filters, the favorites list with
     * none of its own, starting with the whole list.
     */
    val viewModel: ListViewModel by viewModels(factoryProducer = {
        ViewModelArgsFactory(
            FilteringHandler.Mode.DEFAULT,
            mapOf(FilteringHandler.Mode.DEFAULT to data.filtering, FilteringHandler.Mode.MY_FAVORITES to null),
            data,
            ListState(),
        )
    })

    /** The filter bar above the list, when the layout has filters; made with the view. */
    private var filteringBar: FilteringBar? = null

    /** The scroll position of the list; reset to the top when the filters change. */
    val listState = LazyGridState()

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun restoreData(value: String): ListLayoutData {
        val json = CoroutineBridge.unwrap((AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(ListLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError("String decoding of ${ComponentSerializable.Companion::class.java} went wrong: ${e.message}")
            // Rethrown after logging so the caller still sees the decoding failure.
            throw e
        }
    }

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    override fun onResume() {
        super.onResume()
        // The first load builds the list; a later one only gives the store this fragment again.
        viewModel.sharedSource.dispatch(
            ListEvent.ScreenLoaded(this, ListViewModel2.UiClient { resetScroll() })
        )
    }

    private fun resetScroll() {
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch { listState.scrollToItem(0) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar shows the filters as they are now, then follows every change of the predicate; the
        // favourites button (where the layout has one) switches the list to its favourites and back.
        val favoritesButton = data.favoriteConfig?.filteringButton
        filteringBar = if (data.filtering == null && favoritesButton == null) null else FilteringBar(requireContext()).also { bar ->
            bar.setState(viewModel.filteringBarState(this))
            favoritesButton?.let { button ->
                bar.setFavoritesFilter(button.unselected.cell(), button.selected.cell(), { mode ->
                    viewModel.sharedSource.dispatch(TappedMyFavorites(mode == FilteringHandler.Mode.MY_FAVORITES))
                }, SelectedList.MyFavorites in (viewModel.sharedSource.state.value as ListState).selectedList)
            }
            viewLifecycleOwner.lifecycleScope.launch { collectFilterBar(bar) }
        }
        val composeView = binding.composeView
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            viewModel.source.Content { Content(data) }
        }
    }

    private fun FilteringButton.Button.cell() = FilteringBarCell.Content.Button(title, accessibilityLabel, icon)

    @Composable
    fun Content(layoutData: ListLayoutData) {
        val screenState by viewModel.screenState.collectAsStateWithLifecycle()
        Column {
            filteringBar?.let { bar -> AndroidView(factory = { bar }, modifier = Modifier.fillMaxWidth()) }
            // Nothing is shown until the store has built the list's content.
            when (val content = (screenState as ListState?)?.content) {
                is ListViewState.ListLayoutState -> ListLayout(layoutData, content)
                is ListViewState.ListScreenState -> EmptyContent(content)
                null -> Unit
            }
        }
    }

    @Composable
    fun ListLayout(layoutData: ListLayoutData, state: ListViewState.ListLayoutState) {
        ListContent(
            layoutData.layoutType,
            state.list,
            listState,
            onItemView = { item -> viewModel.sharedSource.dispatch(TappedListItem(item.id)) },
            // The favourite button adds or removes the item, as its action says.
            onAddToFavorites = { item -> viewModel.sharedSource.dispatch(item.onFavoriteTapAction) },
        )
    }

    @Composable
    fun EmptyContent(state: ListViewState.ListScreenState) {
        AndroidView(
            factory = { context -> EmptyView(context, null) },
            modifier = Modifier.fillMaxSize().padding(24.dp),
            update = { view -> view.bind(state, this, viewModel.config) },
        )
    }
}
