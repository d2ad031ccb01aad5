package com.dranotix.foundation.entity.transaction

import serialization.JsonKey

/**
 * The JSON key "item" fills products. Any field may be absent and null.
 */
data class WebTransaction(@JsonKey("item") val products: List<ProductItem>?,
                          @JsonKey("total") val total: Total?,
                          @JsonKey("transactionID") val transactionID: String? )
