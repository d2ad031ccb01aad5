package config

import com.allevan.leapmobile.lorroren.color.BackgroundColorScope

/**
 * The colour scope of the tickets screens, "ticketmaster" in the colour theme's override: the
 * tickets SDK's brand colour ("tickets") and its top bar ("topBar") are read below it (written for
 * this build from its callers, TicketsSdkInitializer).
 */
object ColorConfig : BackgroundColorScope(null) {
    override fun scopeName(): String = "ticketmaster"

    /** The override path of the scope's colour [name]. */
    fun scopesFor(name: String): List<String> = path(name)
}
