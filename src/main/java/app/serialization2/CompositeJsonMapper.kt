/*
 * A single function object whose id selects one of twelve unrelated conversions for the argument
 * it is given. Each branch casts the argument to the type it expects, so passing the wrong kind of
 * value throws ClassCastException. Branches that only cause side effects return Unit, and the rest
 * return a newly built value. The conversions include configuring a JsonBuilder (id 0), packing a
 * point into an Offset (id 2), restoring SettingsData from a saved list (id 8), and reading
 * matching rows of the workspec table into WorkSpec objects (id 9). Any id outside 0 to 10 falls
 * to the Boolean branch.
 */
package app.serialization2

import androidx.work.Data
import app.helpers.CursorUtil
import com.lansano.otpublishers.headless.Internal.Helper.e0_2
import com.dranotix.core.ui.sdk.typography.sample.addTypographyLazyItems
import com.dranotix.prepurchase.discovery.usecase.prismic.PrismicMapper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onAllIneligibleSwitchChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onConfirmDisabledTicketsChanged
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.setTimerSemantics
import datastore.CorruptionException
import foundation.FloatPoint
import geometry.Offset
import io.sentry.android.core.d1_2
import jsonformat.JsonBuilder
import model.WorkSpec
import model.WorkTypeConverters
import p0.SheetScope
import semantics.SemanticsHelper
import semantics.SemanticsPropertyReceiver
import sessions.SessionConfigs
import sqlite.SQLiteConnection
import state.IndexValue
import state.SaverRegistry
import state.SettingsData
import textunit.TextUnitType
import work.Constraints

/**
 * id is fixed at construction, and invoke evaluates the when on every call, so one instance always
 * performs the same conversion.
 */
