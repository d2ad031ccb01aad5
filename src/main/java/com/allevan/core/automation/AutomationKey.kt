package com.allevan.core.automation

import base.BaseKey
import kotlinx.serialization.Serializable

/**
 * Decoding needs both name and version; neither field has a default value.
 */
@Serializable
data class AutomationKey(
    val name: String,
    val version: Int) : BaseKey(0) {

    /**
     * Creates the key of the first version of an automation.
     *
     * @param name The name of the automation.
     */
    constructor(name: String) : this(name = name, version = 1)
}
