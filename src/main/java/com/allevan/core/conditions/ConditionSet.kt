/*
 * Groups named condition entries under a predicate string so they serialize together.
 */
package com.allevan.core.conditions

import kotlinx.serialization.Serializable

@Serializable
public data class ConditionSet(
    val predicate: String,
    val conditions: Map<String, ConditionInfo>,
)
