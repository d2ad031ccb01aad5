/*
 * Bundles unrelated helpers around one class. CursorUtil serves as a set factory, as a value
 * supplier whose `kind` picks the backing supplier, and as a `DecodeBuffer` callback that packs
 * groups of four 6-bit character values into three codewords through `toBytesChunk`. The companion
 * offers extension helpers for several areas: packed-float `Long` pairs, shadow elevation on
 * `RoundedShapeDrawable` backgrounds, SQLite column lookup, JSON literal checks, Koin scope lookup
 * and parsing of Compose source-signature strings. Several helpers share one packed layout: x or
 * the first value in the upper 32 bits, y or the second in the lower 32.
 */
package app.helpers

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.coroutineScope

import com.allevan.leapmobile.event.data.TimedScheduleItem
import com.allevan.leapmobile.event.stage.Stage
import com.lansano.otpublishers.headless.Internal.Helper.e_2

import corners.Codec

import encoder.DecodeBuffer
import encoder.MoreInfoThirdCallback

import features.FeatureHolder
import features.RuntimeConfig

import io.sentry.config.b_2

import java.io.File

import koinandroid.KoinComponent
import koinandroid.KoinScopeSharer
import koincomponent.KoinScopeComponent
import org.koin.core.scope.Scope

import kotlinx.serialization.json.JsonPrimitive

import layout.Axis

import nodes.KeyFactory
import nodes.NodeRef

import owner.LifecycleHost

import pointer.PointerEventData

import roomdb.WrappedStatement

import app.schedule.data.ScheduleItemTimeSlotStageJoined
import schedulemapping.toScheduleItem

import scrolling.MeasureScope

import sets.ValueSupplier

import app.shape.ArcShape
import shape.NoArcShape
import shape.RoundedShapeDrawable

import sourceinfo.ComposeSignature
import sourceinfo.ParamInfo
import sourceinfo.ParamSlot
import sourceinfo.SignatureParser

import sqlite.SQLiteStatement

import app.storage3.ProjectStore
import app.storage3.UserSettings

import styles.MoreInfoThirdCallbackAlt

import suppliers.FlagRegistry
import suppliers.SetSupplier

import timeslotmapping.toTimeSlot

import wrappers.StringWrapper

/**
 * `kind` only matters in `provideValue`, where 18, 19 and 20 each select a specific supplier call
 * and any other value falls through to the default branch; the four companion instances cover each
 * of those branches once.
 */
