package globalsettings

import app.storage3.StorageNode
import app.storage3.UrlPlaceholderResolver

/**
 * The installation-wide storage the Ticketmaster settings live in, the same for every project
 * (written for this build from its caller, TicketmasterIgniteFeature).
 */
class TicketmasterGlobalSettings(resolver: UrlPlaceholderResolver) {
    val store: StorageNode = resolver.installationStore
}
