/*
 * Activity that hosts the resale list price explanation. On a fresh start it adds the notification
 * info fragment, set to the list price info state, into its frame. Both the toolbar home button
 * and back close the whole activity.
 */
package com.dranotix.tickets.resale

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityListPriceInfoBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge

class TmxListPriceInfoView : TmxBaseActivity() {

    /**
     * Inflated on first access, so setContentView in onCreate triggers the inflation.
     */
    val binding: TicketsActivityListPriceInfoBinding by lazy {
        TicketsActivityListPriceInfoBinding.inflate(layoutInflater)
    }

    private fun loadListPriceInfoFragment() {
        val bundle = Bundle().apply {
            putSerializable(
                "notification_info_state_key",
                TmxNotificationInfoView.NotificationInfoState.RESALE_LIST_PRICE_INFO
            )
        }
        val listPriceInfoFragment = TmxNotificationInfoView.newInstance(bundle)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.tickets_fl_list_price_info,
            listPriceInfoFragment,
            "list_price_info_explanation"
        )
        // Uses the standard fragment open transition.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // The entry goes on the back stack, but back press finishes the activity rather than
        // popping it.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Supplies the binding's toolbar to the base activity.
     */
    override val toolbar get() = binding.ticketsTbListPriceInfo

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()
        // This runs only on a fresh start; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            loadListPriceInfoFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
}
