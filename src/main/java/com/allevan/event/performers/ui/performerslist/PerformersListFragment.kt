/*
 * Shows a list of performers on top of ListFragment, supplying its view model, adapter, item
 * decoration, title and theme-based colors and text styles. The view model comes from a factory
 * resolved in the dependency container, with the layout data as its only argument. setupViews
 * builds the adapter from the layout data and the view model's list state, and getAdapter returns
 * that adapter, so setupViews must run first. Saved layout data is rebuilt from JSON with a
 * decoder from the same container.
 */
package com.allevan.event.performers.ui.performerslist

import analytics.TrackedScreen
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coloring.resolveColor
import com.allevan.event.performers.PerformersListLayoutData
import com.allevan.lorroren.color.ColorScheme
import com.allevan.lorroren.color.ColorStyle
import com.allevan.lorroren.color.ThemeColors
import com.allevan.lorroren.favorites.favoritesConfiguration
import com.allevan.lorroren.favorites.favoritesViewModel
import com.allevan.lorroren.lists.ui.ListFragment
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TextStyleSet
import dependencies.container
import headers.ToolbarHeader
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.LayoutData
import listitems.ItemViewHolder
import lists.ListItemDecoration
import lists.ViewModelFactory
import localization.get
import logging.log
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrap
import theme.PerformersTheme
import typography.PerformersTextStyles
import viewmodels.PerformersListViewModel
import visibility.ScreenVisibilityTracker

class PerformersListFragment : ListFragment<PerformersListLayoutData> {
    /**
     * Fragment's default constructor used by Android framework.
     */
    @m30.d_2
    constructor() : super(null)

    /**
     * Fragment's constructor with the list's layout information.
     *
     * @param data Layout and title data for this instance.
     */
    constructor(data: PerformersListLayoutData) : super(data)

    // The view model factory is resolved from the dependency container with the produced parameters.
    override val viewModel: PerformersListViewModel by run {
        // Wraps the layout data in a one-element argument list; it is read only when viewModels
        // first calls the factory producer, which happens on the first access to viewModel.
        val parametersProducer: () -> List<Any?>? = { listOf(data) }
        // A null argument list becomes an empty array, so the factory is still resolved, just
        // without arguments.
        viewModels<PerformersListViewModel>(factoryProducer = {
            val parameters = parametersProducer()?.toTypedArray() ?: emptyArray()
            unwrap(container().resolveInstance(ViewModelFactory::class, Unit, ArgsBundle(*parameters))) as ViewModelProvider.Factory
        })
    }
    /**
     * Translated once when the instance is created, not on each read of defaultTitle.
     */
    private val title: String = translator["event.performers.title"]

    /**
     * Built on the first getItemDecoration call and reused afterwards, so the adapter and the list
     * share one decoration; the default scheme's neutral color is passed as the fallback for the
     * "separator" color.
     */
    private val lazyLayoutOptions = lazy {
        val colors: ColorScheme = PerformersTheme.colors
        ListItemDecoration(
            resolveColor(container(), colors.colorsFor("separator"), ColorScheme.defaultScheme().neutral.color),
            false,
            24,
        )
    }

    /**
     * Assigned in setupViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: PerformersListAdapter

    override val colorTheme: ThemeColors
        get() = PerformersTheme.colors

    /**
     * Logs a SerializationException and rethrows it, so a caller gets the failure rather than
     * partial data.
     */
    override fun restoreData(json: String): PerformersListLayoutData {
        val decoder = unwrap(container().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            decoder.decodeFromString(PerformersListLayoutData.serializer(), json)
        } catch (e: SerializationException) {
            container().logger.log("String decoding of ${LayoutData.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override fun getItemDecoration() = lazyLayoutOptions.value

    override val defaultTitle: String
        get() = title
    override val titleColors get() = PerformersTheme.colors.toolbar
    override val subtitleColors get() = PerformersTextStyles.styles.toolbar
    override val filteringBarColors get() = PerformersTheme.colors.filteringBar
    override val filteringBarStyle get() = PerformersTextStyles.styles.filteringBar
    override val colorStyle get() = ColorStyle(PerformersTheme.colors)
    override val textStyles get() = TextStyleSet(PerformersTextStyles.styles)
    override fun getAdapter(): ListAdapter<*, ItemViewHolder> = listAdapter
    /**
     * Creates a new tracker on each call, keyed by the layout's name.
     */
    override fun getVisibilityTracker() = ScreenVisibilityTracker(TrackedScreen(data.info.name, "performers_list"))

    override fun setupViews() {
        val favoritesEditing = data.favoritesEditing
        // When favoritesEditing is null, no favorites view model is built and null goes to the
        // adapter.
        listAdapter = PerformersListAdapter(
            this,
            data.info.name,
            data.buttons,
            favoritesEditing?.let { favoritesConfiguration(favoritesEditing, translator) }?.favoritesViewModel(),
            getItemDecoration(),
            viewModel.listState,
            { translator[it.name] },
        )
        // Keeps RecyclerView from restoring saved scroll state until the adapter holds items, so
        // the position isn't lost while the list is still empty.
        listAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash
    override fun getBackgroundColor() = PerformersTheme.colors.backgroundColor()

    // Falls back to the default title when the layout has no title key.
    override fun createHolder() = ToolbarHeader(
        this,
        createViewBinding().toolbar,
        colorStyle,
        textStyles,
        data.header.titleKey?.let { translator[it] } ?: defaultTitle,
    )

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
