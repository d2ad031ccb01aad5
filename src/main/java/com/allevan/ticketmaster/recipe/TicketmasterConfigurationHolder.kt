package com.allevan.ticketmaster.recipe

import content.recipe.ConfigurationHolder

/**
 * Holds the Ticketmaster configuration the recipe last loaded; none until one is loaded. The
 * purchase command reads it on every run (written for this build from its callers:
 * RetailCommandFactory, TicketmasterRetailCommand, TicketmasterRetailAction).
 */
class TicketmasterConfigurationHolder : ConfigurationHolder<TicketmasterConfiguration>(null)
