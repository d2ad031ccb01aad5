package com.allevan.leapmobile.lorroren.lists.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import com.allevan.leapmobile.lorroren.color.TopBarColorScope as ColorProvider
import com.allevan.leapmobile.lorroren.databinding.BaseListFragmentBinding
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarCell
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarTheme as FilteringColors
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilterBarStyles as FilteringStyle
import com.allevan.leapmobile.lorroren.lists.ListViewModel
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.layout3.RedirectionHashProvider
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope as TextStylesProvider
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.nbaallstar.R
import config.AppConfig
import com.allevan.lorroren.ui.viewBinding
import di.dependencyContainer
import app.resolution.resolve as get
import emptypage.SubtitleColors
import emptypage.TitleColors
import app.tickets.listeners.ScreenController as HolderContract
import toolbar.TopBarController as ListHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import lifecycleutils.launchOnLifecycle
import listdata.FragmentData
import localization.localized
import logging.logError
import app.serialization.ComponentSerializable
import savedstate.putSavableData as putModel
import styling.setTextStyle
import tracking.trackVisibility
import localization.Localizer as Translator
import uikit.ItemDecorationConfig
import uikit.ItemDecorationProvider
import uikit.loadImage
import viewbinding.HasViewBinding
import viewholder.ListItem
import tracking.ScreenTrackingEvent as VisibilityTracker

/**
 * Base screen that shows a list from the view model's items flow, with an optional favorites empty
 * page and a filtering bar. The lifecycle callbacks are final, so subclasses hook in only through
 * the abstract members and setupViews.
 */
