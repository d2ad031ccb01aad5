package com.allevan.ticketing.providers.showclix.conditions

import com.allevan.core.conditions.ConditionInfo
import condition.BaseCondition
import di.globalContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import observation.ConditionFlow
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import provider.Provider
import session.showclixSession
import ticketing.TicketingService
import util.resolve

/**
 * Showclix Event condition, applied if the user is logged in (true) or not (false)
 *
 * This class relies on the sessionProvider to know if the user is logged in
 */
internal class ShowclixLoggedInCondition(
    private val sessionProvider: Provider<TicketingService>,
): BaseCondition<ShowclixLoggedInCondition.ShowclixLoggedInConditionData>() {

    /**
     * Built once at construction, so the session store is resolved then rather than per
     * observation.
     */
    private val loggedInFlow: Flow<Boolean> =
        showclixSession(sessionProvider().providers).sessionStore().accessTokenFlow.map { !it.isNullOrBlank() }

    /**
     * @see BaseCondition
     */
    @Serializable
    data class ShowclixLoggedInConditionData(val isLoggedIn: Boolean): ComponentSerializable<ShowclixLoggedInConditionData> {
        override fun serializer(): KSerializer<ShowclixLoggedInConditionData>
            = ShowclixLoggedInConditionData.serializer()
    }

    /**
     * Evaluates if the constraint is valid, asking once more for a session refresh when it isn't
     */
    override fun evaluate(parameter: ShowclixLoggedInConditionData): Boolean {
        // A null or blank token counts as logged out, the same rule loggedInFlow uses, so evaluate
        // and observe agree.
        val isCurrentlyLoggedIn = !showclixSession(sessionProvider().providers).sessionStore().accessToken().isNullOrBlank()
        val isSatisfied = parameter.isLoggedIn == isCurrentlyLoggedIn

        // If we aren't satisfied, let's make sure the SessionData isn't stale once more
        if (isSatisfied.not()) {
            // The refresh cannot change this call's result. A mismatch still returns false, and
            // only later evaluations or the observed flow can see a refreshed token.
            showclixSession(sessionProvider().providers).sessionManager().refresh(null)
        }

        return isSatisfied
    }

    override fun observe(parameter: ShowclixLoggedInConditionData): Flow<Boolean> {
        return ConditionFlow(loggedInFlow, parameter, this)
    }

    override fun decodeParameters(conditionParameters: JsonElement): ShowclixLoggedInConditionData {
        val json = resolve(globalContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(ShowclixLoggedInConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            globalContainer().logger.log("JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            // Rethrown after logging, so a malformed parameter fails instead of falling back to a
            // default value.
            throw e
        }
    }

    companion object {
        val key = ConditionInfo.Key("Ticketing.Showclix.LoggedIn")
    }
}