class CompositeJsonMapper(@JvmField val id: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                // Relaxes the JSON configuration: lenient parsing, alternative names, ignoring
                // unknown keys, and allowing trailing commas. Unit is returned explicitly because
                // the assignments produce no value.
                value as JsonBuilder
                value.isLenient = true
                value.alternativeNamesMapping = true
                value.ignoreUnknownKeys = true
                value.allowTrailingComma = true
                Unit
            }

            1 -> {
                value as SheetScope
                // Returns whatever the extension call returns.
                value.addTypographyLazyItems()
            }

            2 -> {
                value as FloatPoint
                // Packs both coordinates into a single long.
                val packed = (value.x.toRawBits().toLong() shl 32) or
                    (value.y.toRawBits().toLong() and 0xffffffffL)
                // packed holds the raw bits of x in the high 32 bits and those of y in the low 32.
                // The mask on y is needed because toLong sign-extends. For example, y = -0.0f has
                // bits 0x80000000, which widen to 0xFFFFFFFF80000000 and would overwrite x without
                // the mask. With x = 1.0f (0x3F800000), packed is 0x3F80000080000000.
                Offset(packed)
            }

            3 -> {
                value as SemanticsPropertyReceiver
                value.setTimerSemantics()
            }

            4 -> {
                value as SemanticsPropertyReceiver
                // Unit is returned explicitly, so the branch yields Unit whatever applyTo returns.
                SemanticsHelper.applyTo(value)
                Unit
            }

            5 -> {
                value as CorruptionException
                // The corruption is logged together with the exception, and SessionConfigs.DEFAULT
                // is returned in place of the unreadable data.
                d1_2.g("FirebaseSessions", "CorruptionException in session configs DataStore", value)
                SessionConfigs.DEFAULT
            }

            6 -> {
                value as String
                // The string is passed as is, and the branch returns whatever hasHeightParam
                // returns.
                PrismicMapper.hasHeightParam(value)
            }

            7 -> {
                // The match uses equality with the Ints 0 and 1. Any other value, including null
                // or a boxed Long 0L, gives TextUnitType(0L).
                when (value) {
                    0 -> TextUnitType(8589934592L)
                    1 -> TextUnitType(4294967296L)
                    else -> TextUnitType(0L)
                }
            }

            8 -> {
                value as List<Any?>
                // The list carries a Boolean at index 0, which must not be null or the !! throws
                // NullPointerException, and a saved index at index 1, where false stands for
                // absent.
                val requiresHydration = (value[0] as Boolean?)!!
                val currentRaw = value[1].let { if (it == false) null else it }
                val restorer: e0_2 = SaverRegistry.indexSaver
                // The saved value goes through the function held in the registry's indexSaver. A
                // false or null entry leaves current null, and the !! then throws, so index 1 must
                // hold a restorable value.
                val current = currentRaw?.let { (restorer.b as (Any) -> Any?).invoke(it) as IndexValue }!!
                // The result combines the restored index value with the flag read from index 0.
                SettingsData(current.value, requiresHydration)
            }

            9 -> {
                val connection = value as SQLiteConnection
                // Only rows whose state column equals 1 are selected.
                val sql = "SELECT * FROM workspec WHERE state=1"
                val statement = connection.prepare(sql)
                // The finally block closes the statement even when a column lookup or a row
                // conversion throws. The exception still propagates, so no partial list is
                // returned.
                return buildList {
                    try {
                        // Column positions are resolved once by name before stepping, so the
                        // column order of SELECT * does not matter; a missing column throws before
                        // any row is read.
                        val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(statement, "id")
                        val columnIndexOrThrow1 =
                            CursorUtil.getColumnIndexOrThrow(statement, "state")
                        val columnIndexOrThrow2 =
                            CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name")
                        val columnIndexOrThrow3 =
                            CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name")
                        val columnIndexOrThrow4 =
                            CursorUtil.getColumnIndexOrThrow(statement, "input")
                        val columnIndexOrThrow5 =
                            CursorUtil.getColumnIndexOrThrow(statement, "output")
                        val columnIndexOrThrow6 =
                            CursorUtil.getColumnIndexOrThrow(statement, "initial_delay")
                        val columnIndexOrThrow7 =
                            CursorUtil.getColumnIndexOrThrow(statement, "interval_duration")
                        val columnIndexOrThrow8 =
                            CursorUtil.getColumnIndexOrThrow(statement, "flex_duration")
                        val columnIndexOrThrow9 =
                            CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count")
                        val columnIndexOrThrow10 =
                            CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy")
                        val columnIndexOrThrow11 =
                            CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                        val columnIndexOrThrow12 =
                            CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time")
                        val columnIndexOrThrow13 =
                            CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                        val columnIndexOrThrow14 =
                            CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at")
                        val columnIndexOrThrow15 =
                            CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground")
                        val columnIndexOrThrow16 =
                            CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                        val columnIndexOrThrow17 =
                            CursorUtil.getColumnIndexOrThrow(statement, "period_count")
                        val columnIndexOrThrow18 =
                            CursorUtil.getColumnIndexOrThrow(statement, "generation")
                        val columnIndexOrThrow19 =
                            CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                        val columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(
                            statement,
                            "next_schedule_time_override_generation"
                        )
                        val columnIndexOrThrow21 =
                            CursorUtil.getColumnIndexOrThrow(statement, "stop_reason")
                        val columnIndexOrThrow22 =
                            CursorUtil.getColumnIndexOrThrow(statement, "trace_tag")
                        val columnIndexOrThrow23 =
                            CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                        val columnIndexOrThrow24 =
                            CursorUtil.getColumnIndexOrThrow(statement, "required_network_type")
                        val columnIndexOrThrow25 =
                            CursorUtil.getColumnIndexOrThrow(statement, "required_network_request")
                        val columnIndexOrThrow26 =
                            CursorUtil.getColumnIndexOrThrow(statement, "requires_charging")
                        val columnIndexOrThrow27 =
                            CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle")
                        val columnIndexOrThrow28 =
                            CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                        val columnIndexOrThrow29 =
                            CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                        val columnIndexOrThrow30 =
                            CursorUtil.getColumnIndexOrThrow(
                                statement,
                                "trigger_content_update_delay"
                            )
                        val columnIndexOrThrow31 =
                            CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                        val columnIndexOrThrow32 =
                            CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers")
                        // Each step advances one row and returns false after the last one, so a
                        // query with no matching rows yields an empty list.
                        while (statement.step()) {
                            // trace_tag and backoff_on_system_interruptions are the only columns
                            // checked with isNull; every other column is read directly.
                            val className22 = if (statement.isNull(columnIndexOrThrow22)) {
                                null
                            } else {
                                statement.getText(columnIndexOrThrow22)
                            }
                            // The stored integer maps nonzero to true, so 2 gives true and 0 gives
                            // false, while SQL NULL gives null rather than false.
                            val backoffOnSystemInterruptions = if (statement.isNull(columnIndexOrThrow23)) {
                                null
                            } else {
                                (statement.getLong(columnIndexOrThrow23).toInt() != 0)
                            }
                            // The Constraints arguments do not follow column order: the network
                            // request blob comes first, then the network type, then the four
                            // flags, the two delays and the triggers.
                            val constraints = Constraints(
                                WorkTypeConverters.toNetworkRequest(statement.getBlob(columnIndexOrThrow25)),
                                WorkTypeConverters.intToNetworkType(statement.getLong(columnIndexOrThrow24).toInt()),
                                statement.getLong(columnIndexOrThrow26).toInt() != 0,
                                statement.getLong(columnIndexOrThrow27).toInt() != 0,
                                statement.getLong(columnIndexOrThrow28).toInt() != 0,
                                statement.getLong(columnIndexOrThrow29).toInt() != 0,
                                statement.getLong(columnIndexOrThrow30),
                                statement.getLong(columnIndexOrThrow31),
                                WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(columnIndexOrThrow32))
                            )
                            val id = statement.getText(columnIndexOrThrow)
                            val state = WorkTypeConverters.intToState(statement.getLong(columnIndexOrThrow1).toInt())
                            val className1 = statement.getText(columnIndexOrThrow2)
                            val className2 = statement.getText(columnIndexOrThrow3)
                            val input = statement.getBlob(columnIndexOrThrow4)
                            val inputData = Data.b_3.a(input)
                            val output = Data.b_3.a(
                                statement.getBlob(
                                    columnIndexOrThrow5
                                )
                            )
                            val long = statement.getLong(columnIndexOrThrow6)
                            val long2 = statement.getLong(columnIndexOrThrow7)
                            val long3 = statement.getLong(columnIndexOrThrow8)
                            val int = statement.getLong(columnIndexOrThrow9).toInt()
                            val backoffPolicy =
                                WorkTypeConverters.intToBackoffPolicy(statement.getLong(columnIndexOrThrow10).toInt())
                            val long5 = statement.getLong(columnIndexOrThrow11)
                            val long6 = statement.getLong(columnIndexOrThrow12)
                            val long7 = statement.getLong(columnIndexOrThrow13)
                            val long8 = statement.getLong(columnIndexOrThrow14)
                            val runInForeground = statement.getLong(columnIndexOrThrow15).toInt() != 0
                            val outOfQuotaPolicy =
                                WorkTypeConverters.intToOutOfQuotaPolicy(statement.getLong(columnIndexOrThrow16).toInt())
                            val int2 = statement.getLong(columnIndexOrThrow17).toInt()
                            val int3 = statement.getLong(columnIndexOrThrow18).toInt()
                            val long9 = statement.getLong(columnIndexOrThrow19)
                            val int4 = statement.getLong(columnIndexOrThrow20).toInt()
                            val int5 = statement.getLong(columnIndexOrThrow21).toInt()
                            // The WorkSpec arguments are positional, and trace_tag and
                            // backoff_on_system_interruptions come last, after stop_reason, so any
                            // change to the constructor must keep this order.
                            val element = WorkSpec(
                                id,
                                state,
                                className1,
                                className2,
                                inputData,
                                output,
                                long,
                                long2,
                                long3,
                                constraints,
                                int,
                                backoffPolicy,
                                long5,
                                long6,
                                long7,
                                long8,
                                runInForeground,
                                outOfQuotaPolicy,
                                int2,
                                int3,
                                long9,
                                int4,
                                int5,
                                className22,
                                backoffOnSystemInterruptions
                            )
                            // Rows are appended in the order the query returns them; the SQL has
                            // no ORDER BY.
                            this += element
                        }
                    } finally {
                        statement.close()
                    }
                }
            }

            10 -> {
                value as List<*>
                // Returns whatever the list extension returns.
                value.onConfirmDisabledTicketsChanged()
            }

            else -> {
                value as Boolean
                // Any id other than 0 to 10 arrives here, so its argument must be a Boolean; the
                // branch returns the extension's result.
                value.onAllIneligibleSwitchChanged()
            }
        }
    }
}
