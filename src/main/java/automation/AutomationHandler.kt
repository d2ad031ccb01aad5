package automation

import com.allevan.leapmobile.core.automation.AutomationInfo

/**
 * Runs the automations a configuration names (the event recipe's featureInfo.automations).
 */
interface AutomationHandler {
    suspend fun handle(automations: List<AutomationInfo>)
}
