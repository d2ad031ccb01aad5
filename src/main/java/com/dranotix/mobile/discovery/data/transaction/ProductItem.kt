package com.dranotix.mobile.discovery.data.transaction

/**
 * The web transaction's product entries have one shape in both renderings of the discovery web
 * bridge (this package and foundation's); written once, in foundation.
 */
typealias ProductItem = com.dranotix.foundation.entity.transaction.ProductItem
