/*
 * Maps an integer case number, fixed when a LambdaRouter is built, to one of twelve numbered
 * one-argument behaviours plus a fallback, so one class can stand in for many different function
 * values. Each call to invoke casts its untyped argument to the type the chosen branch expects. It
 * then forwards the argument to a helper, builds a value from it, or registers settings on a
 * builder. The branches share no state, and only caseId, which cannot change after construction,
 * decides the path. The longest branch reads rows from an SQLite connection into a list, and
 * another assembles a comma-separated charset string with quality weights.
 */
package app.dispatch

import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.mapPendingTransferIndex
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onListHiddenSwitchChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onSomeTicketsSelectedSwitchChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.onCompletedPreviewEvent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.configureBlurLayer
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.contentTransformForBarcode
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.animatedContentTransition
import com.dranotix.tickets.transfer.EventListItemUI
import java.nio.charset.Charset
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Implements the Kotlin function type (Any?) -> Any?, so an instance can be passed wherever a
 * one-argument lambda is expected; caseId selects the branch on every call, and any value outside
 * 0 to 11, negatives included, reaches the else branch.
 */
class LambdaRouter(val caseId: Int) : (Any?) -> Any? {
    
    /**
     * A cast that does not match the branch's expected type throws ClassCastException before any
     * work is done; branches that only act on their argument return Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> return onCompletedPreviewEvent(p as AssignSenderEvents)

            1 -> {
                val start = p as f0.p_2
                // Each dimension is rounded to the nearest integer and clamped at zero, so no
                // negative size is produced; for a = 12.6 and b = -3.2 the result is width 13 and
                // height 0, packed as 13 shl 32.
                val width = Math.round(start.a).coerceAtLeast(0)
                val height = Math.round(start.b).coerceAtLeast(0)
                // Width in the upper 32 bits, height in the lower 32 bits
                return androidx.compose.ui.unit.IntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
            }

            2 -> return configureBlurLayer(p as androidx.compose.ui.graphics.GraphicsLayerScope)

            3 -> return contentTransformForBarcode(p as e0.g_2)

            4 -> return animatedContentTransition(p as e0.g_2)

            5 -> return TmxEventListAdapter.isSwapListItem(p as EventListItemUI)

            6 -> {
                val builder = p as p70.b_2
                val config = builder.b as o70.b0_2
                // Weighted entries of config.b become pairs of charset and quality, ordered by the
                // comparator o70.`c0_2$e`; charsets without a weight are ordered separately below
                // with o70.`c0_2$d`.
                val sortedCharsets = config.b.toList().sortedWith(
                    o70.`c0_2$e`<Pair<Charset, Float>>()
                )
                val defaultCharset = config.c
                // Drops every charset of config.a for which `in config.b` holds, so a charset that
                // already has a weight is not written a second time without one.
                val genericCharsets = config.a.filterNot { it in config.b }
                val sortedGenericCharsets = genericCharsets.sortedWith(
                    o70.`c0_2$d`<Charset>()
                )

                // Charsets without a quality first, then the weighted ones as "name;q=value"
                val acceptCharsetHeader = buildString {
                    sortedGenericCharsets.forEach {
                        // A comma goes before every entry except the first, so the result has no
                        // leading or trailing separator.
                        if (isNotEmpty()) append(",")
                        append(bc0.a_2.m(it))
                    }

                    sortedCharsets.forEach { (charset, quality) ->
                        if (isNotEmpty()) append(",")
                        // check throws IllegalStateException for a quality below 0 or above 1,
                        // abandoning the whole string; a valid quality is rounded to two decimals,
                        // so 0.876 becomes 87.6, then 88, then 0.88, written after the charset
                        // text as ;q=0.88.
                        check((quality.toDouble() in 0.0..1.0))
                        append(
                            bc0.a_2.m(charset) + ";q=" + ((100 * quality).roundToInt() / 100.0)
                        )
                    }

                    // Only when both lists produced nothing does the default charset from config.c
                    // become the sole entry, so an empty configuration still yields one entry.
                    if (isEmpty()) {
                        append(bc0.a_2.m(defaultCharset))
                    }
                }

                // The charset passed on is the first unweighted one, else the first weighted one,
                // else hc0.b_2.b when both sorted lists are empty.
                val charset = sortedGenericCharsets.firstOrNull() ?: sortedCharsets.firstOrNull()?.first ?: hc0.b_2.b
                // Both registrations go to the same builder; the first receives the finished
                // string and the chosen charset, the second only the default charset from
                // config.c.
                builder.a(o70.b_2.c, o70.`c0_2$b`(acceptCharsetHeader, charset, null))
                builder.a(p70.o.a, o70.`c0_2$c`(defaultCharset, null))
                return Unit
            }

            7 -> {
                val text = p as Int
                return c4.f_2.b_2(text)
            }

            8 -> {
                val conn = p as androidx.sqlite.SQLiteConnection
                // Selects only rows with state 0, schedule_requested_at equal to -1 and a
                // non-empty content_uri_triggers value, returned in ascending last_enqueue_time
                // order.
                val c = conn.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
                // The try wraps all reads so the finally closes the prepared statement whether the
                // rows are read fully, a column lookup throws, or a conversion fails.
                try {
                        // Every index is resolved once before the loop; getColumnIndexOrThrow
                        // throws if the named column is missing from the result, so a schema
                        // lacking any of these 33 columns fails before a row is read.
                        val columnIndexOrThrow = androidx.room.util.getColumnIndexOrThrow(c, "id")
                        val columnIndexOrThrow2 = androidx.room.util.getColumnIndexOrThrow(c, "state")
                        val columnIndexOrThrow3 = androidx.room.util.getColumnIndexOrThrow(c, "worker_class_name")
                        val columnIndexOrThrow4 = androidx.room.util.getColumnIndexOrThrow(c, "input_merger_class_name")
                        val columnIndexOrThrow5 = androidx.room.util.getColumnIndexOrThrow(c, "input")
                        val columnIndexOrThrow6 = androidx.room.util.getColumnIndexOrThrow(c, "output")
                        val columnIndexOrThrow7 = androidx.room.util.getColumnIndexOrThrow(c, "initial_delay")
                        val columnIndexOrThrow8 = androidx.room.util.getColumnIndexOrThrow(c, "interval_duration")
                        val columnIndexOrThrow9 = androidx.room.util.getColumnIndexOrThrow(c, "flex_duration")
                        val columnIndexOrThrow10 = androidx.room.util.getColumnIndexOrThrow(c, "run_attempt_count")
                        val columnIndexOrThrow11 = androidx.room.util.getColumnIndexOrThrow(c, "backoff_policy")
                        val columnIndexOrThrow12 = androidx.room.util.getColumnIndexOrThrow(c, "backoff_delay_duration")
                        val columnIndexOrThrow13 = androidx.room.util.getColumnIndexOrThrow(c, "last_enqueue_time")
                        val columnIndexOrThrow14 = androidx.room.util.getColumnIndexOrThrow(c, "minimum_retention_duration")
                        val columnIndexOrThrow15 = androidx.room.util.getColumnIndexOrThrow(c, "schedule_requested_at")
                        val columnIndexOrThrow16 = androidx.room.util.getColumnIndexOrThrow(c, "run_in_foreground")
                        val columnIndexOrThrow17 = androidx.room.util.getColumnIndexOrThrow(c, "out_of_quota_policy")
                        val columnIndexOrThrow18 = androidx.room.util.getColumnIndexOrThrow(c, "period_count")
                        val columnIndexOrThrow19 = androidx.room.util.getColumnIndexOrThrow(c, "generation")
                        val columnIndexOrThrow20 = androidx.room.util.getColumnIndexOrThrow(c, "next_schedule_time_override")
                        val columnIndexOrThrow21 = androidx.room.util.getColumnIndexOrThrow(c, "next_schedule_time_override_generation")
                        val columnIndexOrThrow22 = androidx.room.util.getColumnIndexOrThrow(c, "stop_reason")
                        val columnIndexOrThrow23 = androidx.room.util.getColumnIndexOrThrow(c, "trace_tag")
                        val columnIndexOrThrow24 = androidx.room.util.getColumnIndexOrThrow(c, "backoff_on_system_interruptions")
                        val columnIndexOrThrow25 = androidx.room.util.getColumnIndexOrThrow(c, "required_network_type")
                        val columnIndexOrThrow26 = androidx.room.util.getColumnIndexOrThrow(c, "required_network_request")
                        val columnIndexOrThrow27 = androidx.room.util.getColumnIndexOrThrow(c, "requires_charging")
                        val columnIndexOrThrow28 = androidx.room.util.getColumnIndexOrThrow(c, "requires_device_idle")
                        val columnIndexOrThrow29 = androidx.room.util.getColumnIndexOrThrow(c, "requires_battery_not_low")
                        val columnIndexOrThrow30 = androidx.room.util.getColumnIndexOrThrow(c, "requires_storage_not_low")
                        val columnIndexOrThrow31 = androidx.room.util.getColumnIndexOrThrow(c, "trigger_content_update_delay")
                        val columnIndexOrThrow32 = androidx.room.util.getColumnIndexOrThrow(c, "trigger_max_content_delay")
                        val columnIndexOrThrow33 = androidx.room.util.getColumnIndexOrThrow(c, "content_uri_triggers")
                        val arrayList = ArrayList<rb.u_2>()
                        // One rb.u_2 is added per iteration while c.z1() returns true; a query
                        // with no matching rows returns an empty list.
                        while (c.z1()) {
                            val id = c.m1(columnIndexOrThrow)
                            val state = rb.h0_2.e(c.getLong(columnIndexOrThrow2).toInt())
                            val worker = c.m1(columnIndexOrThrow3)
                            val inputMerger = c.m1(columnIndexOrThrow4)
                            val input = androidx.work.Data.b_3.a(c.getBlob(columnIndexOrThrow5))
                            val output = androidx.work.Data.b_3.a(c.getBlob(columnIndexOrThrow6))
                            val delay = c.getLong(columnIndexOrThrow7)
                            val duration = c.getLong(columnIndexOrThrow8)
                            val flex = c.getLong(columnIndexOrThrow9)
                            val runAttemptCount = c.getLong(columnIndexOrThrow10).toInt()
                            val policy = rb.h0_2.b(c.getLong(columnIndexOrThrow11).toInt())
                            val delay2 = c.getLong(columnIndexOrThrow12)
                            val periodStartTime = c.getLong(columnIndexOrThrow13)
                            val minimumRetentionDuration = c.getLong(columnIndexOrThrow14)
                            val scheduleRequestedAt = c.getLong(columnIndexOrThrow15)
                            // Integer flags become booleans here and in the four requires columns
                            // below: 0 gives false, any other value true.
                            val runInForeground = c.getLong(columnIndexOrThrow16).toInt() != 0
                            val outOfQuotaPolicy = rb.h0_2.d(c.getLong(columnIndexOrThrow17).toInt())
                            val periodCount = c.getLong(columnIndexOrThrow18).toInt()
                            val generation = c.getLong(columnIndexOrThrow19).toInt()
                            val nextScheduleTimeOverride = c.getLong(columnIndexOrThrow20)
                            val nextScheduleTimeOverrideGeneration = c.getLong(columnIndexOrThrow21).toInt()
                            val stopReason = c.getLong(columnIndexOrThrow22).toInt()
                            // trace_tag and backoff_on_system_interruptions are the only columns
                            // checked with isNull; the second stays three-valued, so SQL null
                            // stays null while 0 and 1 become false and true.
                            val traceTag = if (c.isNull(columnIndexOrThrow23)) null else c.m1(columnIndexOrThrow23)
                            val backoffOnSystemInterruptions = if (c.isNull(columnIndexOrThrow24)) null else c.getLong(columnIndexOrThrow24)
                            val backoffOnSystemInterruptions2 = backoffOnSystemInterruptions?.toInt()?.let { it != 0 }
                            val requiredNetworkType = rb.h0_2.c(c.getLong(columnIndexOrThrow25).toInt())
                            val requiredNetworkRequest = rb.h0_2.g(c.getBlob(columnIndexOrThrow26))
                            val requiresCharging = c.getLong(columnIndexOrThrow27).toInt() != 0
                            val requiresDeviceIdle = c.getLong(columnIndexOrThrow28).toInt() != 0
                            val requiresBatteryNotLow = c.getLong(columnIndexOrThrow29).toInt() != 0
                            val requiresStorageNotLow = c.getLong(columnIndexOrThrow30).toInt() != 0
                            val delay3 = c.getLong(columnIndexOrThrow31)
                            val delay4 = c.getLong(columnIndexOrThrow32)
                            val data = c.getBlob(columnIndexOrThrow33)
                            // The constraint columns are passed by position, so their order must
                            // match androidx.work.Constraints's parameters.
                            val constraints = androidx.work.Constraints(
                                requiredNetworkRequest,
                                requiredNetworkType,
                                requiresCharging,
                                requiresDeviceIdle,
                                requiresBatteryNotLow,
                                requiresStorageNotLow,
                                delay3,
                                delay4,
                                rb.h0_2.a(data)
                            )
                            // Arguments are positional, so their order must match rb.u_2's
                            // parameters; constraints sits between flex and runAttemptCount.
                            arrayList.add(
                                rb.u_2(
                                    id,
                                    state,
                                    worker,
                                    inputMerger,
                                    input,
                                    output,
                                    delay,
                                    duration,
                                    flex,
                                    constraints,
                                    runAttemptCount,
                                    policy,
                                    delay2,
                                    periodStartTime,
                                    minimumRetentionDuration,
                                    scheduleRequestedAt,
                                    runInForeground,
                                    outOfQuotaPolicy,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    nextScheduleTimeOverrideGeneration,
                                    stopReason,
                                    traceTag,
                                    backoffOnSystemInterruptions2
                                )
                            )
                        }
                        // Returning from inside try still runs the finally block, so the statement
                        // is closed before the list reaches the caller.
                        return arrayList
                } finally {
                    c.close()
                }
            }

            9 -> {
                val value = p as Int
                return mapPendingTransferIndex(value)
            }

            10 -> {
                return onListHiddenSwitchChanged(p as Boolean)
            }

            11 -> {
                return onSomeTicketsSelectedSwitchChanged(p as Boolean)
            }

            else -> {
                // The generic argument is not checked; only the kotlin.reflect.KClass type is verified at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                val kClass = p as kotlin.reflect.KClass<Any>
                // Returns a2.k_2.G's result when it is non-null; otherwise zc0.e_2 is built only
                // if dd0.s1_2.c accepts the class, and null is returned for any class it rejects.
                return a2.k_2.G(kClass) ?: (if (dd0.s1_2.c(kClass)) zc0.e_2(kClass) else null)
            }
        }
    }
}