abstract class ListFragment<D : FragmentData<D>>(
    fragmentData: D?,
) : ParameterizedFragment<D>(fragmentData), HasViewBinding, RedirectionHashProvider {

    abstract val itemDecoration: ItemDecorationConfig
    abstract val defaultTitle: String

    abstract val viewModel: ListViewModel<*>
    abstract val titleColors: TitleColors
    abstract val subtitleColors: SubtitleColors
    abstract val filteringColors: FilteringColors
    abstract val filteringStyle: FilteringStyle
    abstract val adapter: ListAdapter<*, ListItem>
    abstract val visibilityTracker: VisibilityTracker
    abstract val colorProvider: ColorProvider
    abstract val textStyles: TextStylesProvider

    abstract fun setupViews()

    abstract override val backgroundColor: Int

    val translator: Translator by lazy { dependencyContainer().get<Translator>() }
    private val appConfig: AppConfig by lazy { dependencyContainer() }

    final override val binding: BaseListFragmentBinding by viewBinding(BaseListFragmentBinding::inflate)

    final override fun createBinding(): BaseListFragmentBinding = binding

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash


    private var savedFiltering: ListViewModel.SavedFiltering? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null on first creation or when the key is absent. The nullable serializer also
        // lets a stored JSON null decode to null.
        savedFiltering = savedInstanceState?.getString(SAVED_FILTERING_KEY)?.let { string ->
            val json = dependencyContainer().get<Json>()
            try {
                json.decodeFromString(ListViewModel.SavedFiltering.serializer().nullable, string)
            } catch (e: SerializationException) {
                dependencyContainer().logger.logError(
                    "String decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}",
                )
                // A malformed saved string is logged and then rethrown, so state restoration fails
                // instead of silently dropping the filter.
                throw e
            }
        }
    }

    final override fun onResume() {
        super.onResume()

        trackVisibility(dependencyContainer(), visibilityTracker)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val filteringHandler = viewModel.filteringHandler
        // Stores both mode and filteringInfo. Only mode is reapplied when the view is created.
        outState.putModel(
            SAVED_FILTERING_KEY,
            ListViewModel.SavedFiltering(filteringHandler.mode, filteringHandler.filteringInfo),
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        data.search?.let { search ->
            val drawable = requireContext().getDrawable(R.drawable.ic_search)
            binding.baseListToolbar.setEndImageButton(
                text = null,
                endImage = drawable,
                tint = 0,
                side = KibaToolbar.Side.RIGHT,
                endContentDescription = translator.translate("common.search"),
                clickListener = {
                    search.open(this)
                },
            )
        }

        // Subclass setup runs before the adapter is attached and before any items are collected.
        setupViews()

        binding.root.setBackgroundColor(backgroundColor)
        binding.baseListRecyclerView.adapter = adapter
        // With no animator, each submitted list is shown without change animations.
        binding.baseListRecyclerView.itemAnimator = null
        binding.baseListRecyclerView.addItemDecoration(ItemDecorationProvider(itemDecoration))

        // The block below runs for every emission while the view is at least STARTED.
        // collectLatest drops an unfinished emission when a newer list arrives.
        viewLifecycleOwner.launchOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.items(data.itemsSource)
                .flowOn(Dispatchers.Default)
                .collectLatest { items ->
                    @Suppress("UNCHECKED_CAST") (adapter as ListAdapter<Any, ListItem>).submitList(items)
                    // An empty list counts as an empty page only in MY_FAVORITES mode. In DEFAULT
                    // mode it just leaves the recycler empty.
                    val showEmptyPage = items.isEmpty() &&
                            viewModel.filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES

                    // Without an empty-page config, neither view's visibility is changed here.
                    data.favoriteConfig?.emptyPage?.let { emptyPage ->
                        binding.run {
                            baseListEmptyView.isVisible = showEmptyPage
                            baseListRecyclerView.isVisible = !showEmptyPage
                            baseListEmptyViewImage.loadImage(
                                emptyPage.image,
                                viewLifecycleOwner.lifecycleScope,
                                null,
                            )
                            baseListEmptyViewTitle.text = translator.localized(emptyPage.title)
                            baseListEmptyViewTitle.setTextColor(titleColors.title)
                            baseListEmptyViewTitle.setTextStyle(subtitleColors.title)
                            baseListEmptyViewSubtitle.text = translator.localized(emptyPage.subtitle)
                            baseListEmptyViewSubtitle.setTextColor(titleColors.subtitle)
                            baseListEmptyViewSubtitle.setTextStyle(subtitleColors.subtitle)
                        }
                    }

                    binding.baseListFilteringBar.let { filteringBar ->
                        if (!filteringBar.isSetUp) {
                            // Removes the toolbar shadow while the two border views frame the
                            // filtering bar.
                            binding.baseListToolbar.elevation = 0f
                            binding.baseListFilteringBarBorderTop.run {
                                isVisible = true
                                setBackgroundColor(filteringColors.border)
                            }
                            binding.baseListFilteringBarBorderBottom.run {
                                isVisible = true
                                setBackgroundColor(filteringColors.border)
                            }
                            filteringBar.isVisible = true
                            filteringBar.setUp(
                                filteringColors,
                                filteringStyle,
                                false,
                                viewLifecycleOwner.lifecycleScope,
                            )

                            data.favoriteConfig?.let { favoriteConfig ->
                                val onlyFavorites = favoriteConfig.onlyFavorites
                                val filteringButton = favoriteConfig.filteringButton

                                // With a filtering button, the user switches modes. It starts
                                // selected if the handler is already in favorites mode or the
                                // config forces favorites only.
                                if (filteringButton != null) {
                                    // The favorites block is shown when favorites are already selected or enabled by the config
                                    filteringBar.setFavoritesFilter(
                                        FilteringBarCell.Content.Button(
                                            filteringButton.primaryButton.label,
                                            filteringButton.primaryButton.contentDescription,
                                            filteringButton.primaryButton.icon,
                                        ),
                                        FilteringBarCell.Content.Button(
                                            filteringButton.secondaryButton.label,
                                            filteringButton.secondaryButton.contentDescription,
                                            filteringButton.secondaryButton.icon,
                                        ),
                                        { mode: FilteringHandler.Mode ->
                                            viewModel.filteringHandler.mode = mode
                                        },
                                        viewModel.filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES ||
                                                onlyFavorites,
                                    )
                                } else {
                                    // With no button, the config alone fixes the mode and the user
                                    // cannot toggle it.
                                    viewModel.filteringHandler.mode =
                                        if (onlyFavorites) FilteringHandler.Mode.MY_FAVORITES else FilteringHandler.Mode.DEFAULT
                                }
                            }
                        }

                        // Filters are rebuilt on every emission, so the bar follows the current
                        // mode and items.
                        viewModel.filteringHandler.filters(
                            this@ListFragment,
                            data.analytics.screenName,
                        ).let { filters -> filteringBar.setFilters(filters) }
                    }
                }
        }

        viewLifecycleOwner.launchOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.scrollToTopEvents
                .flowOn(Dispatchers.Default)
                .collectLatest { binding.baseListRecyclerView.scrollToPosition(0) }
        }

        // Only the saved mode is reapplied, after both collectors have been registered.
        savedFiltering?.let { saved -> viewModel.filteringHandler.mode = saved.mode }
    }

    override fun createController(): HolderContract = ListHolder(
        this,
        binding.baseListToolbar,
        colorProvider,
        textStyles,
        translator.localized(data.title ?: defaultTitle),
    )

    /**
     * The linked map keeps DEFAULT before MY_FAVORITES. The favorites entry maps to null when
     * there is no favorite config.
     */
    fun buildModeFilters() = linkedMapOf(
        FilteringHandler.Mode.DEFAULT to data.filtering,
        FilteringHandler.Mode.MY_FAVORITES to data.favoriteConfig?.filtering,
    )

    private companion object {
        const val SAVED_FILTERING_KEY = "SAVED_FILTERING_KEY"
    }
}
