/*
 * Supplies the base path shared by the polling status URLs.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling

import com.dranotix.tickets.TmxGlobalConstants

/**
 * As a getter, this string is rebuilt from both constants on every access.
 */
internal val path get() = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}"
