package com.dranotix.tickets.safetix

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity

/**
 * Lightweight activity that receives the Google binding intent and routes
 * the user to whichever ticket-detail UI the
 * [ConfigManager.isTicketDetailsRedesignEnabled] feature flag currently selects:
 *
 *   - true  → [TicketDetailsActivity]
 *   - false → [EventTicketsView]
 */
class GoogleBindingRouterActivity : AppCompatActivity() {

    /**
     * Picks the destination Activity from the feature flag
     * [ConfigManager.isTicketDetailsRedesignEnabled].
     */
    private fun resolveTargetActivity(): Class<*> {
        // The flag is read on every onCreate, so a change applies from the next binding intent.
        val configManager = ConfigManager.getInstance()
        return if (configManager.isTicketDetailsRedesignEnabled) {
            TicketDetailsActivity::class.java
        } else {
            EventTicketsView::class.java
        }
    }

    /**
     * Forwards the binding Intent to the currently selected
     * Activity and immediately finishes itself so the user doesn't
     * see a stranded router screen in the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val target = resolveTargetActivity()
        val forwarded = Intent(this, target).apply {
            // Copy the original intent's action, data and extras so
            // the destination Activity gets the same payload.
            this.action = intent.action
            this.data = intent.data
            // Extras are copied only when present. The original intent's flags are not copied.
            intent.extras?.let { putExtras(it) }

            // Let the destination return its result to this activity's caller.
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        // finish follows startActivity so the router leaves the back stack; the destination's
        // result goes to this activity's caller.
        startActivity(forwarded)
        finish()
    }
}
