/*
 * Loads the signed-in member's details off the main thread. It then fills its child container with
 * either the events list or an error view, and can add a terms-of-use dialog or a session-expired
 * dialog on top. Child fragments report back through fragment-result keys registered in
 * onViewCreated. Each key routes to a handler that reloads the user, rebuilds the events list,
 * marks terms accepted, or logs out and opens the login screen. Login launched through
 * startForResult comes back to the launcher: success reloads the user and cancellation finishes
 * the host activity.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseFragment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.UnauthorizedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class EventsContainerFragment : Fragment(), TicketsSdkKoinComponent {

    companion object {
        private const val EXTRA_MEMBER_INFO = "MEMBER_INFO"

        fun newInstance(tmMemberInfo: TMMemberInfo): EventsContainerFragment {
            val fragment = EventsContainerFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_MEMBER_INFO, tmMemberInfo)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(): EventsContainerFragment {
            return EventsContainerFragment()
        }
    }

    private val userInfoManager: UserInfoManager by inject()
    private val psdkBridge: PSDKBridge by inject()
    /**
     * Keeps the provider currently added to the activity so setupMenu can remove it first; without
     * this, every successful reload would stack another provider.
     */
    private var menuProvider: MenuProvider? = null

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment starts. Result codes other than OK and CANCELED are ignored.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> loadUser()
                Activity.RESULT_CANCELED -> activity?.finish()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tickets_events_container_fragment_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; registering a key again replaces the earlier listener for
        // that key.
        setFragmentResultListeners()
        loadUser()
    }

    /**
     * getDetails runs on the IO dispatcher, and the result is handled back on the main thread. A
     * null result shows the generic error. UnauthorizedException opens the session-expired dialog,
     * and any other exception is not caught here.
     */
    private fun loadUser() {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    TicketsSDKSingleton.getDetails()
                }?.let {
                    setup(it)
                } ?: showErrorFragment(ErrorFragment.Error.GenericError)
            } catch (exception: UnauthorizedException) {
                handleUnauthorized()
            }
        }
    }

    /**
     * Five listeners are tied to the fragment's lifecycle, but the terms-of-use listener uses
     * viewLifecycleOwner, so it is cleared when the view is destroyed.
     */
    private fun setFragmentResultListeners() {
        with(childFragmentManager) {
            setFragmentResultListener(
                "errorFragmentRetryRequestKey",
                this@EventsContainerFragment,
                ::onUserRefreshRequested
            )

            setFragmentResultListener(
                "errorFragmentLogoutRequestKey",
                this@EventsContainerFragment,
                ::onSessionReset
            )

            setFragmentResultListener(
                "termsOfUseFragmentKey",
                viewLifecycleOwner,
                ::onTermsOfUseResult
            )

            setFragmentResultListener(
                "logout_start_login",
                this@EventsContainerFragment,
                ::onLoginTypeResult
            )

            setFragmentResultListener(
                "reset_event_fragment",
                this@EventsContainerFragment,
                ::showEventsFragment
            )

            setFragmentResultListener(
                "reset_user_fragment",
                this@EventsContainerFragment,
                ::onUserInfoChanged
            )
        }
    }

    private fun showEventsFragment(key: String, bundle: Bundle) {
        setEventsFragment()
    }

    private fun showErrorFragment(error: ErrorFragment.Error) {
        with(childFragmentManager) {
            // allowStateLoss lets this commit go through even if state was already saved while
            // loadUser was suspended.
            commit(allowStateLoss = true) {
                replace(R.id.tickets_events_container, ErrorFragment.newInstance(error), "ErrorView")
            }
        }
    }

    private fun onTermsOfUseResult(key: String, bundle: Bundle) {
        // 0: log out and sign in again, 1: terms accepted
        when (bundle.getInt("termsOfUseResultKey")) {
            0 -> {
                // Nothing happens if the fragment is detached or getLoginIntent returns null.
                activity?.let { activity ->
                    TicketsSDKSingleton.getLoginIntent(activity)?.let {
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startForResult.launch(it)
                    }
                }
            }
            1 -> {
                // Clears the flag on a copy and writes the whole member info back, so a later
                // setup does not reopen the dialog. If tmMemberInfo is null, it stays null.
                val newInfo = userInfoManager.tmMemberInfo?.archticsMember?.copy(
                    isTouAcceptanceRequired = false
                )
                userInfoManager.tmMemberInfo = userInfoManager.tmMemberInfo?.copy(
                    archticsMember = newInfo
                )
            }
        }
    }

    private fun onLoginTypeResult(key: String, bundle: Bundle) {
        // API 33+ uses the typed overload. Older versions use the untyped call with a safe cast,
        // so a value of another type becomes null.
        val loginType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(
                "login_type",
                TMAuthentication.LoginType::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("login_type") as? TMAuthentication.LoginType
        }

        lifecycleScope.launch {
            // With no login type, the session is logged out first, and the login intent is then
            // requested with a null type.
            if (loginType == null) {
                TicketsSDKSingleton.logout()
            }

            activity?.let { activity ->
                TicketsSDKSingleton.getLoginIntent(activity, loginType)?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startForResult.launch(it)
                }
            }
        }
    }

    private fun onSessionReset(key: String, bundle: Bundle) {
        lifecycleScope.launch {
            TicketsSDKSingleton.logout()
            activity?.let {
                // Started with startActivity rather than startForResult, so this login's result
                // never reaches the reload-or-finish handler, and no CLEAR_TOP flag is added.
                TicketsSDKSingleton.getLoginIntent(it)?.let { intent ->
                    startActivity(intent)
                }
            }
        }
    }

    private fun onUserRefreshRequested(key: String, bundle: Bundle) {
        loadUser()
    }

    private fun onUserInfoChanged(key: String, bundle: Bundle) {
        loadUser()
    }

    /**
     * The bridge is initialized before the events list is shown. The terms dialog appears only for
     * members with archticsMember set, and the menu is set up last.
     */
    private fun setup(tmMemberInfo: TMMemberInfo) {
        resolveAssignDependencies(tmMemberInfo)
        tmMemberInfo.archticsMember?.let { archticsMember ->
            displayTermsDialogIfNeeded(archticsMember)
        }
        setEventsFragment()
        setupMenu()
    }

    private fun setupMenu() {
        // Without a logout callback, no menu is added, and an earlier provider stays in place.
        val menuItemClickCallback = TicketsSDKSingleton.logoutMenuItemCallback ?: return
        menuProvider?.let { activity?.removeMenuProvider(it) }
        val provider = object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Skips inflating when a logout item is already in the menu, so the menu never
                // holds two copies of it.
                if (menu.findItem(R.id.action_logout) == null) {
                    menuInflater.inflate(R.menu.events_menu, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_logout -> lifecycleScope.launch {
                        // The activity is finished and the callback runs only from logout's
                        // completion block, after logout has done its work.
                        TicketsSDKSingleton.logout {
                            activity?.finish()
                            menuItemClickCallback()
                        }
                    }
                }
                // Returns false even for logout, so the selection is not reported as consumed.
                return false
            }
        }
        menuProvider = provider
        // Tied to viewLifecycleOwner at RESUMED, so the item appears only while the view is
        // resumed and is removed when the view is destroyed.
        activity?.addMenuProvider(provider, this.viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun displayTermsDialogIfNeeded(archticsMember: TMMemberInfo.ArchticsMember) {
        val termsOfUseFragment = childFragmentManager.findFragmentByTag(TermsOfUseFragment::class.java.simpleName)
        // The tag lookup stops a second dialog from opening when setup runs again while the first
        // one is still shown.
        if (termsOfUseFragment == null && archticsMember.isTouAcceptanceRequired) {
            TermsOfUseFragment().show(childFragmentManager, TermsOfUseFragment::class.java.simpleName)
        }
    }

    private fun setEventsFragment() {
        with(childFragmentManager) {
            // Removing the old instance synchronously first means a fresh EventsFragment is always
            // created, even when one is already shown. commitNow makes sure it is attached before
            // this method returns.
            findFragmentByTag("EventsFragment")?.let {
                beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            commitNow(allowStateLoss = true) {
                replace(R.id.tickets_events_container, EventsFragment(), "EventsFragment")
            }
        }
    }

    private fun handleUnauthorized() {
        // The dialog cannot be cancelled, so it ends only through OK. Logout and the
        // session-expired emission then run from the dismiss listener.
        AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(requireContext().getString(R.string.tickets_session_expired))
            .setMessage(requireContext().getString(R.string.tickets_please_signed_in_again))
            .setCancelable(false)
            .setPositiveButton(requireContext().getString(R.string.tickets_session_expired_ok_button)) { _, _ ->
                // Do nothing, but close the dialog
            }
            .setOnDismissListener {
                lifecycleScope.launch {
                    TicketsSDKSingleton.logout()
                    TicketsSDKSingleton.sessionExpiredMutableFlow.emit(Unit)
                }
            }
            .create()
            .show()
    }

    private fun resolveAssignDependencies(member: TMMemberInfo) {
        psdkBridge.initialize(member)
    }
}
