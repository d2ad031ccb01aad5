/*
 * Packs many unrelated one-argument functions into one callable class. The kind fixed at
 * construction picks the one branch that invoke runs, and that branch casts p1 to the type it
 * needs and returns its result as R. The branches share no state inside the class; kind 1 reads a
 * listener list under a lock held on an object outside it. Results range from Unit, Booleans and
 * Pairs to a list of PerformerEntity rows read from SQLite.
 */
package app.content.manager

import android.content.res.Resources
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.performer.PerformerDaoImpl
import app.performer.PerformerEntity
import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.content.manager.State
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingViewKt
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt
import actions2.n_2
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import o3.h0_2
import q1.p1_2
import r3.c0_2
import r3.f0_2
import r3.k0_2
import r3.l0_2
import r3.r0_2

/**
 * kind is private and never reassigned, so every invoke call on one instance takes the same
 * branch.
 */
internal class ContentFunctionAdapter<P1, R>(
    private val kind: Int,
) : (P1) -> R {
    /**
     * Built from a PerformerDaoImpl, the adapter runs kind 13, the full PerformerEntity table
     * read.
     */
    constructor(dao: PerformerDaoImpl) : this(13)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: P1): R {
        // Each branch casts p1 to its own expected type, so an argument of the wrong type throws
        // ClassCastException there. The value is then cast to R, an unchecked cast that does not
        // test the type at this point.
        return (when (kind) {
            0 -> {
                val content = p1 as Content
                // Yields Pair(project, appliedAt) only when the latest value of stateHistory is
                // State.Applied with an appliedAt; any other state yields null.
                val appliedAt = (content.stateHistory.value as? State.Applied)?.appliedAt
                if (appliedAt == null) {
                    null
                } else {
                    Pair(content.project, appliedAt)
                }
            }
            1 -> {
                // Calls every listener in n_2.i with p1, in list order, while holding the lock on
                // n_2.c. A listener that blocks keeps other threads waiting on that lock, and one
                // that throws stops the rest.
                synchronized(n_2.c) {
                    val listeners = n_2.i as List<(Any?) -> Unit>
                    for (index in 0 until listeners.size) {
                        listeners[index](p1)
                    }
                }
                Unit
            }
            2 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val options = emptyList<Annotation>()

                // Adds eleven elements in order, so their indices run from 0 for apiUrl to 10 for
                // accountDeletionApiUrl. The last argument marks an element optional, and it is
                // true only for the two activation URLs and the two device-linking URLs. Every
                // element is a String except analytics.
                builder.element(
                    "apiUrl", String.serializer().descriptor, options, false
                )
                builder.element(
                    "activationUrl", String.serializer().descriptor, options, true
                )
                builder.element(
                    "activationSessionUrl", String.serializer().descriptor, options, true
                )
                builder.element(
                    "deviceLinkingUrl", String.serializer().descriptor, options, true
                )
                builder.element(
                    "deviceLinkingSessionUrl", String.serializer().descriptor, options, true
                )
                builder.element(
                    "userStateUpdateUrl", String.serializer().descriptor, options, false
                )
                builder.element(
                    "brandId", String.serializer().descriptor, options, false
                )
                builder.element(
                    "eventId", String.serializer().descriptor, options, false
                )
                builder.element(
                    "project", String.serializer().descriptor, options, false
                )
                builder.element(
                    "analytics", ScreenNameAnalytics.serializer().descriptor, options, false
                )
                builder.element(
                    "accountDeletionApiUrl", String.serializer().descriptor, options, false
                )

                Unit
            }
            // Masks uiMode with 48 and compares the result with 32: uiMode 33 gives 33 and 48 =
            // 32, so true; uiMode 17 gives 16, so false.
            3 -> {
                (((p1 as Resources).configuration.uiMode and 48) == 32) as R
            }
            // Kinds 4 and 5 only cast the argument and return Unit.
            4 -> {
                p1 as TimelineAdapter.TimelineItem
                Unit
            }
            5 -> {
                p1 as k0_2
                Unit
            }
            6 -> {
                run {
                    val receiver = p1 as SemanticsPropertyReceiver

                    // The result of h0_2.b is dropped, and the branch returns Unit.
                    h0_2.b(receiver)
                }
                Unit
            }
            7 -> {
                run {
                    // The a property is called only when it is non-null; a null does nothing.
                    val onClick = (p1 as p1_2.a_2).a
                    onClick?.invoke()
                }
                Unit
            }
            8 -> {
                run {
                    // The list needs at least four entries, or IndexOutOfBoundsException is
                    // thrown. The four restored values become l0_2's arguments in list order, and
                    // that l0_2 instance is the result.
                    val values = p1 as List<Any?>
                    // Saved entries that are null or false restore to null
                    val restore = c0_2.h.b as (Any) -> Any?
                    l0_2(
                        values[0]?.let { if (it == false) null else restore(it) as f0_2? },
                        values[1]?.let { if (it == false) null else restore(it) as f0_2? },
                        values[2]?.let { if (it == false) null else restore(it) as f0_2? },
                        values[3]?.let { if (it == false) null else restore(it) as f0_2? },
                    )
                }
            }
            9 -> {
                // A null string fails the !! with NullPointerException before r0_2 is built.
                r0_2((p1 as String?)!!) as R
            }
            10 -> {
                CountryLeadingViewKt.b((p1 as SemanticsPropertyReceiver)) as R
            }
            11 -> {
                run {
                    val connection = p1 as SQLiteConnection
                    // Answers whether at least one workspec row has a state other than 2, 3 or 5.
                    // The comparison comes back as 1 or 0 in column 0, and a step() with no row
                    // yields false.
                    val statement = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
                    try {
                        if (statement.step()) statement.getLong(0).toInt() != 0 else false
                    } finally {
                        // The statement is closed in finally, so it is released even when step or
                        // getLong throws.
                        statement.close()
                    }
                }
            }
            12 -> {
                run {
                    val destination = p1 as p9.c0_2
                    // Returns destination.c only when its f.c equals destination.b.d; otherwise,
                    // or when c is null, the result is null.
                    destination.c?.takeIf {
                        it.f.c == destination.b.d
                    }
                }
            }
            13 -> {
                run {
                    val connection = p1 as SQLiteConnection
                    val sql = "SELECT * FROM PerformerEntity"
                    // Reads every PerformerEntity row into a list, in the order SQLite returns
                    // them; an empty table gives an empty list.
                    val stmt = connection.prepare(sql)
                    try {
                        // Column positions are looked up by name once, before the loop, so a
                        // missing column throws before any row is read.
                        val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                        val _columnIndexOfName = getColumnIndexOrThrow(stmt, "name")
                        val _columnIndexOfSubtitle = getColumnIndexOrThrow(stmt, "subtitle")
                        val _columnIndexOfDescription = getColumnIndexOrThrow(stmt, "description")
                        val _columnIndexOfOrder = getColumnIndexOrThrow(stmt, "order")
                        val _columnIndexOfPhotos = getColumnIndexOrThrow(stmt, "photos")
                        val _columnIndexOfTags = getColumnIndexOrThrow(stmt, "tags")
                        val _result = mutableListOf<PerformerEntity>()
                        while (stmt.step()) {
                            val _item: PerformerEntity
                            val _tmpId: String
                            _tmpId = stmt.getText(_columnIndexOfId)
                            val _tmpName: String
                            _tmpName = stmt.getText(_columnIndexOfName)
                            // subtitle, description and order may be NULL and are checked with
                            // isNull; id, name, photos and tags are read as text with no null
                            // check.
                            val _tmpSubtitle: String?
                            if (stmt.isNull(_columnIndexOfSubtitle)) {
                                _tmpSubtitle = null
                            } else {
                                _tmpSubtitle = stmt.getText(_columnIndexOfSubtitle)
                            }
                            val _tmpDescription: String?
                            if (stmt.isNull(_columnIndexOfDescription)) {
                                _tmpDescription = null
                            } else {
                                _tmpDescription = stmt.getText(_columnIndexOfDescription)
                            }
                            val _tmpOrder: Int?
                            if (stmt.isNull(_columnIndexOfOrder)) {
                                _tmpOrder = null
                            } else {
                                // order is read as a Long and narrowed with toInt, so a stored
                                // value outside the Int range wraps around.
                                _tmpOrder = stmt.getLong(_columnIndexOfOrder).toInt()
                            }
                            val _tmpPhotos: List<String>
                            val _tmp: String
                            _tmp = stmt.getText(_columnIndexOfPhotos)
                            // photos and tags are each stored as one text value and turned into
                            // lists by Converters.stringToList.
                            _tmpPhotos = converters.Converters.stringToList(_tmp)
                            val _tmpTags: List<String>
                            val _tmp_1: String
                            _tmp_1 = stmt.getText(_columnIndexOfTags)
                            _tmpTags = converters.Converters.stringToList(_tmp_1)
                            _item =
                                PerformerEntity(
                                    id = _tmpId,
                                    name = _tmpName,
                                    subtitle = _tmpSubtitle,
                                    description = _tmpDescription,
                                    order = _tmpOrder,
                                    photos = _tmpPhotos,
                                    tags = _tmpTags,
                                )
                            _result.add(_item)
                        }

                        _result
                    } finally {
                        // The statement is closed whether the loop finishes or a read throws, and
                        // the list is returned only when every row was read.
                        stmt.close()
                    }
                }
            }
            // Kinds 14 and 15, and any kind not listed above, cast p1 and return whatever a single
            // call gives for it.
            14 -> {
                TmxSingleTicketView.C((p1 as MFAErrorType))
            }
            15 -> {
                DependantSectionKt.g((p1 as Boolean)) as R
            }
            else -> {
                DependantSectionKt.c0((p1 as List<Nothing>)) as R
            }
        }) as R
    }
}
