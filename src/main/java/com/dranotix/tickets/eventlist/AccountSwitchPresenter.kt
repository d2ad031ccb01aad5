/*
 * Drives the account switcher widget that sits above the event list. takeView stores the binding,
 * pushes the event list down by the widget's measured height, caps the dropdown height, wires row
 * clicks and then calls fillData. fillData builds the header text, brand logos and adapter from
 * the logged-in backends and the related accounts. Clicking the wrapper toggles the dropdown
 * through switchExpand, and collapse only closes it. The fields binding, adapter and expanded are
 * shared across these calls, and switchExpand reads adapter with !!, so takeView must run before
 * any wrapper click.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsWidgetAccountSwitcherBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AccountSwitchPresenter(private val brandLogoHelper: BrandLogoHelper,
                                      private val userInfoManager: UserInfoManager,
                                      private val loginApi: TMLoginApi,
                                      private val configManager: ConfigManager) : TicketsSdkKoinComponent {

    /**
     * Tracks whether the dropdown list is open; switchExpand and collapse keep it in step with the
     * list's visibility and the arrow's rotation.
     */
    private var expanded = false
    private var binding: TicketsWidgetAccountSwitcherBinding? = null
    private var adapter: AccountSwitchAdapter? = null
    private var eventList: SwipeRefreshLayout? = null

    companion object {
        private const val TAG = "Account switcher"
        /**
         * Both sizes are in dp and are converted to pixels in takeView. 62 is the fallback height
         * when measurement returns 0, and 8 is subtracted as the border.
         */
        private const val DEFAULT_WIDGET_HEIGHT = 62F
        private const val WIDGET_BORDER_WIDTH = 8F
        /**
         * Rotation of the selector arrow, 90 when collapsed and -90 when expanded.
         */
        private const val COLLAPSED_ROTATION = 90F
        private const val EXPANDED_ROTATION = -90F
    }

    private fun setAccountSelectorWrapperClickListener() {
        binding?.ticketsAccountSelectorWrapper?.setOnClickListener {
            switchExpand()
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        eventList?.isRefreshing = isRefreshing
    }

    private fun switchExpand() {
        // Opening is refused when the adapter has no rows, but closing is always allowed. The !!
        // requires that fillData has already created the adapter.
        if (!expanded && adapter!!.count == 0) {
            return
        } else {
            expanded = !expanded
            binding?.ticketsSwitchAccountList?.visibility =
                if (expanded) View.VISIBLE else View.GONE
            binding?.ticketsSwitchAccountSelectorButton?.rotation =
                if (expanded) EXPANDED_ROTATION else COLLAPSED_ROTATION
        }
    }

    /**
     * Does nothing when already collapsed. Because expanded is set to false first, the rotation
     * expression always picks COLLAPSED_ROTATION.
     */
    fun collapse() {
        if (expanded) {
            expanded = false
            binding?.ticketsSwitchAccountList?.visibility = View.GONE
            binding?.ticketsSwitchAccountSelectorButton?.rotation =
                if (expanded) EXPANDED_ROTATION else COLLAPSED_ROTATION
        }
    }

    fun hideView(binding: TicketsWidgetAccountSwitcherBinding, eventList: SwipeRefreshLayout?) {
        binding.root.visibility = View.GONE
        eventList?.let {
            (it.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            // Assigning the same params object back makes the view apply the margin change;
            // mutating the object alone does not request a new layout.
            it.layoutParams = it.layoutParams
        }
    }

    fun takeView(context: Context, binding: TicketsWidgetAccountSwitcherBinding, eventList: SwipeRefreshLayout?) {
        this.binding = binding
        binding.root.visibility = View.VISIBLE
        userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        eventList?.let {
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            // Passing 0 for both specs means UNSPECIFIED with size 0, so measuredHeight is the
            // widget's natural content height before any layout pass.
            binding.root.measure(0, 0)
            var height = binding.root.measuredHeight

            if (height == 0) {
                Log.e(TAG, "AccountSwitch Widget calculated as 0")
                height = DeviceDimensionHelper.convertDpToPixel(DEFAULT_WIDGET_HEIGHT, context).toInt()
            }

            layoutParams.topMargin = height
            it.layoutParams = layoutParams

            // Example at density 3.0: a height of 186px minus a 24px border gives 162. On a
            // 2400px-tall screen, the list's maxHeight becomes 1200 - 162 = 1038px.
            val halfTopMargin = (height - DeviceDimensionHelper.convertDpToPixel(WIDGET_BORDER_WIDTH, context)).toInt()
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
            val heightPixels = displayMetrics.heightPixels
            binding.ticketsSwitchAccountList.maxHeight = heightPixels / 2 - halfTopMargin
        }

        binding.ticketsSwitchAccountList.setOnItemClickListener { parent, _, position, _ ->
            val adapter = parent?.adapter as AccountSwitchAdapter
            // The last row acts as a login entry while the adapter holds fewer than two members.
            // Choosing it collapses the list and tries to log in the first backend that is not
            // logged in. Any exception, including a failed cast of context to FragmentActivity, is
            // swallowed.
            if ((position == adapter.count - 1 && adapter.members.values.size < 2)) {
                expanded = false
                binding.ticketsSwitchAccountList.visibility = View.GONE
                binding.ticketsSwitchAccountSelectorButton.rotation = COLLAPSED_ROTATION
                try {
                    // isLoginActionAllowed requires more than one configured backend and at least
                    // one of them not logged in; getSecondBackendName then picks which one.
                    if (isLoginActionAllowed()) {
                        val secondBackendName = getSecondBackendName()
                        secondBackendName?.toLoginType()?.let {
                            loginApi.logIn(context as FragmentActivity, it, true)
                        }
                    }
                } catch (e: Exception) {
                    // a failed login attempt is ignored
                }
            } else {
                val item = adapter.getItem(position)
                var isCurrentMember = false
                val cachedAccounts = userInfoManager.relatedAccounts
                // With more than one cached related account and a clean member id, the item's
                // mIsCurrent flag decides. Otherwise the item's member id is compared with
                // userInfoManager.memberId. fillData uses the same split to choose actingMemberId.
                if (cachedAccounts != null && cachedAccounts.size > 1 && !userInfoManager.isMemberIdDirty) {
                    isCurrentMember = item.memberRelatedAccount.mIsCurrent
                } else if (item.memberRelatedAccount.mMemberId != null
                        && item.memberRelatedAccount.mMemberId == userInfoManager.memberId) {
                    isCurrentMember = true
                }
                // Selecting the account that is already current does nothing.
                if (!isCurrentMember) {
                    setRefreshing(true)
                    userInfoManager.doSwitchAccount { success, error ->
                        handleAccountSelected(item, context, success, error)
                    }
                }
            }
        }
        fillData(context)
        setAccountSelectorWrapperClickListener()
    }

    /**
     * && binds tighter than ||, so this is true when a guest external user is created, or when
     * host and mfx login are both disabled.
     */
    fun isHostMfxLoginDisabled() = configManager.isCreateGuestExternalUser || !configManager.isHostLoginEnabled && !configManager.isMfxLoginEnabled

    private fun handleAccountSelected(item: AccountSwitchItem, context: Context, result: Boolean, error: String?) {
        setRefreshing(false)
        // A failed switch only clears the refreshing state.
        if (!result) return
        // The error value is not checked. After a successful switch the events fragment is replaced
        // whenever the item has a non-empty member id.
        item.memberRelatedAccount.mMemberId?.let { memberId ->
            if (!memberId.isNullOrEmpty()) {
                // The coroutine runs in a new scope on Dispatchers.IO that is not tied to any
                // lifecycle, and the fragment lookup and the transaction both run inside it.
                CoroutineScope(Dispatchers.IO).launch {
                    replaceEventsFragment(context, memberId)
                }
            }
        }
    }

    private suspend fun replaceEventsFragment(context: Context, memberId: String) {
        // When no fragment exists for the member, the container is left unchanged.
        val fragment = (TicketsSDKSingleton.getEventsFragmentByMemberId(memberId)) ?: return
        val activity = (context as FragmentActivity)
        val trans = activity.supportFragmentManager.beginTransaction()
        trans.replace(R.id.tickets_events_container, fragment, null)
        trans.commit()
    }

    fun isLoginActionAllowed(): Boolean {
        // Returns false when every configured backend is already logged in.
        val secondBackendName = getSecondBackendName() ?: return false
        return isLinked() && !loginApi.isLoggedIn(secondBackendName)
    }

    fun isLinked() = configManager.loginServiceCombination.backendsToLogin.size > 1

    /**
     * Maps the configured backends through fromAuthSource and returns the first one, in config
     * order, that is not logged in, or null. Example: for [A, B] with A logged in it returns B;
     * with both logged in it returns null.
     */
    fun getSecondBackendName(): TMLoginApi.BackendName? {
        val backendToLogin = configManager.loginServiceCombination.backendsToLogin
        val backendNameList: List<TMLoginApi.BackendName> = backendToLogin.map { source ->
            TMLoginApi.BackendName.fromAuthSource(source)
        }
        for (item in backendNameList) {
            if (!loginApi.isLoggedIn(item)) {
                return item
            }
        }
        return null
    }

    private fun fillData(context: Context) {
        userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        var actingMemberId: String? = null
        val relatedAccounts = userInfoManager.relatedAccounts
        // actingMemberId is set only when there are no related accounts, only one, or the member
        // id is dirty. Otherwise it stays null and the mIsCurrent flag is used instead.
        if ((relatedAccounts == null || relatedAccounts.size <= 1) || userInfoManager.isMemberIdDirty) {
            actingMemberId = userInfoManager.memberId
        }
        // the acting member, or else the current one, decides whether the default account is selected
        val isDefaultAccountSelected = if (actingMemberId != null) {
            // When no account matches or the list is null, the ?.mIsDefault == true comparison
            // yields false.
            relatedAccounts?.firstOrNull { actingMemberId == it.mMemberId }
        } else {
            relatedAccounts?.firstOrNull { it.mIsCurrent }
        }?.mIsDefault == true

        // Each backend block yields that backend's stored member or null, and it also sets logo
        // visibility. Later blocks overwrite earlier ones, and an asynchronous logo callback can
        // make an image visible again after fillData returns.
        val archticsMember = if (loginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            val memberArchtics = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
            brandLogoHelper.loadBrandLogoImage(32) { brandLogo: Drawable? ->
                showBrandLogoLeft(brandLogo)
            }
            memberArchtics
        } else {
            binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.GONE
            null
        }

        val sportXRMember = if (loginApi.isLoggedIn(TMLoginApi.BackendName.SPORTXR)) {
            val memberSportXR = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.SPORTXR)
            brandLogoHelper.loadBrandLogoImage(32) { brandLogo: Drawable? ->
                showBrandLogoRight(brandLogo)
            }
            memberSportXR
        } else {
            binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.GONE
            null
        }

        val hostMember = if (loginApi.isLoggedIn(TMLoginApi.BackendName.HOST)) {
            // The right image stays visible only while the default account is selected. The
            // MICROFLEX block below runs last, so its setting wins.
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility = if (isDefaultAccountSelected) View.VISIBLE else View.GONE
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        } else {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility = View.GONE
            null
        }

        val microflexMember = if (loginApi.isLoggedIn(TMLoginApi.BackendName.MICROFLEX)) {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility = if (isDefaultAccountSelected) View.VISIBLE else View.GONE
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX)
        } else {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility = View.GONE
            null
        }

        // listOfNotNull drops backends that are not logged in, so the map is empty when no backend
        // is logged in.
        val profiles = listOfNotNull(
                archticsMember?.let { TMLoginApi.BackendName.ARCHTICS to it },
                hostMember?.let { TMLoginApi.BackendName.HOST to it },
                microflexMember?.let { TMLoginApi.BackendName.MICROFLEX to it },
                sportXRMember?.let { TMLoginApi.BackendName.SPORTXR to it }).toMap()

        binding?.ticketsSwitchAccountSelectorText?.text = makeAccountSwitchName(profiles)
        binding?.ticketsAccountSelectorId?.text = makeAccountSwitchEmail(profiles)

        // Only the archtics and host members are passed into the account list mapping.
        val accountList = relatedAccounts.mapToAccountSwitchList(userInfoManager, archticsMember, hostMember)

        // The boolean passed is true when host/mfx login is disabled or no login action is
        // allowed.
        adapter = AccountSwitchAdapter(context,
                accountList, profiles, actingMemberId, isHostMfxLoginDisabled() || !isLoginActionAllowed(),
                brandLogoHelper, configManager)
        binding?.ticketsSwitchAccountList?.adapter = adapter
        // The arrow is hidden when there are no rows, matching switchExpand's refusal to open an
        // empty list.
        binding?.ticketsSwitchAccountSelectorButton?.visibility =
                if (adapter?.count == 0) View.GONE else View.VISIBLE
    }

    /**
     * Called from the brand logo callback, possibly after fillData has returned, so the binding is
     * read null-safely.
     */
    private fun showBrandLogoLeft(brandLogo: Drawable?) {
        binding?.ticketsSwitchAccountSelectorImageLeft?.setImageDrawable(brandLogo)
        binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.VISIBLE
    }

    private fun showBrandLogoRight(brandLogo: Drawable?) {
        binding?.ticketsSwitchAccountSelectorImageRight?.setImageDrawable(brandLogo)
        binding?.ticketsSwitchAccountSelectorImageRight?.visibility = View.VISIBLE
    }

}
