package com.dranotix.foundation.entity.transaction

import serialization.JsonKey

/**
 * The field is nullable, so a payload without "transaction" still maps.
 */
data class TransactionEvent(@JsonKey("transaction") val transaction: WebTransaction?)
