package com.dranotix.prepurchase.exception

/**
 * Thrown by the pre-purchase screens when their arguments lack the SDK or website configuration,
 * or name no attraction or venue outside the TM app. Written for this build from its callers.
 */
class TmInvalidConfigurationException(val error: String = "") : Exception(error)
