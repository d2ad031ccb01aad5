package automation

import app.resolution.Resolver
import app.util.Logger2
import com.allevan.event.automation.Automation
import com.allevan.leapmobile.core.automation.AutomationInfo
import container.api.ArgsBundle
import kotlinx.coroutines.CancellationException
import logging.logError

/**
 * Looks each automation up in [resolver] as an [Automation] registered under its key (the
 * automation's params are its arguments) and executes it; a key nothing is registered under, or an
 * automation that fails, is logged and the others still run.
 */
class AutomationHandlerImpl(
    private val resolver: Resolver,
    private val logger: Logger2,
) : AutomationHandler {

    override suspend fun handle(automations: List<AutomationInfo>) {
        for (info in automations) {
            val automation = try {
                resolver.resolveInstance(Automation::class, info.key, ArgsBundle(info.params)).second
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError("Automation ${info.key} could not be created: ${e.message}", e)
                continue
            }
            if (automation == null) {
                logger.logError("No automation registered for ${info.key}")
                continue
            }
            try {
                automation.execute()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError("Automation ${info.key} failed: ${e.message}", e)
            }
        }
    }
}
