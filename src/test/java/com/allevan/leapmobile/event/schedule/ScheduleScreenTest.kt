package com.allevan.leapmobile.event.schedule

import com.allevan.leapmobile.lorroren.rootview.RootViewState
import android.app.Activity
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.database.sqlite.SQLiteDatabase
import android.widget.RadioButton
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.reminders.RemindersService
import com.allevan.leapmobile.core.localization.recipe.LocalizationConfiguration
import java.io.File
import java.nio.file.Files
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import localization2.LocalizationStore
import android.app.AlertDialog
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.core.graphics.ColorUtils
import app.image.ConcreteImageService
import com.allevan.host.drag
import com.allevan.host.touch
import android.graphics.Rect
import com.allevan.app.MainActivity
import com.allevan.nbaallstar.R
import com.google.android.material.card.MaterialCardView
import com.allevan.leapmobile.event.details.ui.ScheduleItemDetailFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment
import com.allevan.leapmobile.lorroren.search.viewmodel.ContentState2
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchState
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.content.manager.ContentManager
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.event.schedule.ui.datepicker.DatePickerButton
import com.allevan.leapmobile.event.schedule.ui.datepicker.FiniteDatePicker
import com.allevan.leapmobile.event.schedule.ui.datepicker.OneDayDatePicker
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter.CellType
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import config.AppConfig
import core.AppUtils
import event.recipe.EventRecipe
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.lorroren.links.LinksConfigurationHolder
import app.reminders.RemindersFeature
import com.allevan.leapmobile.event.recipe.EventConfiguration
import com.allevan.leapmobile.event.reminders.ui.RemindersFragment
import com.allevan.leapmobile.lorroren.links.LinksConfiguration
import event.recipe.EventRecipeBase
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * The started app opens the schedule screen from the shipped event content: the first day's two
 * schedule items in time order, only the My Schedule one while the My Schedule toggle is on, and
 * the day on the timeline (a stage header, its two items side by side in one row), and the next
 * day's item once that day is tapped in the themed date picker (the first day checked); where its
 * layout data has reminders, its reminders action opens the reminders selector the configuration links.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenTest {

    @Test
    fun scheduleShowsTheSelectedDaysItems() = openSchedule("""{"analytics":{"screenName":"Schedule"}}""") { app, activity ->
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 2 } }
        assertEquals(listOf("Opening Ceremony", "Skills Challenge"), rows(page).map { it.substringAfter("  ").substringBefore("  ") })

        val mySchedule = app.resolve<FavoritesManager<Long>>("MySchedule")
        mySchedule.addFavorite(FavoriteItem(101L))
        touch(page.binding.myScheduleToggle)
        waitFor { rows(page).takeIf { it.size == 1 && it[0].contains("Skills Challenge") } }
        touch(page.binding.myScheduleToggle)
        mySchedule.removeFavorite(FavoriteItem(101L))

        touch(page.binding.timelineToggle)
        val timeline = waitFor { (page.binding.timeline.adapter as TimelineAdapter).takeIf { page.binding.timeline.isVisible && it.itemCount > 0 } }
        assertEquals(listOf(CellType.STAGE, CellType.EVENT, CellType.EVENT), (0..2).map { timeline.cells[it].type })
        assertEquals(timeline.cells[1].bounds.top, timeline.cells[2].bounds.top)
        assertTrue(timeline.cells[1].bounds.right < timeline.cells[2].bounds.left)
        touch(page.binding.timelineToggle)

        val picker = page.binding.datePicker.picker as FiniteDatePicker
        val days = (picker.getChildAt(0) as android.view.ViewGroup).children.filter { it.isVisible }.map { it as DatePickerButton }.toList()
        assertEquals(listOf(true, false), days.map { it.isChecked })
        // A day button takes a click once a second has gone by since the start (DebouncedClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        touch(days[1])
        waitFor<List<String>> { rows(page).takeIf { it.size == 1 && it[0].contains("Skills Challenge: final round") } }
    }

    /** The recipe's filtering predicate selects the items loaded, and so the days shown. */
    @Test
    fun filteringSelectsTheScheduleItems() = openSchedule(
        """{"analytics":{"screenName":"Schedule"},"filteringInfo":{"predicate":"TAG final"}}"""
    ) { _, activity ->
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 1 } }
        assertTrue(rows(page)[0].contains("Skills Challenge: final round"))
        assertTrue(!page.binding.scheduleRemindersButton.isVisible)
        assertTrue(page.binding.datePicker.picker is OneDayDatePicker)
    }

    @Test
    fun remindersActionOpensTheSelector() = openSchedule("""{"analytics":{"screenName":"Schedule"},"reminders":{}}""") { app, activity ->
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val selector = FeatureInfo(RemindersFeature.SCHEDULE_REMINDERS_KEY, Json.parseToJsonElement("""{"analytics":{"screenName":"Reminders"}}"""))
        app.resolve<LinksConfigurationHolder>().configuration.value = LinksConfiguration(emptyMap(), mapOf("reminders" to selector))
        app.resolve<EventRecipeBase>().state.value = EventConfiguration(reminders = EventConfiguration.Reminders("kiba://reminders"))
        try {
            val page = waitFor { find(activity.supportFragmentManager)?.takeIf { it.binding.scheduleRemindersButton.isVisible } }
            touch(page.binding.scheduleRemindersButton)
            waitFor { find(activity.supportFragmentManager, RemindersFragment::class.java) }
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    /** The first schedule item added to My Schedule opens the reminders selector; a second add does not. */
    @Test
    fun firstAddToMyScheduleOpensTheSelectorOnce() = openSchedule("""{"analytics":{"screenName":"Schedule"}}""") { app, activity ->
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val selector = FeatureInfo(RemindersFeature.SCHEDULE_REMINDERS_KEY, Json.parseToJsonElement("""{"analytics":{"screenName":"Reminders"}}"""))
        app.resolve<LinksConfigurationHolder>().configuration.value = LinksConfiguration(emptyMap(), mapOf("reminders" to selector))
        app.resolve<EventRecipeBase>().state.value = EventConfiguration(reminders = EventConfiguration.Reminders("kiba://reminders"))
        try {
            waitFor { find(activity.supportFragmentManager) }
            val mySchedule = app.resolve<FavoritesManager<Long>>("MySchedule")
            mySchedule.addFavorite(FavoriteItem(101L))
            val shown = waitFor { find(activity.supportFragmentManager, RemindersFragment::class.java) }
            shown.parentFragmentManager.beginTransaction().remove(shown).commitNow()
            mySchedule.addFavorite(FavoriteItem(102L))
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertEquals(null, find(activity.supportFragmentManager, RemindersFragment::class.java))
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    /** Drawn with the device's text measures (native graphics), a row is one line high and still finger-sized. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTappedRowOpensItsDetail() = openSchedule("""{"analytics":{"screenName":"Schedule"}}""") { _, activity ->
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 2 } }
        assertTrue(row(page, 0).height >= 48 * activity.resources.displayMetrics.density)
        touch(row(page, 0))
        waitFor<ScheduleItemDetailFragment> {
            find(activity.supportFragmentManager, ScheduleItemDetailFragment::class.java)
                ?.takeIf { it.binding.detailTitleTextView.text == "Opening Ceremony" }
        }
    }

    /**
     * The start's tab Schedule, reached by finger on the start's window (native graphics): its controls and rows show whole
     * above the tab bar, and on the timeline each of the day's items, the later one once a drag brings it in; a tap opens it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theScheduleTabShowsItsRowsAndTimelineItems(): Unit = Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
        val window = controller.get().window.decorView
        waitFor { touch(window, "Later").takeIf { it } }
        waitFor { touch(window, "Schedule").takeIf { it } }
        val page = waitFor { find(controller.get().supportFragmentManager)?.takeIf { rows(it).size == 2 } }
        val tabBarTop = IntArray(2).also(window.requireViewById<View>(R.id.tab_bar_compose_view)::getLocationInWindow)[1]
        fun shownWhole(view: View) = Rect().let { view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height && it.bottom <= tabBarTop }
        val fingerSize = 48 * controller.get().resources.displayMetrics.density
        val controls = with(page.binding) { listOf(myScheduleToggle, timelineToggle, scheduleRemindersButton, scheduleSearchButton, filterBar) }
        for (view in controls + row(page, 0) + row(page, 1)) assertTrue("$view", shownWhole(view) && view.height >= fingerSize)

        touch(page.binding.timelineToggle)
        val timeline = page.binding.timeline
        val adapter = waitFor { (timeline.adapter as TimelineAdapter).takeIf { timeline.isVisible && it.itemCount > 0 } }
        val items = (0 until adapter.itemCount).filter { adapter.cells[it].type == CellType.EVENT }
        fun item(position: Int) = timeline.layoutManager!!.findViewByPosition(position)!!
        assertEquals(2, items.size)
        assertTrue(shownWhole(item(items[0])) && item(items[0]).height >= fingerSize)
        val later = IntArray(2).also(item(items[1])::getLocationInWindow)
        drag(window, 300f, later[1] + item(items[1]).height / 2f, 0f, holdMillis = 100, dx = -(later[0] + item(items[1]).width + 16f - window.width))
        assertTrue(shownWhole(item(items[1])) && item(items[1]).height >= fingerSize)
        touch(item(items[1]))
        waitFor<ScheduleItemDetailFragment> {
            find(controller.get().supportFragmentManager, ScheduleItemDetailFragment::class.java)
                ?.takeIf { it.binding.detailTitleTextView.text == "Skills Challenge" }
        }
    }

    /** A row's add/remove button puts its item in My Schedule (shown under the toggle) and takes it out again. */
    @Test
    fun anItemAddedFromTheScheduleShowsUnderMyScheduleUntilRemoved() = openSchedule(EDITING) { app, activity ->
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 2 } }
        // The button draws the recipe's icon (the drawable the app ships under its name), labelled by its description.
        val images = app.resolve<ConcreteImageService>()
        assertEquals(images.drawableId(activity, "star"), shadowOf(addRemove(page, 1).drawable).createdFromResId)
        touch(addRemove(page, 1))
        touch(page.binding.myScheduleToggle)
        waitFor { rows(page).takeIf { it.size == 1 && it[0].contains("Skills Challenge") && addRemove(page, 0).contentDescription == "Remove" } }
        assertEquals(images.drawableId(activity, "star.fill"), shadowOf(addRemove(page, 0).drawable).createdFromResId)
        touch(addRemove(page, 0))
        waitFor { rows(page).takeIf { it.isEmpty() } }
        assertEquals(emptySet<Long>(), app.resolve<FavoritesManager<Long>>("MySchedule").favorites)
    }

    /**
     * The day buttons read in every state: each day's text against its card, before a row's first add opens the
     * reminders selector and after the user comes back from it (the selected day's lines kept its checked colours).
     */
    @Test
    fun theDaysStayReadableAfterTheRemindersSelector() = openSchedule(EDITING) { app, activity ->
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val selector = FeatureInfo(RemindersFeature.SCHEDULE_REMINDERS_KEY, Json.parseToJsonElement("""{"analytics":{"screenName":"Reminders"}}"""))
        app.resolve<LinksConfigurationHolder>().configuration.value = LinksConfiguration(emptyMap(), mapOf("reminders" to selector))
        app.resolve<EventRecipeBase>().state.value = EventConfiguration(reminders = EventConfiguration.Reminders("kiba://reminders"))
        fun assertDaysReadable(page: ScheduleListFragment) {
            val days = ((page.binding.datePicker.picker as FiniteDatePicker).getChildAt(0) as ViewGroup).children.filter { it.isVisible }.toList()
            assertEquals(2, days.size)
            for (day in days) {
                val card = (day as ViewGroup).getChildAt(0) as MaterialCardView
                val text = day.requireViewById<TextView>(R.id.topLine).currentTextColor
                assertTrue("${card.contentDescription}", ColorUtils.calculateContrast(text, card.cardBackgroundColor.getColorForState(card.drawableState, 0)) >= 3.0)
            }
        }
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 2 } }
        assertDaysReadable(page)
        touch(addRemove(page, 1))
        waitFor { find(activity.supportFragmentManager, RemindersFragment::class.java) }
        activity.onBackPressedDispatcher.onBackPressed()
        val back = waitFor { find(activity.supportFragmentManager)?.takeIf { find(activity.supportFragmentManager, RemindersFragment::class.java) == null && rows(it).size == 2 } }
        assertDaysReadable(back)
    }

    /** The search action opens the search its link names; a query finds the matching items, or says there are none. */
    @Test
    fun searchFindsMatchingItemsAndSaysWhenNoneMatch() = openSchedule(
        """{"analytics":{"screenName":"Schedule"},"search":{"onTap":"kiba://search"}}"""
    ) { app, activity ->
        val search = Json.parseToJsonElement(
            """{"providers":[{"key":{"name":"Event.ScheduleItems","version":1},"params":{"onTap":"kiba://scheduleItem"}}],"analytics":{"screenName":"Search"},"emptySearchImage":"logo"}"""
        )
        val route = Route.Present(FeatureInfo(FeatureKey("LorroRen.Search", 1), search))
        app.resolve<LinksConfigurationHolder>().configuration.value = LinksConfiguration(mapOf("search" to route), emptyMap())
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { it.binding.scheduleSearchButton.isVisible } }
        touch(page.binding.scheduleSearchButton)
        val screen = waitFor { find(activity.supportFragmentManager, SearchFragment::class.java) }

        screen.viewModel.search("final round")
        waitFor { ((screen.viewModel.dependencies.state.value as SearchState).content as? ContentState2.Results)?.items?.firstOrNull()?.takeIf { it.routeLink == "kiba://scheduleItem?scheduleItemId=102" } }
        screen.viewModel.search("qqqqqq")
        waitFor<List<String>> { texts(screen.requireView()).takeIf { "No results" in it } }
    }

    /**
     * A filter option checked in its dialog narrows the schedule; unchecked again, the items come back. (The dialog's
     * list marks the checked options as it is laid out, so it is idled before its option is clicked.)
     */
    @Test
    fun aFilterNarrowsAndUncheckingItRestores() = openSchedule(
        """{"analytics":{"screenName":"Schedule"},"filteringInfo":{"predicate":"FILTER kind","filters":{"kind":{"type":"checkbox",
            "label":"Kind","operator":"OR","index":0,"options":[{"label":"Finals","predicate":"TAG final"}]}}}}"""
    ) { _, activity ->
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 2 && it.binding.filterBar.isVisible } }
        fun toggleTheOption() {
            touch((page.binding.filterBar.getChildAt(0) as ViewGroup).getChildAt(0) as Button)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            shadowOf(Looper.getMainLooper()).idle()
            touch(dialog.listView.getChildAt(0))
            // The list clicks the tapped row once its pressed state has shown.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getPressedStateDuration().toLong()))
            touch(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        }
        toggleTheOption()
        waitFor { rows(page).takeIf { it.size == 1 && it[0].contains("final round") && page.binding.datePicker.picker is OneDayDatePicker } }
        toggleTheOption()
        // The event's two days are back (the day the filter moved to stays selected); the first lists both its items again.
        val picker = waitFor { page.binding.datePicker.picker as? FiniteDatePicker }
        // A day button takes a click once a second has gone by since the start (DebouncedClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        touch((picker.getChildAt(0) as ViewGroup).children.first { it.isVisible })
        waitFor<List<String>> { rows(page).takeIf { it.size == 2 } }
    }

    /**
     * An item added from the schedule, whose slot is ahead, gets the reminder chosen in the selector
     * the first add opens: WorkManager work tagged "tag.scheduleReminders", whose worker posts the message.
     */
    @Test
    fun aReminderSetOnAnAddedItemPostsItsNotification() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val app = AppUtils.getApp()
        val dir = Files.createTempDirectory("l10n").toFile()
        File(dir, "en.json").writeText("""{"event.reminder.15": "%s starts in 15 minutes"}""")
        app.resolve<LocalizationStore>().loadContent(LocalizationConfiguration("en", listOf("en")), dir)
        val start = ZonedDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
        val prepare = { manager: ContentManager ->
            SQLiteDatabase.openDatabase(File(manager.activeContent.archive.file, "event/event-database").path, null, SQLiteDatabase.OPEN_READWRITE)
                .use { it.execSQL("UPDATE TimeSlotEntity SET startDate = ?, endDate = NULL WHERE id = 1001", arrayOf(start)) }
        }
        openSchedule(EDITING, prepare) { _, activity ->
            val selector = FeatureInfo(RemindersFeature.SCHEDULE_REMINDERS_KEY, Json.parseToJsonElement("""{"analytics":{"screenName":"Reminders"}}"""))
            app.resolve<LinksConfigurationHolder>().configuration.value = LinksConfiguration(emptyMap(), mapOf("reminders" to selector))
            app.resolve<EventRecipeBase>().state.value = EventConfiguration(
                reminders = EventConfiguration.Reminders("kiba://reminders", listOf(EventConfiguration.TimeInterval(15, "event.reminder.15", "15 minutes"))),
            )
            val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 2 } }
            touch(addRemove(page, rows(page).indexOfFirst { it.contains("Skills Challenge") }))
            val options = waitFor { find(activity.supportFragmentManager, RemindersFragment::class.java) }.binding.remindersRadioGroup
            touch(options.getChildAt(0) as RadioButton)

            val workManager = WorkManager.getInstance(context)
            val reminder = waitFor { workManager.getWorkInfosByTag("tag.scheduleReminders").get().singleOrNull { it.state == WorkInfo.State.ENQUEUED } }
            WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(reminder.id)
            val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            assertEquals("Skills Challenge starts in 15 minutes", posted.single().extras.getString(NotificationCompat.EXTRA_TITLE))
        }
    }

    private companion object {
        const val EDITING = """{"analytics":{"screenName":"Schedule"},
            "favoriteEditing":{"add":{"icon":"star","accessibilityLabel":"Add"},"remove":{"icon":"star.fill","accessibilityLabel":"Remove"}}}"""
    }

    private fun openSchedule(params: String, prepare: (ContentManager) -> Unit = {}, check: (AppConfig, FragmentActivity) -> Unit) {
        val app = AppUtils.getApp()
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        prepare(manager)
        runBlocking { manager.updateContent(manager.activeContent, true) }

        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.allevan.app.MainActivity") as Class<out Activity>
        // WorkManager, as a device's start-up initializer sets it up; the reminders follow My Schedule from then on.
        if (!WorkManager.isInitialized()) {
            WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
            app.resolve<RemindersService>().startObserving()
        }
        try {
            Robolectric.buildActivity(activityClass).use { controller ->
                val activity = controller.setup().get() as FragmentActivity
                // Routes open over the root layout, once the activity has shown it.
                waitFor { RootViewState.configuration.value?.takeIf { it.isAdded } }
                // Without the shipped reminder settings the first add opens no reminders selector (the reminder test sets its own).
                app.resolve<EventRecipeBase>().state.value = EventConfiguration()
                app.resolve<RouteController>().openRoute(Route.Present(FeatureInfo(ScheduleFeature.FEATURE_KEY, Json.parseToJsonElement(params))), null)
                check(app, activity)
            }
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    private fun rows(page: ScheduleListFragment): List<String> {
        val list = page.binding.scheduleList
        return (0 until list.childCount).map { ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }
    }

    /** The row at [index] and its add/remove button. */
    private fun row(page: ScheduleListFragment, index: Int) = page.binding.scheduleList.getChildAt(index) as ViewGroup

    private fun addRemove(page: ScheduleListFragment, index: Int) = row(page, index).getChildAt(1) as ImageButton

    private fun find(manager: FragmentManager): ScheduleListFragment? = find(manager, ScheduleListFragment::class.java)

    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (fragment: Fragment in manager.fragments) {
            if (type.isInstance(fragment) && fragment.view != null) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Up to 30 s, as the start allows (AppHost): in a full run the suite's other work slows a start past 10 s. */
    private fun <T : Any> waitFor(probe: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
