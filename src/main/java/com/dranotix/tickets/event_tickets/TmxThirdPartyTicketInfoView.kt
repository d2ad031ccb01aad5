package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit

import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityThirdpartyTicketInfoBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge

/**
 * Activity that shows third-party ticket info inside a single fragment container. onCreate
 * inflates the layout and applies edge-to-edge handling. On a first launch it asks the presenter
 * to load, and the presenter calls back into loadThirdPartyTicketInfoView with the intent extras.
 * The fragment built from those extras is added with a fade transition, and the toolbar's home
 * button closes the activity.
 */
class TmxThirdPartyTicketInfoView : TmxBaseActivity() {

    private val binding by lazy { TicketsActivityThirdpartyTicketInfoBinding.inflate(layoutInflater) }
    override val toolbar: MaterialToolbar by lazy { binding.ticketsTbThirdPartyTicketInfo }
    /**
     * Created on first use; it reads its intent through this activity.
     */
    private val presenter by lazy { TmxThirdPartyTicketInfoPresenter(this) }

    fun loadThirdPartyTicketInfoView(bundle: Bundle?, tag: String?) {
        // The fragment receives the extras bundle unchanged, so whatever the caller put in the
        // intent decides what it shows.
        val argumentsFragment: Fragment = TmxNotificationInfoView.newInstance(bundle)
        supportFragmentManager.commit {
            add(R.id.tickets_fl_third_party_ticket_info, argumentsFragment, tag)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.root.handleEdgeToEdge()

        // Skipped on recreation because the fragment manager restores the fragment that was
        // already added. Loading again would add a second copy on top of it.
        if (savedInstanceState == null) {
            presenter.refreshView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
