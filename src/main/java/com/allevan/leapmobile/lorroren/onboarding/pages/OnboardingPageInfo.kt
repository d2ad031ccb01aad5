/*
 * Serializable description of one onboarding page, with optional free-form JSON params and an
 * optional condition set. It implements ConditionsAware, so code that works with conditions can
 * read the page's condition set.
 */
package com.allevan.leapmobile.lorroren.onboarding.pages

import com.allevan.leapmobile.core.conditions.ConditionSet
import app.serialization.ComponentSerializable
import conditional.ConditionsAware
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class OnboardingPageInfo(
    val id: String,
    val key: OnboardingPageKey,
    val params: JsonElement? = null,
    override val conditionSet: ConditionSet? = null,
) : ComponentSerializable<OnboardingPageInfo>, ConditionsAware {
    override fun serializer(): KSerializer<OnboardingPageInfo> = OnboardingPageInfo.serializer()
}
