package com.allevan.leapmobile.core.conditions

import android.content.Context
import app.resolution.resolve
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import di.currentScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * App Version Condition Evaluator
 *
 * True when the app's version (its versionName, e.g. "2.3.1") lies within the optional bounds
 * [AppVersionData.min] (inclusive) and [AppVersionData.max] (exclusive). Versions compare by their
 * dot-separated numbers; a missing number counts as 0.
 */
internal class AppVersionCondition(
    private val appVersion: () -> String = {
        val context = currentScope().resolve<Context>()
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    },
) : AbstractConditionEvaluator<AppVersionCondition.AppVersionData>(0) {

    companion object {
        /** Qualifier under which this condition is registered. */
        val KEY: ConditionInfo.Key = ConditionInfo.Key("Core.AppVersion")

        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }

    override fun evaluateParsed(params: AppVersionData): Boolean {
        val version = appVersion()
        return (params.min == null || compareVersions(version, params.min) >= 0) &&
            (params.max == null || compareVersions(version, params.max) < 0)
    }

    // The app's version does not change while it runs.
    override fun evaluateFlowParsed(params: AppVersionData): Flow<Boolean> = flowOf(evaluateParsed(params))

    override fun parse(params: JsonElement): AppVersionData =
        currentScope().resolve<Json>().decodeFromJsonElement(AppVersionData.serializer(), params)

    @Serializable
    data class AppVersionData(val min: String? = null, val max: String? = null) : ComponentSerializable<AppVersionData> {
        override fun serializer(): KSerializer<AppVersionData> = AppVersionData.serializer()
    }
}
