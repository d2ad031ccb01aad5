package app.lorroren.links

import compat.StateBase

/**
 * Passes null to StateBase. The same holder feeds every links factory.
 */
class LinksConfigurationHolder : StateBase(null)
