/*
 * When constructed, this starts a coroutine in the given scope. The coroutine passes the
 * automations of each fetched configuration to the automation handler.
 */
package myschedule

import event.recipe.EventRecipeBase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import automation.AutomationHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a configuration of the [AutomationHandler] whenever the configuration is fetched.
 *
 * @constructor
 * Inject dependencies
 */
class MyScheduleAutomationRunner(
    private val automationHandler: AutomationHandler,
    private val configurationSource: EventRecipeBase,
    private val scope: CoroutineScope
) {

    init {
        scope.launch {
            // collectLatest cancels a handle call that is still running once a newer configuration
            // arrives. A null configuration, feature info or automations list is skipped.
            configurationSource.configFlow.collectLatest { configuration ->
                configuration?.featureInfo?.automations?.let { automations ->
                    automationHandler.handle(automations)
                }
            }
        }
    }
}
