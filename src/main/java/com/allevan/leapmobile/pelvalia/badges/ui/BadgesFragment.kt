/*
 * Shows the attendee's badges as rows in a view-based list, fed by a flow from the badges view
 * model for the layout's URL. onViewCreated collects that flow in the view lifecycle's scope and
 * rebuilds the whole list on each emission. A failure hides the loader and shows the message only
 * when no list was ever shown. Each resume tracks a screen view. The layout data arrives through
 * the constructor, or restoreData decodes it from JSON on restore.
 */
package com.allevan.leapmobile.pelvalia.badges.ui

import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.badges.BadgeViewData
import app.badges.BadgesViewModel
import app.badges3.BadgesDismissListener
import app.layout3.RedirectionHashProvider
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.resolution.unwrapInstance
import app.serialization.ComponentSerializable
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.pelvalia.badges.initializer.BadgesLayoutData
import com.allevan.leapmobile.pelvalia.databinding.BadgesFragmentBinding
import com.allevan.leapmobile.pelvalia.databinding.BadgesItemBinding
import com.allevan.lorroren.ui.viewBinding
import com.allevan.nbaallstar.R
import config.AppConfig
import container.api.ArgsBundle
import injection.dependencyContainer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import tracking.ScreenTrackingEvent

/**
 * The attendee's badges ("Pelvalia.Badges"): a loader until the first list arrives (the cached
 * one, then the server's from the layout's URL), one row a badge (unearned ones faded), and a
 * message when no list could be had. A tap on a badge shows its description.
 */
internal class BadgesFragment : ParameterizedFragment<BadgesLayoutData>, RedirectionHashProvider {

    /** Android recreates fragments through this constructor. */
    @Deprecated("Use the constructor taking layout data")
    constructor() : super(null)

    constructor(layoutData: BadgesLayoutData) : super(layoutData)

    val binding: BadgesFragmentBinding by viewBinding(BadgesFragmentBinding::inflate)

    /**
     * Lazy, so the provider is asked only on first use. ViewModelProvider(this) builds the view
     * model through defaultViewModelProviderFactory below.
     */
    val viewModel: BadgesViewModel by lazy { ViewModelProvider(this)[BadgesViewModel::class.java] }

    /**
     * Returns a new ViewModelArgsFactory each time the property is read.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelArgsFactory()

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun createBinding(): ViewBinding = binding

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    /**
     * A string that fails to decode is logged, and the exception is rethrown to the caller.
     */
    override fun restoreData(value: String): BadgesLayoutData {
        val json = unwrapInstance((dependencyContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(BadgesLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.logError(
                "String decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view's lifecycle, so collection stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.getBadges(data.url).collect(::showBadges)
            } catch (e: CancellationException) {
                // Rethrows cancellation so that ending the scope is not reported as a load
                // failure.
                throw e
            } catch (e: Exception) {
                (dependencyContainer() as AppConfig).logger.logError("Badges could not be loaded", e)
                binding.loading.visibility = View.GONE
                // Rows from an earlier emission stay on screen, so a cached list remains visible
                // after the server request fails.
                if (binding.badgesList.childCount == 0) binding.message.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dependencyContainer().resolve<MetricsTracker>().track(
            ScreenTrackingEvent(ScreenViewEvent(data.analytics.screenName, "pelvalia_badges"))
        )
    }

    private fun showBadges(badges: List<BadgeViewData>) {
        binding.loading.visibility = View.GONE
        // An empty list shows the message and no rows.
        binding.message.visibility = if (badges.isEmpty()) View.VISIBLE else View.GONE
        // Each emission replaces all rows, so the cached list gives way to the server's list when
        // it arrives.
        binding.badgesList.removeAllViews()
        badges.forEach { badge ->
            val row = BadgesItemBinding.inflate(layoutInflater, binding.badgesList, true)
            row.name.text = badge.name
            row.description.text = badge.description
            // A badge without an image keeps the freshly inflated row's default image.
            badge.image?.let(row.image::setImageDrawable)
            // Unearned badges are drawn at UNEARNED_ALPHA, which is 0.4 opacity.
            row.root.alpha = if (badge.isEarned) 1f else UNEARNED_ALPHA
            // The dialog shows the same name and description that the row already displays.
            row.root.setOnClickListener {
                AlertDialog.Builder(requireContext())
                    .setTitle(badge.name)
                    .setMessage(badge.description)
                    .setPositiveButton(R.string.badges_ok, BadgesDismissListener())
                    .show()
            }
        }
    }

    private companion object {
        const val UNEARNED_ALPHA = 0.4f
    }
}
