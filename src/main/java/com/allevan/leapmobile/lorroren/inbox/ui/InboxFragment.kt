/*
 * Builds the inbox screen in code: a full-size RecyclerView with the empty-state image and a
 * progress bar centred over it. The layout data lives in the fragment arguments as a JSON string
 * and is decoded again on each read. When the view is created, the fragment starts
 * InboxUiStateCollector in the view's lifecycle scope and asks NotificationsViewModel to fetch the
 * recipe's inbox URL. buildItems turns grouped notifications into header and message rows for
 * InboxAdapter. A tap on a message opens its route link through the app's RouteController.
 */
package com.allevan.leapmobile.lorroren.inbox.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbox.click.InboxUiStateCollector
import app.layout3.RedirectionHashProvider
import app.navigation3.RouteController
import app.resolution.resolve
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.inbox.InboxLayoutData
import com.allevan.leapmobile.lorroren.inbox.Notifications
import com.allevan.leapmobile.lorroren.inbox.NotificationsViewModel
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import config.AppConfig
import core.AppUtils
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The notification inbox: fetches the inbox from the recipe's URL and lists it by day (newest
 * first), or shows the empty-state image when there is nothing. The layout data is kept in the
 * arguments as JSON, so a recreated fragment reads it back through the empty constructor.
 */
class InboxFragment() : DialogFragment(), RedirectionHashProvider {

    /**
     * Both directions use the default Json configuration, so the stored string is decoded with the
     * same settings it was encoded with.
     */
    constructor(layoutData: InboxLayoutData) : this() {
        arguments = bundleOf(ARG_DATA to Json.encodeToString(InboxLayoutData.serializer(), layoutData))
    }

    /**
     * Decoded on every access, so zoneId, getRedirectionHash and onViewCreated each parse the JSON
     * again. requireArguments and the !! throw when the fragment has no stored data.
     */
    val layoutData: InboxLayoutData
        get() = Json.decodeFromString(InboxLayoutData.serializer(), requireArguments().getString(ARG_DATA)!!)

    /** The views the state collector shows and hides. */
    class Binding(val root: FrameLayout, val loadingIndicator: ProgressBar, val notificationsList: RecyclerView, val emptyState: ImageView)

    lateinit var binding: Binding
        private set

    /**
     * The view model comes from ViewModelArgsFactory and is scoped to this fragment, so it
     * outlives the view and its binding.
     */
    val viewModel: NotificationsViewModel by viewModels { ViewModelArgsFactory() }

    /** The zone the days are split in: the recipe's timezone, else the device's. */
    val zoneId: ZoneId get() = layoutData.timezone?.let(ZoneId::of) ?: ZoneId.systemDefault()

    /**
     * Created together with the fragment, before any view exists. Items without a route link never
     * reach this handler, because the adapter gives them no click listener.
     */
    val inboxAdapter = InboxAdapter { item -> item.routeLink?.let { handleLink(this, it) } }

    override fun getRedirectionHash(): RedirectionHash = layoutData.redirectionHash

    /**
     * The FrameLayout stacks its children in the order they are added, so the progress bar draws
     * over the empty image, and the image draws over the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = inboxAdapter
        }
        val empty = ImageView(context).apply {
            // A name that matches no drawable gives 0, which leaves the image view blank.
            val image = context.resources.getIdentifier(layoutData.emptyStateImage, "drawable", context.packageName)
            if (image != 0) setImageResource(image)
            visibility = View.GONE
        }
        val loading = ProgressBar(context)
        val root = FrameLayout(context)
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(empty, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        binding = Binding(root, loading, list, empty)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector runs in the view lifecycle's scope, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { InboxUiStateCollector(this@InboxFragment).collectUiState() }
        // Called on every view creation, so coming back to the screen requests the inbox again.
        viewModel.fetch(layoutData.inboxApiUrl)
    }

    /**
     * Only the empty image's visibility changes here; the list and the loading indicator are left
     * as they are.
     */
    fun showEmptyState() {
        binding.emptyState.visibility = View.VISIBLE
    }

    fun showContent() {
        binding.emptyState.visibility = View.GONE
    }

    /** A heading for each day, then that day's notifications with their time of day. */
    fun buildItems(groups: Map<ZonedDateTime, List<Notifications.Notification>>): List<InboxListItem> {
        // Both formats are localized to the default locale: a medium-length date for headings and
        // a short time of day for messages.
        val dayFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        val timeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        // Headings follow the map's iteration order, so newest-first depends on how the caller
        // builds the map. A heading formats the group key in that key's own zone. Each message
        // time is parsed with the view model's formatter and shifted to zoneId.
        return groups.flatMap { (day, notifications) ->
            listOf(InboxListItem.DayHeader(day.format(dayFormat))) + notifications.map { notification ->
                val time = ZonedDateTime.parse(notification.date, viewModel.dateFormatter).withZoneSameInstant(zoneId)
                InboxListItem.MessageItem(
                    InboxModels.InboxItem(notification.id, notification.title, notification.message, time.format(timeFormat), notification.onTap?.routeLink)
                )
            }
        }
    }

    companion object {
        private const val ARG_DATA = "inboxLayoutData"

        /** Opens a notification's route link from the inbox. */
        @JvmStatic
        fun handleLink(fragment: InboxFragment, link: String): Boolean {
            (AppUtils.getApp() as AppConfig).resolve<RouteController>().navigateWithDefaultParams(link, fragment)
            // Always reports the link as handled. Navigation goes through the RouteController
            // resolved from the app object, with the fragment as origin.
            return true
        }
    }
}
