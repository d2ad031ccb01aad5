/*
 * Defines the condition that shows an onboarding page again after a delay. Parameters are decoded
 * from JSON with the container's Json. Completion times are read from the installation store
 * through CompletedPagesStore, and matches compares them with the current time, either once or for
 * every emission of the store.
 */
package com.allevan.leapmobile.lorroren.onboarding.pages

import app.onboarding.conditions.SinceLastPageFlowMapper
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.serialization.ComponentSerializable
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import container.api.ArgsBundle
import injection.container
import app.resolution.unwrapInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import pagestore.CompletedPagesStore
import stores.storeOf

/**
 * Passes when at least [SinceLastPageCompletionConditionData.seconds] seconds have gone by since
 * the page [SinceLastPageCompletionConditionData.pageId] was last completed, or when it never was:
 * a page shown again after a while.
 */
public class SinceLastPageCompletionCondition(private val provider: TypeKey<UrlPlaceholderResolver>) :
    AbstractConditionEvaluator<SinceLastPageCompletionCondition.SinceLastPageCompletionConditionData>(0) {

    /**
     * The condition's parameters: pageId is the key looked up among the completion times, and
     * seconds is the minimum gap.
     */
    @Serializable
    public data class SinceLastPageCompletionConditionData(val pageId: String, val seconds: Long) :
        ComponentSerializable<SinceLastPageCompletionConditionData> {

        override fun serializer(): KSerializer<SinceLastPageCompletionConditionData> = SinceLastPageCompletionConditionData.serializer()
    }

    /**
     * Builds a new store view on each call, resolving the placeholder resolver's installation
     * store at that moment.
     */
    private fun completionTimes() = CompletedPagesStore(storeOf(provider.produce().installationStore)).completionTimes

    /**
     * One-shot check against the times stored at this moment.
     */
    override fun evaluateParsed(parameter: SinceLastPageCompletionConditionData): Boolean =
        matches(completionTimes().value, parameter)

    override fun evaluateFlowParsed(parameter: SinceLastPageCompletionConditionData): Flow<Boolean> {
        // Resolved when the flow is built, not when it is collected. Each emission of the times is
        // handed to SinceLastPageFlowMapper together with this flow's collector, the condition and
        // its parameter.
        val times = completionTimes()
        return flow { times.flow.collect(SinceLastPageFlowMapper(this, this@SinceLastPageCompletionCondition, parameter)) }
    }

    override fun parse(conditionParameters: JsonElement): SinceLastPageCompletionConditionData {
        val json = unwrapInstance(container().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(SinceLastPageCompletionConditionData.serializer(), conditionParameters)
        } catch (exception: SerializationException) {
            container().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${exception.message}"
            )
            // The failure is logged, then rethrown so the caller still sees the bad parameters.
            throw exception
        }
    }

    public companion object {

        public val conditionKey: ConditionInfo.Key = ConditionInfo.Key("LorroRen.Onboarding.SinceLastPageCompletion")

        /** [completionTimes]: epoch milliseconds of each page's last completion, by page id. */
        public fun matches(
            completionTimes: Map<*, *>,
            data: SinceLastPageCompletionConditionData,
            now: Long = System.currentTimeMillis(),
        ): Boolean {
            // A missing page id, or a stored value that is not a Number, counts as never completed
            // and passes.
            val last = (completionTimes[data.pageId] as? Number)?.toLong() ?: return true
            // Example: seconds 3600, last 1_000_000 and now 4_700_000 give 3_700_000 >= 3_600_000,
            // so the result is true. A last time later than now gives a negative gap, which fails
            // whenever seconds is zero or more.
            return now - last >= data.seconds * 1000
        }
    }
}
