/*
 * Runs the tickets events screen: a two-tab pager of upcoming and past events, a Compose
 * account-manager header, and bottom sheets for pending transfer details. State comes from slices
 * of EventsViewModel.uiState, taken with mapState and collected against the view lifecycle. User
 * actions go back as Intents to EventsViewModel and AccountManagerViewModel. Outcomes reach the
 * parent fragment manager as fragment results under string keys. onViewCreated adds a
 * pending-transfer Compose list to the activity's content view and onDestroyView removes it, while
 * onStart binds the custom tab client and a local broadcast receiver and onStop releases them.
 */
package com.dranotix.tickets.eventlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentEventsBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsActions
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountDlg
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountViewModel
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.SessionExpiredAlert
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsSheet
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.newarchitecture.util.collectWithLifecycle
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.newarchitecture.util.mapState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.KoinContext
import org.koin.core.component.inject

class EventsFragment : Fragment(), TicketsSdkKoinComponent {
    /**
     * Scoped to the host activity through Koin, so this instance outlives the fragment's view and
     * is shared with anything else that asks the activity for an EventsViewModel.
     */
    internal val eventsViewModel by activityViewModel<EventsViewModel>()
    /**
     * Scoped to this fragment through Koin, unlike the androidx viewModels delegate on the next
     * line, which uses the default factory.
     */
    private val accountManagerViewModel by viewModel<AccountManagerViewModel>()
    private val suspendedAccountViewModel by viewModels<SuspendedAccountViewModel>()
    private val brandLogoHelper: BrandLogoHelper by inject()
    private val userInfoManager: UserInfoManager by inject()
    private val configManager: ConfigManager by inject()
    private val customTabClient by lazy { CustomTabClient() }
    /**
     * Created on first use with requireContext, so it must first be touched while attached. The
     * same dialog hosts the pending transfer details sheet and is also dismissed by the account
     * actions and by a successful acceptance.
     */
    private val bottomSheetDialog by lazy { BottomSheetDialog(requireContext()) }
    /**
     * Built once per fragment instance, not per view, so the same ComposeView is added again after
     * the view is recreated. That only works because onDestroyView detaches it, since addView
     * throws for a view that still has a parent.
     */
    private val pendingTransferListView by lazy {
        ComposeView(requireContext()).apply {
            // Removal from the window in onDestroyView disposes this composition, and re-adding it
            // starts a new one.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                // Tapping the list hands its transfers to showPendingAssignSheet on the shared
                // events view model.
                PendingTransferList(
                    transferListViewModel = eventsViewModel,
                    onShowBottomSheet = { transfers ->
                        eventsViewModel.showPendingAssignSheet(transfers)
                    }
                )
            }
        }
    }
    private lateinit var binding: TicketsFragmentEventsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = TicketsFragmentEventsBinding.inflate(inflater, container, false)
        // Inset handling applies only when the SDK-wide flag is on, otherwise the layout is used
        // as inflated.
        if (TicketsSDKSingleton.enableHandleEdgeToEdge) {
            binding.root.handleEdgeToEdge()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If the fragment has no activity here, nothing is removed.
        activity?.findViewById<ViewGroup>(android.R.id.content)?.removeView(pendingTransferListView)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from a custom tab or another screen reports the
        // screen again.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which releases both in the reverse order.
        registerFailureDialogReceiver()
        customTabClient.bind(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        customTabClient.unbind(requireActivity())
        unregisterFailureDialogReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // Accounts are reloaded on every view creation, including after returning from the back
        // stack.
        accountManagerViewModel.invoke(AccountManagerViewModel.Intent.LoadAccounts)
        observePendingAssigns()
        observeGameDay()
        observeSessionState()

        // Forward error results from the child pages to the parent under the same key
        childFragmentManager.setFragmentResultListener(
            "show_error_fragment",
            this
        ) { requestKey, bundle ->
            parentFragmentManager.setFragmentResult(requestKey, bundle)
        }

        // A child page asking for a user reset triggers a refresh on the IO dispatcher. The
        // coroutine belongs to the view lifecycle, so it is cancelled if the view is destroyed
        // first.
        childFragmentManager.setFragmentResultListener(
            "reset_user_fragment",
            this
        ) { _, _ ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                eventsViewModel.invoke(EventsViewModel.Intent.Refresh)
            }
        }

        // Overwrites the plain titles set by TabLayoutMediator in setupView with counts. A null
        // list counts as zero, so three upcoming and no past events give the upcoming title
        // followed by (3) and the past title followed by (0).
        eventsViewModel.uiState.mapState { it.upcomingEvents to it.pastEvents }
            .collectWithLifecycle(viewLifecycleOwner) { (upcomingEvents, pastEvents) ->
                binding.ticketsEventsTabLayout.getTabAt(0)?.text =
                    "${getString(R.string.upcoming_event_title)} (${upcomingEvents.orEmpty().size})"
                // Index 1 is the past tab, matching the order of EVENT_TAB_TITLES.
                binding.ticketsEventsTabLayout.getTabAt(1)?.text =
                    "${getString(R.string.past_event_title)} (${pastEvents.orEmpty().size})"
            }

        eventsViewModel.uiState.mapState { it.pendingTransferAcceptanceState }
            .collectWithLifecycle(viewLifecycleOwner) {
                // Data means an accepted transfer, Error a failed one. Loading and null leave the
                // screen as it is.
                when (it) {
                    is ContentState.Data -> {
                        // The Data value is consumed before any other step, so this success
                        // handling runs once per acceptance.
                        eventsViewModel.invoke(EventsViewModel.Intent.ConsumeAcceptTransferState)
                        bottomSheetDialog.dismiss()
                        // The list's own close on acceptance (PendingTransfersModal) never sees the Data consumed above
                        eventsViewModel.invoke(EventsViewModel.Intent.DismissPendingTransferList)
                        // Only an Invite carries a ticket count. For an Assign the count is 0, and
                        // 0 is both the plural quantity and the formatted number, while an Invite
                        // of 2 tickets passes 2 for both.
                        Toast.makeText(
                            requireContext(),
                            resources.getQuantityString(
                                R.plurals.tickets_assign_assigned_tickets,
                                (it.value as? PendingTransferDetails.Invite)?.ticketCount ?: 0,
                                (it.value as? PendingTransferDetails.Invite)?.ticketCount ?: 0
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        // After a success the list is refreshed, and the parent is told under
                        // reset_event_fragment with an empty bundle.
                        eventsViewModel.invoke(EventsViewModel.Intent.Refresh)
                        parentFragmentManager.setFragmentResult("reset_event_fragment", bundleOf())
                    }

                    is ContentState.Error -> {
                        Toast.makeText(
                            requireContext(),
                            R.string.tickets_assign_something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    ContentState.Loading, null -> {
                        // no-op
                    }
                }
            }

        // Nulls are dropped, so each non-null details value opens the sheet. Closing the sheet
        // sends ConsumePendingTransferDetailsState.
        eventsViewModel.uiState.mapState { it.pendingTransferDetailsState }
            .filterNotNull()
            .collectWithLifecycle(viewLifecycleOwner) {
                showPendingTransferDetailsSheet(it)
            }

        // Added last to the activity's content root at full size, so it is laid over the
        // fragment's own views.
        activity?.findViewById<ViewGroup>(android.R.id.content)
            ?.addView(pendingTransferListView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun observePendingAssigns() {
        // Each emission calls setContent on the header again with the new list.
        eventsViewModel.uiState.mapState { it.pendingTransfers }
            .collectWithLifecycle(viewLifecycleOwner) {
                showAccountManagerSection(it)
            }
    }

    private fun observeGameDay() {
        // Each non-null URL opens once in a custom tab and is then consumed, so the same value
        // does not reopen the tab.
        eventsViewModel.uiState.mapState { it.gameDayUrl }
            .filterNotNull()
            .collectWithLifecycle(viewLifecycleOwner) {
                customTabClient.openCustomTabWithUrl(requireActivity(), it)
                eventsViewModel.invoke(EventsViewModel.Intent.ConsumeGameDayUrl)
            }
    }

    /** A suspended account (the events answered 403) shows the notice with the support contacts. */
    private fun observeSessionState() {
        eventsViewModel.uiState.mapState { it.sessionState }
            .collectWithLifecycle(viewLifecycleOwner) {
                // Only Suspended acts here. Other session states do not close a dialog already
                // shown.
                if (it is EventsViewModel.SessionState.Suspended) suspendedAccountViewModel.showSuspendedAccountDialog()
            }
    }

    private fun openContact(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // If no installed app resolves the URI, nothing is started and no exception is thrown.
        intent.resolveActivity(requireContext().packageManager)?.let { startActivity(intent) }
    }

    private fun registerFailureDialogReceiver() {
        // Registration and removal both go through the application context's
        // LocalBroadcastManager. If the activity is null, nothing is registered.
        activity?.applicationContext?.let { context ->
            val filter = IntentFilter()
            // Only local broadcasts with exactly this action string reach the receiver.
            filter.addAction("failureDialogBroadcast")
            LocalBroadcastManager.getInstance(context).registerReceiver(failureDialogReceiver, filter)
        }
    }

    private fun unregisterFailureDialogReceiver() {
        activity?.applicationContext?.let { context ->
            LocalBroadcastManager.getInstance(context).unregisterReceiver(failureDialogReceiver)
        }
    }

    /**
     * A single instance made at construction, so unregister removes the same receiver that
     * register added.
     */
    private val failureDialogReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showFailureAlertDialog()
        }
    }

    private fun showFailureAlertDialog() {
        // If the fragment is detached and context is null, no alert is shown. The alert gets the
        // fragment's lifecycleScope, not the view's.
        context?.let { SessionExpiredAlert.showFailureAlertDialog(it, lifecycleScope) }
    }

    private fun onLinkedAccountsActions(
        actions: LinkedAccountsActions,
        loggedAccount: TMAuthentication.LoginType
    ) {
        // loggedAccount is the account read from uiState when the header callback fired, and
        // logout uses it to tell the parent which login to restart.
        when (actions) {
            is LinkedAccountsActions.OnAccountSwitch -> {
                switchAccount(actions.memberId)
            }

            LinkedAccountsActions.OnDismiss -> {
                bottomSheetDialog.dismiss()
            }

            LinkedAccountsActions.OnLogout -> {
                bottomSheetDialog.dismiss()
                // Logout is sent with a null argument, and its state is consumed at once rather
                // than observed here.
                accountManagerViewModel.invoke(AccountManagerViewModel.Intent.OnLogout(null))
                accountManagerViewModel.invoke(
                    AccountManagerViewModel.Intent.ConsumeLogoutState
                )
                resetEventsFragment(loggedAccount)
            }
        }
    }

    private fun resetEventsFragment(loginType: TMAuthentication.LoginType) {
        // Asks the parent to restart login. putSerializable requires LoginType to be Serializable,
        // and the parent reads it back under login_type.
        parentFragmentManager.setFragmentResult(
            "logout_start_login",
            Bundle().apply { putSerializable("login_type", loginType) }
        )
    }

    private fun setupView() {
        // The pager pages live in childFragmentManager and follow the fragment's lifecycle, not
        // the view's.
        val adapter = EventsPagerAdapter(childFragmentManager, lifecycle)
        with(binding) {
            ticketsEventsPager.adapter = adapter
        }
        // Tab text, selected text and indicator all use one monochrome color chosen to contrast
        // with the top bar color used as the tab background.
        val eventsTopBar = TicketsSDKSingleton.getClientColors().eventsTopBar
        val contrastingColor =
            eventsTopBar.toContrastingMonochrome().toArgb()
        binding.ticketsEventsTabLayout.setTabTextColors(
            contrastingColor,
            contrastingColor
        )
        binding.ticketsEventsTabLayout.setSelectedTabIndicatorColor(contrastingColor)
        binding.ticketsEventsTabLayout.setBackgroundColor(eventsTopBar.toArgb())
        // Titles come from EVENT_TAB_TITLES by position, so the adapter may have at most two
        // pages.
        TabLayoutMediator(
            binding.ticketsEventsTabLayout,
            binding.ticketsEventsPager
        ) { tab, position ->
            tab.text = getString(EVENT_TAB_TITLES[position])
        }.attach()

        // Draws the header with no pending transfers until observePendingAssigns delivers the
        // first list.
        showAccountManagerSection(listOf())
    }

    private fun showAccountManagerSection(pendingTransfers: List<PendingTransfer>) {
        // Unlike the overlay list, this ComposeView is in the layout, and its composition is
        // disposed when the view tree's lifecycle is destroyed.
        binding.composeViews.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Any change to the account manager state recomposes the header and recomputes
                // showAccountManager.
                val uiState by accountManagerViewModel.uiState.collectAsStateWithLifecycle()
                val membersMap = uiState.membersMap
                // Shown only with the redesign and when an Archtics account or backend is involved
                val showAccountManager = configManager.isEventsRedesignEnabled &&
                    (
                        membersMap.values.any { it.isArchtics() } ||
                            configManager.loginServiceCombination.backendsToLogin
                                .any { source -> source == AuthSource.ARCHTICS }
                        )
                // Composables inside resolve their Koin dependencies from the SDK's own Koin
                // instance.
                KoinContext(TicketsSdkKoinContext.koin) {
                    MyEventsHeaderDropDown(
                        onLinkedAccountsActions = { onLinkedAccountsActions(it, uiState.loggedAccount) },
                        pendingTransfers = pendingTransfers,
                        accountMask = uiState.membersMap,
                        loggedAccount = uiState.loggedAccount,
                        onShowHideBottomSheet = {
                            accountManagerViewModel.invoke(
                                AccountManagerViewModel.Intent.OnShowHideLoggedAccountBottomSheet(
                                    isShow = it
                                )
                            )
                        },
                        showAccountManager = showAccountManager,
                        onViewPendingTransfers = {
                            eventsViewModel.invoke(EventsViewModel.Intent.OnPendingToastClicked)
                        },
                    )
                    // The dialog's state is read first: its change recomposes this content.
                    val suspended = eventsViewModel.uiState.value.sessionState as? EventsViewModel.SessionState.Suspended
                    if (suspendedAccountViewModel.isDialogShown() && suspended != null) {
                        // Contacts come from the Suspended state: the phone becomes a tel: URI and
                        // the email a mailto: URI, both opened through openContact.
                        SuspendedAccountDlg(
                            phone = suspended.phone,
                            email = suspended.email,
                            onDismissRequest = suspendedAccountViewModel::onDismissDialog,
                            openPhone = { openContact("tel:${suspended.phone}") },
                            openEmail = { openContact("mailto:${suspended.email}") }
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The order must match the pager pages and the tab indices 0 and 1 used by the count
         * collector.
         */
        private val EVENT_TAB_TITLES = intArrayOf(
            R.string.upcoming_event_title,
            R.string.past_event_title
        )
    }

    @Suppress("kotlin:S6311")
    private fun switchAccount(memberId: String) {
        // The error argument is ignored. The view model switch starts only after doSwitchAccount
        // reports success, and it runs in the fragment's scope, not the view's.
        userInfoManager.doSwitchAccount { success, _ ->
            if (!success) return@doSwitchAccount
            lifecycleScope.launch {
                // The switch intent is sent first, then switchAccountCoroutine runs in the same
                // coroutine with the same member id.
                accountManagerViewModel.invoke(AccountManagerViewModel.Intent.SwitchAccount(memberId))
                switchAccountCoroutine(memberId)
            }
        }
    }

    private fun showPendingTransferDetailsSheet(pendingTransferDetails: PendingTransferDetails) {
        // The first lambda sends the same ConsumePendingTransferDetailsState intent as onClose in
        // the sheet, and the last lambda supplies the sheet content.
        bottomSheetDialog.show(
            { eventsViewModel.invoke(EventsViewModel.Intent.ConsumePendingTransferDetailsState) },
            true
        ) {
            EventsFragmentDetailsSheet(pendingTransferDetails)
        }
    }

    /**
     * The sheet's content by the pending transfer's kind: an assign gets a learn-more link, an
     * invite the events view model. Closing dismisses the dialog and consumes the details state.
     */
    @Composable
    private fun EventsFragmentDetailsSheet(pendingTransferDetails: PendingTransferDetails) {
        // Dismisses the shared dialog first, then clears the details state that opened it.
        val onClose = {
            bottomSheetDialog.dismiss()
            eventsViewModel.invoke(EventsViewModel.Intent.ConsumePendingTransferDetailsState)
        }
        // The accept result comes back through pendingTransferAcceptanceState, whose Data branch
        // also dismisses this dialog.
        val onAccept = {
            eventsViewModel.invoke(EventsViewModel.Intent.OnAcceptPendingTransfer(pendingTransferDetails))
        }
        // Assign and Invite get different sheets but share the same close and accept callbacks.
        when (pendingTransferDetails) {
            is PendingTransferDetails.Assign -> AssignDetailsSheet(
                assignDetails = pendingTransferDetails,
                onCancel = onClose,
                onConfirm = onAccept,
                onLearnMore = {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(getString(R.string.tickets_assign_learn_more_link_prod))
                    intent.resolveActivity(requireContext().packageManager)?.let {
                        // The learn-more link opens only if some app can handle it, otherwise the
                        // tap does nothing.
                        startActivity(intent)
                    }
                }
            )

            is PendingTransferDetails.Invite -> PendingTransferDetailsBottomSheet(
                model = eventsViewModel,
                pendingTransferDetails = pendingTransferDetails,
                onDismiss = onClose,
                onAcceptPendingTransfer = onAccept
            )
        }
    }
}
