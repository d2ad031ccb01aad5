package conditional

import com.allevan.leapmobile.core.conditions.ConditionSet

/**
 * A recipe element shown only while its conditions pass; a null [conditionSet] means always.
 */
interface ConditionsAware {
    val conditionSet: ConditionSet?
}