class CursorUtil(val kind: Int) : SetSupplier, MoreInfoThirdCallback, ValueSupplier {
    /**
     * Works entirely on the buffer's shared state (`position`, `codewords`, `symbolInfo`,
     * `newEncoding`). It consumes characters, flushes every full group of four as three codewords,
     * then decides how to end a partial group. Because of the `finally`, `newEncoding` is reset to
     * 0 on every exit path: the early returns, the exception and the normal end.
     */
    override fun decodeBuffer(d: DecodeBuffer) {
        with(d) {
            val sb = StringBuilder()
            while (hasMoreCharacters()) {
                val code = currentCharCode()

                // Codes 32–63 are kept as they are and codes 64–94 are lowered by 64, so every
                // kept value fits in 6 bits; for example, code 65 becomes 1.
                when (code) {
                    in 32..63 -> sb.append(code.toChar())
                    in 64..94 -> sb.append((code - 64).toChar())
                    else -> b_2.w(code.toChar())
                }
                // The position advances even for characters that fell into the `else` branch.
                position++

                if (sb.length >= 4) {
                    // Four 6-bit values make 24 bits, so each full group turns into exactly three
                    // codewords before the builder is cleared.
                    codewords.append(sb.toBytesChunk())
                    sb.delete(0, 4)

                    // Once a group is flushed, the result of `b_2.E` over the next four characters
                    // decides whether the loop goes on; any result other than 4 resets
                    // `newEncoding` and leaves the loop.
                    val k = b_2.E(message, position, 4)

                    if (k != 4) {
                        newEncoding = 0
                        break
                    }
                }
            }

            // Appends the character with code 31 as a terminator value. The builder then holds
            // between 1 and 4 values: up to three leftovers plus this one.
            sb.append('\u001F')
            try {
                val finals = sb.length
                if (finals == 0) {
                    return
                }
                // Only the terminator is present, meaning no leftover characters remain. The
                // symbol is sized for the current codewords and, if the rest of the message does
                // not fit, for one more. If the rest then fits and at most 2 codewords are left
                // free, the method returns without writing the terminator chunk.
                if (finals == 1) {
                    updateSymbolInfo(codewords.length)
                    var left = symbolInfo.dataCapacity - codewords.length
                    if (message.length - skipAtEnd - position > left) {
                        updateSymbolInfo(codewords.length + 1)
                        left = symbolInfo.dataCapacity - codewords.length
                    }
                    if (message.length - skipAtEnd - position <= left && left <= 2) {
                        return
                    }
                }
                // Cannot trigger while the loop flushes at four, since leftovers never exceed
                // three.
                if (finals > 4) throw IllegalStateException("Count must not exceed 4")
                // Number of leftover data characters, with the terminator excluded.
                val count = finals - 1
                // Packs leftovers plus terminator. Two values give 2 codewords, while three or
                // four values give 3.
                val fragment = sb.toBytesChunk()
                // the remaining characters are left to be encoded in ASCII unless capacity allows otherwise
                var gaps = !(hasMoreCharacters() || count > 2)
                // With at most two leftovers, the symbol is first sized for that many extra
                // codewords. If at least 3 codewords of capacity remain, it is resized for the
                // fragment and the fragment is kept.
                if (count <= 2) {
                    updateSymbolInfo(codewords.length + count)

                    if (symbolInfo.dataCapacity - codewords.length >= 3) {
                        updateSymbolInfo(codewords.length + fragment.length)
                        gaps = false
                    }
                }

                // Discarding the fragment clears `symbolInfo` and rewinds `position` by the
                // leftover count, so those characters are read again. For example, with 2
                // leftovers at position 10, the position goes back to 8.
                if (gaps) {
                    symbolInfo = null
                    position -= count
                } else {
                    codewords.append(fragment)
                }
            } finally {
                newEncoding = 0
            }
        }
    }

    /**
     * Returns a fresh mutable set on each call.
     */
    override fun createEmptySet() = mutableSetOf<Any>()

    /**
     * Each branch first reads `FlagRegistry.flags` and discards the result, then asks the selected
     * supplier for its value.
     */
    override fun provideValue() = when (kind) {
        18 -> {
            FlagRegistry.flags
            RuntimeConfig.supplier.get().statsValue()
        }
        19 -> {
            FlagRegistry.flags
            RuntimeConfig.supplier.get().countValue().toInt()
        }
        20 -> {
            FlagRegistry.flags
            RuntimeConfig.supplier.get().listValue()
        }
        else -> {
            FlagRegistry.flags
            FeatureHolder.instance.supplier.get().defaultValue()
        }
    }

