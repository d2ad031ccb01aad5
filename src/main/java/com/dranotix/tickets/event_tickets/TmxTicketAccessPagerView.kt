/*
 * Runs a full-screen ticket access screen. The activity reads its launch extras, loads a ticket
 * list from a named cache file and hands it to a presenter, which calls back into the view methods
 * to fill the toolbar, background, tabs and pager. The pager adapter builds a barcode page at
 * position 0 and a voucher page at any other position. It tracks live pages so the bottom page
 * navigation can be bound to the barcode fragment's own inner ViewPager. While resumed, the
 * activity listens for a local ticket-update broadcast and reloads tickets from the file it names.
 * Back navigation returns the barcode page index as the activity result.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.TmxTabNavigationView
import com.dranotix.tickets.databinding.TicketsActivityTicketAccessViewBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.ScreenshotObserver
import java.lang.ref.WeakReference

/**
 * Acts as the presenter's view. The presenter decides what to show and calls the display methods
 * below, while tab and barcode-page callbacks flow back into the presenter.
 */
public class TmxTicketAccessPagerView : AppCompatActivity(), TmxTicketAccessContract.View, TmxTabNavigationView.NavigationListener,

        TmxTicketBarcodePagerContract.BackgroundChangeListener, TicketsSdkKoinComponent {
    /**
     * Every view property below reads from this lazily inflated binding, so none of them may be
     * touched before onCreate calls setContentView.
     */
    private val binding by lazy {
        TicketsActivityTicketAccessViewBinding.inflate(layoutInflater)
    }
    private val mClRoot by lazy { binding.ticketsClEventTicketsBarcode }
    private val mToolbar by lazy { binding.ticketsTicketAccessToolbar }
    private val mToolbarEvent by lazy { binding.ticketsTicketAccessToolbarEvent }
    private val mToolbarEventDetails by lazy { binding.ticketsTicketAccessToolbarDate }
    private val mIvEventImage by lazy { binding.ticketsIvEventImageBarcode }
    private val mAlphaBackgroundView by lazy { binding.ticketsAlphaBackgroundView }
    private val mViewPager by lazy { binding.ticketsTicketAccessViewPager }
    private val mBarcodePageNavigation by lazy { binding.ticketsPageNavigationView }
    private val mTmxTabNavigationView by lazy { binding.ticketsTabNavigationView }

    /**
     * Built on first access, which is mPresenter.setView in onCreate. requireNotNull throws if the
     * activity was started without extras. A missing ticket_position reads as 0 and a missing
     * filter flag as false.
     */
    private val mPresenter: TmxTicketAccessPresenter by lazy {
        val extras = requireNotNull(intent.extras)
        val ticketPosition = extras.getInt(
            "ticket_position"
        )
        val filterForSuperbowlOnly = extras.getBoolean(
            "filter_for_superbowl_only")
        val eventTickets = extras.getString("event_tickets", "")
        val tickets: List<EventTicket> = PresenceSdkFileUtils.retrieveTicketList(this, eventTickets)
        val tabTitles = resources.getStringArray(R.array.tickets_ticket_access_tab_titles).toList()
        val model = TmxTicketAccessModel(tabTitles, tickets, ticketPosition, filterForSuperbowlOnly)
        TmxTicketAccessPresenter( model)

    }

    /**
     * Created as a field initializer rather than lazily, so it exists before onCreate runs.
     */
    private val readExternalPermissioner = ReadExternalPermissioner(this)

    private val screenshotObserver by lazy {
        ScreenshotObserver(this, readExternalPermissioner)
    }

    /**
     * Nullable weak reference read once from the singleton. Its referent can still be cleared
     * later, so callers go through get() each time.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy {
        TicketsSDKSingleton.contextMenuListener
    }

    /**
     * Also needs non-null extras; a missing key reads as false.
     */
    private val alternateDependentMessage: Boolean by lazy {
        val extra = requireNotNull(intent.extras)
        extra.getBoolean("should_use_dependent_message")
    }

    /**
     * Reads as false when the key is absent.
     */
    private val useStartPosition: Boolean by lazy {
        requireNotNull(intent.extras).getBoolean("ticket_display_from_start", false)
    }

    public companion object {
        /**
         * Action this activity listens for while resumed; the intent carries a cache file name in
         * a nested bundle.
         */
        internal const val ACTION_UPDATE_TICKETS = "com.dranotix.presence.action.UPDATE_TICKETS"
        /**
         * Action sent by refreshTickets after it rewrites the barcode ticket file.
         */
        internal const val ACTION_UPDATE_AVAILABLE_TICKETS = "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS"

        /**
         * Key of the nested bundle that holds the "event_tickets" file name in both broadcasts.
         */
        internal const val BUNDLE_EXTRAS = "extras"

        /**
         * Wait before binding the page navigation after page 0 is instantiated, so the binding
         * runs after instantiateItem has returned.
         */
        private const val SETUP_PAGE_NAVIGATION_DELAY_MILLIS = 300L
        /**
         * Fraction of the screen size used to resize the background image; a 1080x2400 screen
         * gives 864x1920.
         */
        private const val TARGET_BACKGROUND_IMAGE_SIZE = 0.8
    }

    /**
     * Every pager page must implement this. instantiateItem casts to it, so any other fragment
     * type throws ClassCastException.
     */
    interface PagerFragment {
        val viewPager : ViewPager
    }

    /**
     * Shows the barcode page and, when tab titles are given, the voucher page.
     */
    inner class TicketPager(fm: FragmentManager,
                            val tabTitles: List<String>?,
                            val availableTickets: List<EventTicket>?,
                            val ticketPosition: Int) :

            androidx.fragment.app.FragmentStatePagerAdapter (fm) {

        /**
         * Filled in instantiateItem and cleared in destroyItem, so a lookup returns null for any
         * page that is not currently instantiated.
         */
        private val registeredFragments = SparseArray<PagerFragment>()

        /**
         * With null titles, as passed by displayTickets, the pager has exactly one page: the
         * barcode page.
         */
        override fun getCount(): Int = tabTitles?.size ?: 1

        /**
         * Falls back to the default title when the list is null or shorter than the position.
         */
        override fun getPageTitle(position: Int): CharSequence =

                tabTitles?.getOrNull(position) ?:
                resources.getString(R.string.ticket_access_pager_view_default_page_title)

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            registeredFragments.remove(position)
            super.destroyItem(container, position, obj)
        }

        /**
         * Both branches write the same availableTickets list to a file and pass only the file name
         * to the fragment. No per-page filtering happens here.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {

                PresenceSdkFileUtils.storeTicketList(availableTickets, "presence_sdk_tickets_for_barcode_view.ser")
                TmxTicketBarcodePagerView.newInstance("presence_sdk_tickets_for_barcode_view.ser",
                        ticketPosition, alternateDependentMessage, useStartPosition)

            } else {

                PresenceSdkFileUtils.storeTicketList(availableTickets, "presence_sdk_vouchers_for_barcode_view.ser")
                TmxVoucherPagerView.newInstance("presence_sdk_vouchers_for_barcode_view.ser")
            }
        }

        /**
         * Registers the live fragment under its position. Only position 0 schedules the page
         * navigation binding.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return (super.instantiateItem(container, position) as PagerFragment)
                .also {
                    registeredFragments.put(position, it)

                    if (position == 0)
                        container.postDelayed({ setupPageNavigation(position) }, SETUP_PAGE_NAVIGATION_DELAY_MILLIS)
                }
        }

        fun getRegisteredFragment(position: Int): PagerFragment? = registeredFragments.get(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)


        // Sets full brightness for this window only.
        window.attributes = window.attributes.apply { screenBrightness = 1f }

        // Swiping between tabs is turned off; page changes come from selectTab.
        mViewPager.setCanScroll(false)

        applyWindowInsetsToViews()

        setSupportActionBar(mToolbar)
        supportActionBar?.run { setDisplayShowTitleEnabled(false) }

        // setView must come before start so the presenter's first callbacks have a view to draw
        // on.
        mPresenter.setView(this)
        mPresenter.start(this)

        mPresenter.checkVoucher()
        readExternalPermissioner.launchReadPermission()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        // Decides help visibility right after inflating, before the menu is shown.
        setHelpVisibility(menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =

        if (item.itemId == android.R.id.home) {
            // The toolbar home button takes the same path as the system back button.
            handleBackNavigation()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so updates are only received while the screen
        // is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ticketsUpdateReceiver)

    }

    override fun onResume() {
        super.onResume()

        // Analytics for the current ticket are sent on every resume, not only the first one.
        mPresenter.sendAnalyticsForCurrentTicket()
        val filter = IntentFilter()
        filter.addAction(ACTION_UPDATE_TICKETS)
        LocalBroadcastManager.getInstance(this).registerReceiver(ticketsUpdateReceiver, filter)

        CalriVexClock.getInstance(this).syncTime()
    }

    override fun onStart() {
        super.onStart()
        // Screenshot watching runs only between onStart and onStop.
        screenshotObserver.startListeningForScreenshots()
    }

    override fun onStop() {
        super.onStop()
        screenshotObserver.stopListeningForScreenshots()
    }

    override fun displayEventTitle(eventName: String?, eventDate: String?, eventVenue: String?) {
        mToolbarEvent.text = eventName
        when {

            // Uses date and venue together when both are present, otherwise whichever one exists;
            // with neither, the line is hidden. For example, a null date and the venue "Arena"
            // show just "Arena".
            !eventDate.isNullOrEmpty() && !eventVenue.isNullOrEmpty() -> {
                with(mToolbarEventDetails) {
                    visibility = View.VISIBLE
                    text = getString(R.string.tickets_event_date_venue, eventDate, eventVenue)
                }
            }
            !eventVenue.isNullOrEmpty() -> {
                with(mToolbarEventDetails) {
                    visibility = View.VISIBLE
                    text = eventVenue
                }
            }
            !eventDate.isNullOrEmpty() -> {
                with(mToolbarEventDetails) {
                    visibility = View.VISIBLE
                    text = eventDate
                }
            }
            else -> mToolbarEventDetails.visibility = View.GONE
        }
    }

    override fun updateEventTitle(eventName: String?) {
        mToolbarEvent.text = eventName
    }

    override fun displayPageNavigation(display: Boolean) {
        mBarcodePageNavigation.visibility = when (display) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Single-page pager with no titles, so the tab bar is hidden and the presenter applies
     * branding colors.
     */
    override fun displayTickets(availableTickets: List<EventTicket>?, ticketPosition: Int) {
        mViewPager.adapter = TicketPager(supportFragmentManager, tabTitles = null,
                availableTickets, ticketPosition )
        mTmxTabNavigationView.visibility = View.GONE

        mPresenter.setTicketsBrandingColor(applicationContext)
    }

    /**
     * Tabs are built from the same titles as the adapter, so a tab's position matches its pager
     * page.
     */
    override fun displayTicketsWithAddedValue(tabTitles: List<String>, availableTickets: List<EventTicket>, ticketPosition: Int) {
        mViewPager.adapter = TicketPager(
            supportFragmentManager, tabTitles, availableTickets, ticketPosition
        )
        mTmxTabNavigationView.createTabs(tabTitles)
        mTmxTabNavigationView.setTabNavigationListener(tabNavigationListener = this)
    }

    override fun displayBackgroundImage(imageUrl: String) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        val deviceHeight = displayMetrics.heightPixels
        // Scales to 80% of the screen, then crops to fill. The placeholder shows until the image
        // loads.
        Picasso.get().load(imageUrl)
                .resize((deviceWidth * TARGET_BACKGROUND_IMAGE_SIZE).toInt(), (deviceHeight * TARGET_BACKGROUND_IMAGE_SIZE).toInt())
                .centerCrop()
                .placeholder(R.drawable.tickets_placeholder_event_image).into(mIvEventImage)
    }

    /**
     * Replaces the image with a solid color and makes the overlay transparent, so the color shows
     * untinted.
     */
    override fun displayVipColor(vipColor: Int) {
        mIvEventImage.setImageBitmap(null)
        mIvEventImage.setBackgroundColor(vipColor)
        mAlphaBackgroundView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun displayVoucherTab(hasVoucher: Boolean) {
        mTmxTabNavigationView.visibility = if (hasVoucher) View.VISIBLE else View.GONE
    }

    /**
     * The "ticket_infos" extra carries the barcode page index handed in by handleBackNavigation.
     */
    override fun handleBackPressed(currentPosition: Int) {
        val intent = Intent()
        intent.putExtra("ticket_infos", currentPosition)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }


    /**
     * Gives 0 when the fragment is null or is not a barcode pager view.
     */
    private fun getCurrentPagerIndex(pagerFragment: PagerFragment?) =

            (pagerFragment?.let { it as? TmxTicketBarcodePagerContract.View }
                    ?.currentPagerIndexPosition ?: 0)

    /**
     * The content is laid out behind the system bars, so the insets are added back as toolbar
     * margins and root padding.
     */
    private fun applyWindowInsetsToViews() {
        // Lay the content out behind the status and navigation bars
        mClRoot.systemUiVisibility =

            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The insets are applied once, then the listener removes itself
        ViewCompat.setOnApplyWindowInsetsListener(mClRoot) { _, insets ->
            mToolbar.layoutParams = (mToolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The margins grow with +=, so applying the insets a second time would double
                // them; removing the listener afterwards prevents that.
                topMargin += insets.systemWindowInsetTop
                leftMargin += insets.systemWindowInsetLeft
                rightMargin += insets.systemWindowInsetRight
            }

            // Top padding stays 0 because the toolbar already takes the top inset as margin. The
            // other sides start from the page navigation view's padding.
            mClRoot.setPadding(mBarcodePageNavigation.paddingLeft + insets.systemWindowInsetLeft,
                0,
                mBarcodePageNavigation.paddingRight + insets.systemWindowInsetRight,
                mBarcodePageNavigation.paddingBottom + insets.systemWindowInsetBottom
            )

            ViewCompat.setOnApplyWindowInsetsListener(mClRoot, null)

            // Consumes the insets so child views do not apply them again.
            insets.consumeSystemWindowInsets()
        }
    }

    private fun handleBackNavigation() {

        // Does nothing until displayTickets or displayTicketsWithAddedValue has set a TicketPager.
        // It always reads the index from page 0, whichever tab is selected.
        val pagerAdapter = mViewPager.adapter as? TicketPager
        pagerAdapter?.let {
            val fragment: PagerFragment? = it.getRegisteredFragment(0)

            mPresenter.onBackPressed(getCurrentPagerIndex(fragment))
        }
    }

    override fun onTabChanged(tab: TabLayout.Tab) = selectTab(tab)

    /**
     * Moves the outer pager, then rebinds the page navigation to the selected page's inner pager.
     */
    private fun selectTab(tab: TabLayout.Tab) {
        mViewPager.currentItem = tab.position
        setupPageNavigation(tab.position)
    }

    private fun setHelpVisibility(menu: Menu) {

        val helpItem = menu.findItem(R.id.action_help)

        // Help is shown only when both checks pass. The presenter is notified only if a listener
        // reference exists, and returning false lets normal menu handling continue.
        if (CommonUtils.checkIfTmApp(this) && TicketsSDKSingleton.canShowHelp) {
            helpItem.isVisible = true
            helpItem.setOnMenuItemClickListener {
                contextMenuListener?.let {
                    mPresenter.onHelpPressed()
                }
                false
            }
        } else {
            helpItem.isVisible = false
        }
    }

    /**
     * Opening help is skipped when the ticket, its event id or the listener's referent is null,
     * but the analytics event is sent in every case.
     */
    override fun openHelp(eventTicket: EventTicket?) {
        eventTicket?.mEventId?.let { eventId ->
            contextMenuListener?.run { get()?.openHelp(this@TmxTicketAccessPagerView, eventId) }
        }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName)
        )
    }

    override fun sendAnalytics(eventTicket: EventTicket?) {
        val intent = Intent()
        val bundle = Bundle()
        var eventId: String? = null

        // Picks the event id by source: ARCHTICS and MICROFLEX use mEventId, HOST uses
        // mDiscoEventId, and the other listed sources or a null ticket send no id.
        when (eventTicket?.source) {

            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
            null -> {
            }

            EventSource.ARCHTICS, EventSource.MICROFLEX ->
                eventId = eventTicket.mEventId

            EventSource.HOST -> 
                eventId = eventTicket.mDiscoEventId
        }

        // The bundle receives the event id only when a source chose one; otherwise it is sent
        // empty.
        eventId?.run {
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, this)
            intent.putExtras(bundle)
        }

        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName,
                        bundle))
    }

    /**
     * Overwrites the barcode ticket file, then broadcasts that same file name so listeners reload
     * from it.
     */
    override fun refreshTickets(eventTickets: List<EventTicket>) {
        val intent = Intent(ACTION_UPDATE_AVAILABLE_TICKETS)
        val bundle = Bundle()
        PresenceSdkFileUtils.storeTicketList(eventTickets, "presence_sdk_tickets_for_barcode_view.ser")
        bundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        intent.putExtra(BUNDLE_EXTRAS, bundle)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Applies the same client primary color to the page navigation, the toolbar and the root view.
     */
    override fun setTicketsBrandingColor() {
        (mBarcodePageNavigation.pageNavigationView as ViewGroup)
            .setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
        mToolbar.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
        binding.root.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
    }

    /**
     * The position is updated first so the presenter's background change applies to the new page.
     */
    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int?, pageNumber: Int) {

        mPresenter.updateTicketPosition(pageNumber)
        mPresenter.onBackgroundChanged(imageUrl, vipColor)
    }

    /**
     * Binds the bottom navigation to the inner pager of the registered page. For page 0 it starts
     * at that pager's current item, for any other page at 0. If the page is not registered,
     * nothing happens.
     */
    private fun setupPageNavigation(currentItem: Int) {

        val pagerAdapter = mViewPager.adapter as? TicketPager
        val fragment = pagerAdapter?.getRegisteredFragment(currentItem)

        fragment?.let {

            val initialPage = if (currentItem == 0) fragment.viewPager.currentItem else 0

            mBarcodePageNavigation.setViewPager(fragment.viewPager, initialPage,

                object : ViewPager.SimpleOnPageChangeListener() {
                    // Position goes first so the page-change and voucher checks see the newly
                    // selected page.
                    override fun onPageSelected(position: Int) {
                        mPresenter.updateTicketPosition(position)
                        mPresenter.onPageChanged()
                        mPresenter.checkVoucher()
                    }
                }
            )
        }
    }

    /**
     * Created with the activity and registered only in onResume. It ignores every action except
     * ACTION_UPDATE_TICKETS.
     */
    private val ticketsUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_UPDATE_TICKETS) {
                updateTicketsFromCache(intent)
            }
        }
    }

    /**
     * A missing bundle, a missing or empty file name, or an empty ticket list leaves the current
     * tickets in place. Only a non-empty list reaches swapTickets.
     */
    private fun updateTicketsFromCache(intent: Intent) {

        val bundle = intent.getBundleExtra(BUNDLE_EXTRAS)

        bundle?.run {
            getString("event_tickets")?.let { fileName ->
                if (fileName.isNotEmpty()) {
                    val tickets = PresenceSdkFileUtils.retrieveTicketList(applicationContext, fileName)
                    if (tickets.isNotEmpty()) {
                        mPresenter.swapTickets(tickets)
                    }
                }
            }
        }
    }
}
