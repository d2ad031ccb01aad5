/*
 * Shows one event ticket's details in a full-screen dialog, built from a serialized EventTicket
 * and a column count stored in the fragment arguments. newInstance writes both values, and lazy
 * properties read them back to build the model, presenter and adapter. onCreateView inflates the
 * binding and styles the toolbar with the client colors. It then gives the view to the presenter,
 * starts it and sets up the RecyclerView as either a list or a grid. The binding exists only
 * between onCreateView and onDestroyView, and analytics go out on resume and when help is tapped.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentTicketdetailsitemListBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdgePadding
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import java.lang.ref.WeakReference

/**
 * A fragment representing a list of Items.
 */
class TmxTicketDetailsView : DialogFragment(), TmxTicketDetailsContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed.
     */
    private var _binding: TicketsFragmentTicketdetailsitemListBinding? = null

    /**
     * Throws if read outside the onCreateView to onDestroyView window, so every use of the binding
     * must happen while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Read once, on first access; requireNotNull throws if the key is missing or the stored value
     * is not an EventTicket.
     */
    private val initialTicketDetails: EventTicket
            by lazy {
                val args = requireArguments()
                // API 33 and later use the typed overload; older releases use the untyped call
                // with a safe cast, so a wrong type becomes null rather than a ClassCastException.
                val ticket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(TICKET_DETAILS_INFO_KEY, EventTicket::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable(TICKET_DETAILS_INFO_KEY) as? EventTicket
                }
                requireNotNull(ticket)
            }

    /**
     * Created on first use in setTicketLayout. getInt returns 0 when the column key is absent, and
     * the layout code treats 0 like a single column.
     */
    private val presenter by lazy {
        val model = TmxTicketDetailsModel(
            initialTicketDetails,
            requireArguments().getInt(ARG_COLUMN_COUNT)
        )
        TmxTicketDetailsPresenter(model)
    }

    /**
     * Built from the same initial ticket as the model and needs an attached context when first
     * accessed.
     */
    private val adapter by lazy {
        TmxTicketDetailsAdapter(requireContext(), initialTicketDetails)
    }

    /**
     * Taken as-is from TicketsSDKSingleton in onCreate. If it is null or its referent has been
     * cleared, tapping help does nothing, and no analytics are sent either.
     */
    private var contextMenuListener: WeakReference<ContextMenuListener>? = null

    companion object {
        const val TICKET_DETAILS_INFO_KEY = "ticket_details_info_key"

        private const val ARG_COLUMN_COUNT = "column-count"

        /**
         * Stores both values the lazy properties read later; creating the fragment without these
         * arguments makes their first access throw.
         */
        fun newInstance(
            columnCount: Int,
            ticketInfo: EventTicket
        ) =
            TmxTicketDetailsView().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                    putSerializable(TICKET_DETAILS_INFO_KEY, ticketInfo)
                }
            }
    }

    private fun initToolbar() {
        val toolbar = binding.ticketsTbTicketDetails
        binding.root.setBackgroundColor(
            TicketsSDKSingleton.getClientColors().primary.toArgb())
        toolbar.setBackgroundColor(
            TicketsSDKSingleton.getClientColors().primary.toArgb())
        toolbar.setTitleTextColor(
            TicketsSDKSingleton.getClientColors().onPrimary.toArgb())
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // The drawable is mutated before tinting so the tint does not spread to other users of the
        // shared drawable state. If the lookup returns null, the toolbar has no navigation icon.
        val icon= requireContext().getDrawable(R.drawable.tickets_ic_cancel_black)?.mutate() ?.let {
            it.setTint(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())
            it }
        toolbar.navigationIcon = icon
        // Visibility is decided once here, when the view is created, and is not rechecked later.
        toolbar.menu.setHelpVisibility()
    }

    private fun Menu.setHelpVisibility() {
        findItem(R.id.action_help)?.let {
            // The item is shown only when checkIfTmApp is true, isFrench is false and canShowHelp
            // is true; otherwise it is hidden.
            if (CommonUtils.checkIfTmApp(requireContext()) &&
                !DeviceIdUtils.isFrench() &&
                TicketsSDKSingleton.canShowHelp) {
                it.isVisible = true
                it.setOnMenuItemClickListener {
                    contextMenuListener?.get()?.let { listener ->
                        val args = requireArguments()
                        // Re-reads the ticket from the arguments on each tap, using the same
                        // version split as initialTicketDetails. A null event id skips opening
                        // help, but the analytics event is still sent.
                        val ticket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getSerializable(TICKET_DETAILS_INFO_KEY, EventTicket::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            args.getSerializable(TICKET_DETAILS_INFO_KEY) as? EventTicket
                        }
                        requireNotNull(ticket).mEventId?.let { eventId ->
                            listener.openHelp(requireContext(), eventId)
                        }
                        UserAnalyticsDelegate.handler.sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName))
                    }
                    // Returning false leaves the click unconsumed, so other menu handling can
                    // still run.
                    false
                }
            } else {
                it.isVisible = false
            }
        }
    }

    private fun TicketsFragmentTicketdetailsitemListBinding.setTicketLayout() {
        val dividerItemDecoration = DividerItemDecoration(requireContext()
            , DividerItemDecoration.VERTICAL)
        val ticketDecor = requireContext().getDrawable(R.drawable.tickets_ticket_details_divider)
        ticketDecor?.let { dividerItemDecoration.setDrawable(ticketDecor) }
        // The view must be set before start so that anything start sends back to the view has a
        // target. This line is also where the presenter and model are first created.
        presenter.setView(this@TmxTicketDetailsView)
        presenter.start()
        // A column count of 0 or 1 gives a vertical list, while a count of 3 gives a three-column
        // grid.
        if (presenter.columnCount <= 1) {
            ticketsTicketDetailsList.layoutManager = LinearLayoutManager(requireContext())
        } else {
            ticketsTicketDetailsList.layoutManager =
                GridLayoutManager(
                    requireContext(),
                    presenter.columnCount
                )
        }
        ticketsTicketDetailsList.adapter = adapter
        ticketsTicketDetailsList.addItemDecoration(dividerItemDecoration)
        ticketsTicketDetailsList.setHasFixedSize(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why this runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.TMTicketsAppTheme_Dialog)
        contextMenuListener = TicketsSDKSingleton.contextMenuListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentTicketdetailsitemListBinding.inflate(inflater, container, false)
        // Pad the top of the root by the system bars' inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top system-bar inset is applied, and the other sides are set to zero. The
            // insets are returned unconsumed, so child views still receive them.
            view.setPadding(0, systemBars.top, 0, 0)
            insets
        }
        initToolbar()
        binding.setTicketLayout()
        binding.root.handleEdgeToEdgePadding(binding.root.rootView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog sends the screen analytics again.
        presenter.sendAnalyticsForTicketDetails()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available from onStart onward. Animations and the status bar color
        // are skipped when there is no window or no activity.
        dialog?.window?.let {
            it.setWindowAnimations(R.style.TMTicketsAppTheme_Dialog_WindowAnimations)
            activity?.let { act -> CommonUtils.changeStatusBarColor(it, act) }
        }
    }

    /**
     * Called back by the presenter. It sends the ticket-details-shown action with the event id
     * stored under the EVENT_ID key.
     */
    override fun sendTicketDetailsScreenShownAnalytics(eventId: String) {
        val intent = Intent()
        val bundle = Bundle().apply {
            putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventId)
        }
        intent.putExtras(bundle)
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED.actionName, bundle))
    }
}
