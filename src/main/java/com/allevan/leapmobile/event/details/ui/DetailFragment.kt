package com.allevan.leapmobile.event.details.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.navigation2.ColorResolver
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.tickets.listeners.ScreenController
import app.tickets.listeners.TicketHolder
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.event.databinding.DetailFragmentBinding
import com.allevan.leapmobile.event.details.initializer.DetailLayoutData
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.lorroren.ui.viewBinding
import details.DetailItem
import details.DetailViewModel
import app.image.ConcreteImageService as ImageService
import injection.currentScope
import localization.Localizer
import schedulemodel.ScheduleItemMinimalCallback

/** A schedule row of a detail screen, as the detail screens' tap handlers name it. */
typealias ScheduleItemViewData = ScheduleItemMinimalCallback

/**
 * The screen the performer, activity and schedule item details share: a loader until the item
 * arrives, then its name, subtitle, tags, description and schedule rows, and a favourite button
 * when the layout names its icons. Its view model comes from the container (registered under the
 * view model's class), through the fragment's default view model factory.
 */
abstract class DetailFragment(data: DetailLayoutData?) : ParameterizedFragment<DetailLayoutData>(data) {

    val binding: DetailFragmentBinding by viewBinding(DetailFragmentBinding::inflate)

    override fun createBinding(): ViewBinding = binding

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun createController(): ScreenController = TicketHolder(
        fragment = this,
        backButton = binding.navigateBackButton,
        closeButton = binding.navigateCloseButton,
        floatingButtonColorScope = TopBarColorScope(ColorPalettes.screen).floatingButton,
    )

    abstract val viewModel: DetailViewModel

    abstract val redirectionHash: RedirectionHash?

    open val layoutData: DetailLayoutData
        get() = data

    val routeController: RouteController by lazy { currentScope().resolve() }

    protected val localizer: Localizer by lazy { currentScope().resolve() }

    private var onScheduleItemTap: ((ScheduleItemViewData) -> Unit)? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelArgsFactory()

    abstract fun decodeLayoutData(string: String): ComponentSerializable<*>

    final override fun restoreData(value: String): DetailLayoutData = decodeLayoutData(value) as DetailLayoutData

    /** Shows the loader until the item arrives. */
    fun setupViews() {
        binding.detailLoading.visibility = View.VISIBLE
    }

    /** Schedule rows open [onTap] when tapped; with null they are not tappable. */
    fun setScheduleItemTap(onTap: ((ScheduleItemViewData) -> Unit)?) {
        onScheduleItemTap = onTap
    }

    /** Empties what a previous item showed, before the next one is shown. */
    fun clearContent() {
        binding.detailScheduleContainer.removeAllViews()
        binding.detailFavoriteAddRemove.visibility = View.GONE
    }

    fun showContent(result: DetailItem<*>) {
        binding.detailLoading.visibility = View.GONE
        binding.detailTitleTextView.text = result.name
        binding.detailSubtitleTextView.showOrHide(result.subtitle)
        binding.detailTagsTextView.showOrHide(result.tags.joinToString(" · ") { localizer.localizeOrKey(it.name) }.ifEmpty { null })
        binding.detailDescriptionTextView.showOrHide(result.description)
        result.schedules.forEach { row ->
            val view = TextView(requireContext())
            view.text = listOfNotNull(row.timeText(), row.stage?.name, localizer.localizeOrKey(row.scheduleItem.name)).joinToString("  ")
            view.setPadding(0, PADDING, 0, PADDING)
            onScheduleItemTap?.let { tap -> view.setOnClickListener { tap(row) } }
            binding.detailScheduleContainer.addView(view)
        }
    }

    /**
     * The favourite button of the item [id]: the add icon while it is no favourite, the remove
     * icon while it is one, each with its localized accessibility label; a tap toggles it and tells [favoriteToggled].
     */
    fun setupFavorite(editing: FavoritesEditing, iconColor: Int, id: Any) {
        val button = binding.detailFavoriteAddRemove
        fun refresh() {
            val icon = if (viewModel.isFavorite(id)) editing.remove else editing.add
            button.setImageResource(currentScope().resolve<ImageService>().drawableId(button.context, icon.icon))
            button.contentDescription = localizer.localizeOrKey(icon.accessibilityLabel)
        }
        button.imageTintList = ColorStateList.valueOf(iconColor)
        button.visibility = View.VISIBLE
        refresh()
        button.setOnClickListener {
            viewModel.toggleFavorite(id)
            favoriteToggled(id, viewModel.isFavorite(id))
            refresh()
        }
    }

    /** The item [id] was added to ([added]) or removed from the screen's favourites. */
    protected open fun favoriteToggled(id: Any, added: Boolean) = Unit

    /** The favourite icon's colour: the theme's "myActivityIcon" colour, else the highlighted text colour. */
    fun favoriteIconColor(): Int =
        ColorResolver.resolveColor(currentScope(), ColorPalettes.screen.path("myActivityIcon"), ColorScope.defaultColors().text.highlight)

    private fun TextView.showOrHide(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private companion object {
        const val PADDING = 12
    }
}
