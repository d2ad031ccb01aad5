/*
 * Feeds the automations of each config the recipe emits to the handler, skipping null configs and
 * configs without automations.
 */
package app.util4

import automation.AutomationHandler
import event.recipe.EventRecipeBase
import kotlinx.coroutines.flow.collectLatest

class AutomationRunnerCollector(private val configHolder: EventRecipeBase, private val automationRunner: AutomationHandler) {

    /**
     * If a newer config arrives, collectLatest cancels any handle call that is still running.
     */
    suspend fun run() {
        configHolder.configFlow.collectLatest { config ->
            config?.let {
                it.featureInfo?.automations?.let { info ->
                    automationRunner.handle(info)
                }
            }
        }
    }
}
