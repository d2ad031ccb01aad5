package com.allevan.leapmobile.core.permissions.notification.conditions

import app.serialization.ComponentSerializable
import bridge.CoroutineBridge.unwrap
import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import container.api.ArgsBundle
import di.container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import notification.NotificationGateway

/**
 * Holds while the app's permission to post notifications is as the condition names it, e.g.
 * {"granted": false} for an onboarding page that asks for it. The flow variant reads the state
 * each time it is collected.
 */
class NotificationPermissionCondition(
    private val notifications: NotificationGateway,
) : AbstractConditionEvaluator<NotificationPermissionCondition.NotificationPermissionConditionData>(0) {

    override fun evaluateParsed(params: NotificationPermissionConditionData): Boolean =
        params.check(notifications.areNotificationsEnabled())

    override fun evaluateFlowParsed(params: NotificationPermissionConditionData): Flow<Boolean> = flow {
        emit(evaluateParsed(params))
    }

    override fun parse(params: JsonElement): NotificationPermissionConditionData {
        val json = unwrap(container().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))) as Json
        return try {
            json.decodeFromJsonElement(NotificationPermissionConditionData.serializer(), params)
        } catch (e: SerializationException) {
            container().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    @Serializable
    data class NotificationPermissionConditionData(
        val granted: Boolean,
    ) : ComponentSerializable<NotificationPermissionConditionData> {
        override fun serializer(): KSerializer<NotificationPermissionConditionData> = Companion.serializer()

        /** Whether the permission state [granted] is the one the condition names. */
        fun check(granted: Boolean): Boolean = granted == this.granted
    }

    companion object {
        val KEY = ConditionInfo.Key("Core.Notification.Permissions")
    }
}