    companion object {
        val statsProvider: CursorUtil = CursorUtil(18)
        val countProvider: CursorUtil = CursorUtil(19)
        val listProvider: CursorUtil = CursorUtil(20)
        val defaultProvider: CursorUtil = CursorUtil(21)

        /**
         * With a null receiver: no names gives null, one name returns the mapped entry directly,
         * and several names build a new instance that merges each mapped entry in order. An empty
         * array gives back the null receiver. With a non-null receiver, the listed entries are
         * merged into it and the same receiver is returned. Names missing from `all` pass null to
         * `merge`.
         */
        fun MoreInfoThirdCallbackAlt?.mergeByNames(names: Array<out String>?, all: Map<String, MoreInfoThirdCallbackAlt?>): MoreInfoThirdCallbackAlt? {
            if (this == null) {
                return when {
                    names == null -> null
                    names.size == 1 -> all[names[0]]
                    names.size > 1 -> MoreInfoThirdCallbackAlt().apply { names.forEach { merge(all[it]) } }
                    else -> this
                }
            }

            when {
                names != null && names.size == 1 -> merge(all[names[0]])
                names != null && names.size > 1 -> names.forEach { merge(all[it]) }
                else -> return this
            }

            return this
        }

        /**
         * Reads the two float halves and rounds each with `Math.round`, then packs the results as
         * plain 32-bit ints, not as float bits. For example, (1.6f, -2.5f) becomes (2, -2). The
         * mask keeps the negative y from sign-extending over x's bits.
         */
        fun Long.roundPackedFloats(): Long {
            val x_L = Math.round(Float.fromBits((this shr 32).toInt()))
            val y_L = Math.round(Float.fromBits((this and 4294967295L).toInt()))
            return (y_L.toLong() and 4294967295L) or (x_L.toLong() shl 32)
        }

        /**
         * Does nothing when the background is not a `RoundedShapeDrawable`.
         */
        fun ViewGroup.setShadowElevation(elevationGroup: Float) {
            (background as? RoundedShapeDrawable)?.setElevation(elevationGroup)
        }

        /**
         * Adds up the elevation of every `View` ancestor, stopping at the first parent that is not
         * a `View`. It only works on drawables with an enabled shadow, and it invalidates only
         * when the sum differs exactly from the stored value, so repeated calls with the same
         * hierarchy do no redraw work.
         */
        fun View.updateShadowElevation(shapeDrawable: RoundedShapeDrawable) {
            val shadowProperties = shapeDrawable.state.shadow
            if (shadowProperties?.isEnabled == true) {
                var elev = 0f
                var parentPtr: ViewParent? = parent
                while (parentPtr is View) {
                    elev += parentPtr.elevation
                    parentPtr = parentPtr.parent
                }
                if (shapeDrawable.state.parentElevation != elev) {
                    shapeDrawable.state.parentElevation = elev
                    shapeDrawable.invalidateElevation()
                }
            }
        }

        fun ViewGroup.refreshShadowElevation() {
            (background as? RoundedShapeDrawable)?.let {
                updateShadowElevation(it)
            }
        }

        /**
         * Maps the joined row's item and slot through their own mappers and copies the stage
         * entity's fields into a `Stage`. A null stage stays null in the result.
         */
        fun ScheduleItemTimeSlotStageJoined.toTimedScheduleItem(): TimedScheduleItem {
            val item = scheduleItem.toScheduleItem()
            val slot = timeSlot.toTimeSlot()
            val entity = stage
            val mappedStage = if (entity != null) {
                Stage(
                    entity.id,
                    entity.sortOrder,
                    entity.name,
                    entity.description,
                    entity.color,
                    entity.imageUrls,
                    entity.linkUrls
                )
            } else {
                null
            }
            return TimedScheduleItem(item, slot, mappedStage)
        }

        /**
         * Throws instead of returning null, so callers may only use it once the `LiveData` has
         * been given a value.
         */
        fun <T> LiveData<T>.getNonNullValue(): T {
            if (value == null) {
                throw IllegalStateException("LiveData does not have any value")
            }
            return value!!
        }

        fun concatParts(first: String, second: String, third: String, fourth: String, count: Int): StringBuilder =
            e_2.b(first, second, third, fourth, count)

        fun NodeRef.resolveChild(ref: String): NodeRef = child(KeyFactory.create(ref))

        fun String.wrapString(): StringWrapper = StringWrapper(this)

        /**
         * The lower bound is checked first. With min 5, max 3 and a value of 4, the result is 5.
         */
        fun Float.clampFloat(min: Float, max: Float) = when {
            this < min -> min
            this > max -> max
            else -> this
        }

        fun Int.clampInt(min: Int, max: Int) = when {
            this < min -> min
            this > max -> max
            else -> this
        }

        /**
         * Tries the exact name first and then the backtick-quoted form. For example, a statement
         * that reports its column as `` `id` `` still matches a lookup for `id`. Returns -1 if
         * neither form is found.
         */
        fun SQLiteStatement.findColumnIndex(columnName: String): Int {
            var index = indexOfColumn(columnName)
            if (index >= 0) return index

            index = indexOfColumn("`$columnName`")
            if (index >= 0) return index
            return -1
        }

        fun SQLiteStatement.indexOfColumn(name: String): Int {
            // wrapped statements are rejected
            if (this is WrappedStatement) {
                throw NullPointerException()
            }

            // Scans the columns in order and returns the first exact, case-sensitive match.
            val columnCount = getColumnCount()
            for (i in 0 until columnCount) {
                if (name == getColumnName(i)) return i
            }
            return -1
        }

        /**
         * Only type 1 yields an `ArcShape`; 0 and every other value yield `NoArcShape`.
         */
        fun createCodec(type: Int): Codec {
            return when (type) {
                0 -> NoArcShape()
                1 -> ArcShape(2)
                else -> NoArcShape()
            }
        }

        /**
         * Resolves against the application context, so every `Context` of the same app maps a name
         * to the same file under `filesDir/datastore/`.
         */
        fun Context.getDataStoreFile(fileName: String): File {
            return File(applicationContext.filesDir, "datastore/$fileName")
        }

        /**
         * Picks the upper 32-bit float of `packedSize()` for a horizontal layout and the lower one
         * otherwise.
         */
        fun MeasureScope.getMainAxisValue(): Float =
            if (layoutInfo().orientation() == Axis.Horizontal) {
                Float.fromBits((packedSize() shr 32).toInt())
            } else {
                Float.fromBits((packedSize() and 4294967295L).toInt())
            }

        // packs up to four 6-bit values into up to three characters
        fun StringBuilder.toBytesChunk(): String {
            val len = length
            if (len == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            val intValue =
                (this[0].code shl 18) +
                ((if (len >= 2) this[1].code else 0) shl 12) +
                ((if (len >= 3) this[2].code else 0) shl 6) +
                (if (len >= 4) this[3].code else 0)
            val first = (intValue shr 16 and 0xFF).toChar()
            val second = (intValue shr 8 and 0xFF).toChar()
            val third = (intValue and 0xFF).toChar()
            val bytes = StringBuilder(3)
            bytes.append(first)
            if (len >= 2) {
                bytes.append(second)
            }
            if (len >= 3) {
                bytes.append(third)
            }
            return bytes.toString()
        }

        fun getColumnIndex(stmt: SQLiteStatement, cols: String): Int {
            return stmt.findColumnIndex(cols)
        }

        /**
         * Same lookup as `getColumnIndex`, but when it fails the message lists every column name
         * the statement reports.
         */
        fun getColumnIndexOrThrow(stmt: SQLiteStatement, cols: String): Int {
            val index = stmt.findColumnIndex(cols)
            if (index >= 0) return index
            val columns = (0 until stmt.getColumnCount()).map { stmt.getColumnName(it) }
            throw IllegalArgumentException("Column '$cols' does not exist. Available columns: [${columns.joinToString()}]")
        }

        /**
         * The cases are checked in order, so an object that implements several interfaces gets the
         * first matching scope. A plain `KoinComponent` falls back to the root scope.
         */
        fun ComponentCallbacks.getKoinScope(): Scope = when (this) {
            is KoinScopeComponent -> scope
            is KoinScopeSharer -> scope
            is KoinComponent -> getKoin().scopeRegistry.rootScope
            else -> throw IllegalStateException("KoinApplication has not been started")
        }

        fun LifecycleHost.toLifecycleScope(): LifecycleCoroutineScope = lifecycle.coroutineScope

        /**
         * The raw float bits of x go in the upper half and y in the lower. The mask matters
         * because a negative y has its sign bit set and `toLong` would otherwise fill the upper
         * half with ones.
         */
        fun PointerEventData.packPosition(): Long {
            val x = event.getX()
            val y = event.getY()
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
        }

        fun ProjectStore.toWrapper(): UserSettings {
            return UserSettings(this)
        }

        /**
         * Only unquoted primitives count, so the string "true" gives false while the bare literal
         * `true` gives true.
         */
        fun JsonPrimitive.isBooleanLiteral(): Boolean {
            if (!isString) {
                val content = content
                return content == "true" || content == "false"
            }
            return false
        }

        /**
         * True for unquoted content other than `null`, `true` or `false`, such as a number. Quoted
         * strings always give false.
         */
        fun JsonPrimitive.isNonSpecialLiteral(): Boolean {
            if (!isString) {
                return when (content) {
                    "null", "true", "false" -> false
                    else -> true
                }
            }
            return false
        }

        /**
         * Walks the class and all its superclasses, comparing canonical names against the given
         * class name, so subclasses also match without that class being loaded here.
         */
        fun Throwable.isProcessCanceled(): Boolean {
            var cls: Class<*>? = javaClass
            do {
                if (cls!!.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                cls = cls.superclass
            } while (cls != null)
            return false
        }

        /**
         * The direction is `dragAmount < 0` when drag amounts are used, and a positive main-axis
         * value otherwise. The result is true only when the direction equals the reversed flag.
         * For example, a drag of -5 on a non-reversed layout gives false.
         */
        fun MeasureScope.isScrollingTowardEnd(dragAmount: Float) =
            layoutInfo().isReversed().let { reverse ->
                val dragDirection = if (usesDragAmount()) -dragAmount.let { it } > 0 else getMainAxisValue() > 0

                (dragDirection && reverse) || (!dragDirection && !reverse)
            }

        /**
         * Reads the string left to right in fixed stages. An optional leading `C` marks a call,
         * with a second `C` for inline and `(name)` for the function name. Then come
         * letter-plus-parenthesis groups, then positional references up to `:`, then the return
         * type up to `#`, and finally the trace key, which runs to the end.
         */
        fun parseComposeSignature(jvmSignature: String): ComposeSignature {
            val p = SignatureParser()
            p.text = jvmSignature
            var isCall = false
            var isInline = false
            var functionName: String? = null
            if (p.isChar('C')) {
                p.offset++
                if (p.isChar('C')) {
                    p.offset++
                    isInline = true
                }
                if (p.isChar('(')) {
                    p.offset++
                    functionName = p.readUntil(")")
                    p.expectClose()
                    p.offset++
                }
                isCall = true
            }

            var implicits: List<ParamSlot> = emptyList()

            // N(...) lists parameter names, P(...) parameter order; other groups are skipped
            while (p.offset < jvmSignature.length - 1 &&
                jvmSignature[p.offset].isLetter() &&
                jvmSignature[p.offset + 1] == '('
            ) {
                when (jvmSignature[p.offset]) {
                    'N' -> {
                        p.offset += 2
                        // Each entry is `name` or `name:label`, and its slot index is its position
                        // in the list. Assigning the list first means a later N or P group
                        // replaces it.
                        val names = ArrayList<ParamSlot>()
                        implicits = names
                        while (!p.isAtEnd() && !p.isChar(')')) {
                            val name = p.readUntil(":,)")
                            var refLabel: String? = null
                            if (p.isChar(':')) {
                                p.offset++
                                refLabel = p.readUntil(",)").replace("c#", "androidx.compose.")
                            }
                            names.add(ParamSlot(names.size, name, refLabel))
                            if (p.isChar(',')) p.offset++
                        }
                        p.expectClose()
                        p.offset++
                    }
                    'P' -> {
                        p.offset += 2
                        val slots = ArrayList<ParamSlot>()
                        implicits = slots
                        var fillGaps = false
                        while (!p.isAtEnd() && !p.isChar(')')) {
                            // `!N` adds N slots at the lowest indices not yet used. For example,
                            // after `2`, the entry `!1` adds slot 0, giving [2, 0]. A bare `!`
                            // instead sets `fillGaps` for the next numbered entry.
                            if (p.isChar('!')) {
                                p.offset++
                                val spanWithNumber = p.readUntil("!,)")
                                if (spanWithNumber.isEmpty()) {
                                    fillGaps = true
                                } else {
                                    var skipped = 0
                                    var span = spanWithNumber.toInt()
                                    while (span > 0) {
                                        if (slots.any { it.index == skipped }) {
                                            skipped++
                                        } else {
                                            slots.add(ParamSlot(skipped))
                                            --span
                                        }
                                    }
                                }
                            } else {
                                val span = p.readInt("!:,)")
                                val label = if (p.isChar(':')) {
                                    p.offset++
                                    p.readUntil("!,)").replace("c#", "androidx.compose.")
                                } else null
                                // Fills every unused index below the numbered entry before adding
                                // it, so `P(!,3)` produces slots 0, 1, 2 and 3.
                                if (fillGaps) {
                                    var skipped = 0
                                    while (skipped < span) {
                                        if (slots.any { it.index == skipped }) {
                                            skipped++
                                        } else {
                                            slots.add(ParamSlot(skipped))
                                        }
                                    }
                                    fillGaps = false
                                }
                                slots.add(ParamSlot(span, type = label))
                            }
                            if (p.isChar(',')) p.offset++
                        }
                        p.expectClose()
                        p.offset++
                    }
                    else -> {
                        // Skips an unknown group by counting nested parentheses, so `L(a(b)c)` is
                        // passed over whole. If the text ends first, `fail` is called with
                        // "unexpected end".
                        p.offset += 2
                        var openParens = 0
                        while (openParens > 0 || !p.isChar(')')) {
                            if (p.isAtEnd()) {
                                p.fail("unexpected end")
                            }
                            if (p.isChar('(')) {
                                openParens++
                            } else if (p.isChar(')')) {
                                openParens--
                            }
                            p.offset++
                        }
                        p.expectClose()
                        p.offset++
                    }
                }
            }

            var positionalRefs: List<ParamInfo> = emptyList()
            if (!p.isChar(':')) {
                val refs = ArrayList<ParamInfo>()
                positionalRefs = refs
                while (!p.isAtEnd() && !p.isChar(':')) {
                    val optional = if (p.isChar('*')) {
                        p.offset++
                        true
                    } else false
                    // For an entry such as `3@7L2`, `positionStart` is 4 (the number read plus
                    // one), `signature` is 7 and `typeStart` is 2. A leading `@` with no number
                    // gives -1. The next step skips the `@` either way.
                    val positionStart = if (!p.isChar('@')) p.readInt("@") + 1 else null
                    p.offset++
                    val signature = p.readInt("L,:")
                    val typeStart = if (p.isChar('L')) {
                        p.offset++
                        p.readInt(",:")
                    } else null

                    refs.add(ParamInfo(positionStart ?: -1, signature, typeStart ?: -1, optional))

                    // skip ","
                    if (p.isChar(',')) {
                        p.offset++
                    }
                }
                // Skips the `:` that ends the reference list.
                p.offset++
            } else {
                p.offset++
            }

            val returnTypeText = p.readUntil("#")
            // An empty return-type text is stored as null.
            val returnType = if (returnTypeText.length > 0) returnTypeText else null
            var traceKey: String? = null
            if (p.isChar('#')) {
                p.offset++
                traceKey = jvmSignature.substring(p.offset, jvmSignature.length)
            }

            return ComposeSignature(isCall, isInline, functionName, returnType, implicits, traceKey, positionalRefs)
        }

        /**
         * Adds the integer halves of `channelBuffer` (ints, not float bits, as `roundPackedFloats`
         * produces) to the float halves of the receiver. For example, (1.5f, 2.0f) plus (3, -1)
         * gives (4.5f, 1.0f). The result is repacked as raw float bits.
         */
        fun Long.addPackedFloats(channelBuffer: Long): Long {
            val x_L = (Float.fromBits((this shr 32).toInt()) + (channelBuffer shr 32).toInt())
            val y_L = (Float.fromBits((this and 4294967295L).toInt()) + (channelBuffer and 4294967295L).toInt())
            return (x_L.toRawBits().toLong() shl 32) or (y_L.toRawBits().toLong() and 4294967295L)
        }
    }
}
