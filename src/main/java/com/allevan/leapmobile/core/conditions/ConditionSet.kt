/*
 * Serializable holder pairing a predicate string with condition entries keyed by name.
 */
package com.allevan.leapmobile.core.conditions

import kotlinx.serialization.Serializable

@Serializable
data class ConditionSet(val predicate: String, val conditions: Map<String, ConditionInfo>)
