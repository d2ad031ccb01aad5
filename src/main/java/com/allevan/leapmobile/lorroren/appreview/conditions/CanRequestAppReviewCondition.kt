package com.allevan.leapmobile.lorroren.appreview.conditions

import app.lorroren.LorroRenModule
import app.serialization.ComponentSerializable
import app.storage3.UrlPlaceholderResolver
import appreview.CanRequestAppReviewFlow
import appreview2.AppReviewRequests
import bridge.CoroutineBridge
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.core.conditions.ConditionInfo
import com.allevan.leapmobile.lorroren.appreview.localstorage.AppReviewRequest
import conditionchecker.AbstractConditionEvaluator
import container.api.ArgsBundle
import injection.dependencyContainer
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.error

/**
 * Whether the app may ask for a store review now, from the review requests already made (stored by
 * RequestAppReviewCommand with the app version and time of each): not more often per app version
 * than the params allow, and not before the given number of days since the last request.
 */
class CanRequestAppReviewCondition(
    private val settings: UrlPlaceholderResolver,
    private val buildInfo: BuildInfoProvider,
) : AbstractConditionEvaluator<CanRequestAppReviewCondition.AppReviewRequestData>(0) {

    private val storedRequests
        get() = AppReviewRequests(LorroRenModule(settings.installationStore)).requests

    override fun evaluateParsed(params: AppReviewRequestData): Boolean = check(params, storedRequests.get())

    // Evaluated again each time a request is stored.
    override fun evaluateFlowParsed(params: AppReviewRequestData): Flow<Boolean> =
        CanRequestAppReviewFlow(storedRequests.flow, this, params)

    fun check(data: AppReviewRequestData, requests: List<*>): Boolean {
        val made = requests.filterIsInstance<AppReviewRequest>()
        val version = buildInfo.libraryVersion()
        if (made.count { it.versionName == version } >= data.maxRequestsPerVersion) return false
        val last = made.maxOfOrNull { it.instant } ?: return true
        return !Duration.between(last, Instant.now()).minusDays(data.daysBetweenRequests).isNegative
    }

    override fun parse(params: JsonElement): AppReviewRequestData {
        val json = CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(AppReviewRequestData.serializer(), params)
        } catch (e: SerializationException) {
            dependencyContainer().logger.error(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    /**
     * The condition's params; by default one request per app version, at any interval.
     */
    @Serializable
    data class AppReviewRequestData(
        val maxRequestsPerVersion: Int = 1,
        val daysBetweenRequests: Long = 0,
    ) : ComponentSerializable<AppReviewRequestData> {
        override fun serializer(): KSerializer<AppReviewRequestData> = AppReviewRequestData.serializer()
    }

    companion object {
        val key = ConditionInfo.Key("LorroRen.CanRequestAppReview")
    }
}
