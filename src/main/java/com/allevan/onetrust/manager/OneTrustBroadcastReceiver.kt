/*
 * Handles a consent broadcast for one group. It reads the current OneTrustConfiguration and
 * switches every aspect whose group equals groupName on or off from the broadcast status. It then
 * stores that choice under groupId in the consent manager's configState map.
 */
package com.allevan.onetrust.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.services.ServiceAspect
import app.services.AspectToggler
import com.allevan.onetrust.recipe.OneTrustConfiguration
import content.recipe.ConfigurationHolder
import onetrust.OneTrustConsentManager
import kotlinx.coroutines.flow.update

/**
 * Object that manages the toggling of aspects when the consent for a parent aspect is modified
 */
class OneTrustBroadcastReceiver(
    private val configurationHolder: ConfigurationHolder<*>,
    private val consentUpdater: AspectToggler,
    private val categories: OneTrustConsentManager,
    private val groupId: String,
    private val groupName: String,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Returns without doing anything while the holder's configuration value is null.
        val config = configurationHolder.configFlow.value as OneTrustConfiguration? ?: return
        val status = intent.getIntExtra("OTT_EVENT_STATUS", -1)
        // Only status 1 counts as opt-in, so a missing extra (default -1) or any other value
        // disables the aspects and stores false.
        val isOptIn = (status == 1)

        val aspectsToToggle = config.aspects
            .filter { (_, aspect) -> aspect.group == groupName }
        val aspectKeysList = aspectsToToggle.keys.map { ServiceAspect(it) }

        consentUpdater.enable(
            aspects = aspectKeysList.toHashSet(),
            enabled = isOptIn
        )

        // record the consent state of the group
        categories.configState.update { map ->
            map.toMutableMap().apply {
                // Writing into a copy and returning it replaces the whole map, which keeps the
                // other groups' entries and gives collectors a new map value.
                this[groupId] = isOptIn
            }
        }
    }
}
