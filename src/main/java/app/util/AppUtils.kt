/*
 * Static helpers in the companion object cover hashing, batched map processing, Compose navigation
 * setup with Sentry listening, pointer-position math for velocity tracking, consent JSON parsing,
 * logging shortcuts and stream and byte reading. An AppUtils instance also acts as a provider:
 * supply() switches on the kind it was built with, get() builds a fixed upload schedule, and
 * create() passes a lookup through to the analytics registrar. The helpers share no state. The
 * pointer helpers all pack two Floats into one Long, with x in the high 32 bits and y in the low
 * 32 bits; resolveScrollDelta builds on resolveAxisPosition, and drawScaled keeps a three-sample
 * window in the caller's PointerSampleBuffer between calls. readByteArray funnels into
 * readExactly, readAllBytes into copyStream, and every logging helper ends in Logger2.log.
 */
package app.util

import adapters.FunctionAdapter
import android.content.Context
import android.content.res.Resources
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.i_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.di.bindings.ServiceFactory
import app.schedule.db.ScheduleItemEntity
import bytes.Bounds
import bytes.ByteSource
import collection.IndexedArrayMap
import collection.LongKeyedMap
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.allevan.leapmobile.event.schedule.ScheduleItem
import com.lansano.otpublishers.headless.Internal.Helper.e0_2
import effects.Effects
import garvadex.ContextSupplier
import flags.FallbackFlagValues
import flags.FallbackFlags
import flags.FlagStore
import functions.NoArgFunction
import functions.OneArgFunction
import geometry.OffsetMath
import gestures.VelocityNode
import inject.ValueProvider
import input.AxisInfo
import input.PointerChange
import io.sentry.android.navigation.SentryNavigationListener
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.Collections
import keys.GridSampler
import measurement.FlagRegistry
import measurement.ValueSupplier
import motion.Axis
import motion.PointerSampleBuffer
import navigation.NavigationController
import navigation.ScreenNavigator
import org.json.JSONException
import org.json.JSONObject
import owners.LifecycleSource
import platform.UiLocals
import registry.ComponentCreator
import registry.ComponentLookup
import saveable.SaveableStates
import scheduling.PriorityWindow
import scheduling.UploadSchedule
import scheduling.UploadScheduleValue
import service.ManagedService
import support.Converters
import transport.EventPriority
import units.DensityProvider
import units.DensityScale
import kotlin.math.sqrt

/**
 * Instances differ only in kind, and only supply() reads it; get(), create(), isAvailable() and
 * shutdown() act the same for every instance.
 */
@Suppress("DEPRECATION")
class AppUtils(@JvmField val kind: Int) : ManagedService, ComponentCreator, ValueProvider, ValueSupplier {

    companion object {

        @JvmField
        var instance: AppUtils? = null

        /**
         * Kind 7 has no branch of its own in supply(), so this provider, like fallbackProvider,
         * ends up returning the fallback flag value.
         */
        @JvmField
        val defaultProvider: AppUtils = AppUtils(7)

        /**
         * This provider and the next two map kinds 12, 13 and 14 to primaryValue(),
         * secondaryValue() and tertiaryValue() from FlagStore in supply().
         */
        @JvmField
        val primaryProvider: AppUtils = AppUtils(12)

        @JvmField
        val secondaryProvider: AppUtils = AppUtils(13)

        @JvmField
        val tertiaryProvider: AppUtils = AppUtils(14)

        /**
         * Kind 15 reaches the else branch of supply(), the same as kind 7.
         */
        @JvmField
        val fallbackProvider: AppUtils = AppUtils(15)

        // region NumberUtils

        // Murmur3 mixing step.
        @JvmStatic
        fun smearHash(value: Int): Int {
            // Multiplying as Long and then truncating to Int keeps only the low 32 bits, the same
            // result as wrapping Int multiplication. rotateLeft(15) then moves the top 15 bits to
            // the bottom before the second multiply.
            val rotated = (value * -862048943L).toInt().rotateLeft(15)
            return (rotated * 461845907L).toInt()
        }

        /**
         * A null value hashes as 0, and smearHash(0) is 0 because every step maps 0 to 0, so null
         * collides with any object whose hashCode is 0.
         */
        @JvmStatic
        fun hashOf(value: Any?): Int = smearHash(value?.hashCode() ?: 0)

        // endregion

        // region ArrayUtils

        @JvmStatic
        fun IntArray.sumOf(): Int {
            // An empty array yields 0. A sum past Int.MAX_VALUE wraps without an error, so
            // intArrayOf(Int.MAX_VALUE, 1) gives Int.MIN_VALUE.
            var sum = 0
            for (element in this) {
                sum += element
            }
            return sum
        }

        // endregion

        // region ChunkedUtils

        // Hands the entries to [block] in batches of at most 999.
        @JvmStatic
        fun <K, V> IndexedArrayMap<K, V>.putAllInChunksMap(block: OneArgFunction) {
            // One chunk map is reused for every batch and cleared right after each full batch is
            // handed over, so block sees fresh contents on each call but always the same map
            // object.
            val chunk = IndexedArrayMap<K, V>(999)
            // For example, 2,000 entries reach block as batches of 999 and 999, then the trailing
            // check hands over the remaining 2. An empty map never invokes block.
            val total = size
            var i = 0
            var count = 0
            while (i < total) {
                chunk.put(keyAt(i), valueAt(i))
                i++
                count++
                if (count == 999) {
                    block.invoke(chunk)
                    chunk.clear()
                    count = 0
                }
            }
            // The last partial batch is handed over but not cleared afterwards, unlike the full
            // batches.
            if (count > 0) {
                block.invoke(chunk)
            }
        }

        // Hands the keys to [block] in batches of at most 999 and copies the filled values back.
        @JvmStatic
        fun <V> LongKeyedMap<V>.putAllInChunks(block: OneArgFunction) {
            // Keys go into the chunk with null values. After block runs, whatever value the chunk
            // holds for each key is put back into this map under the same key.
            val chunk = LongKeyedMap<V>(999)
            val total = size()
            var i = 0
            var count = 0
            while (i < total) {
                chunk.put(keyAt(i), null)
                i++
                count++
                if (count == 999) {
                    block.invoke(chunk)
                    // The write-back runs before clear, so every key of the batch is put back, and
                    // a key that block left null gets null stored in this map.
                    for (j in 0 until chunk.size()) {
                        put(chunk.keyAt(j), chunk.valueAt(j))
                    }
                    chunk.clear()
                    count = 0
                }
            }
            // The last partial batch gets the same write-back. With zero entries, block is never
            // called and this map is untouched.
            if (count > 0) {
                block.invoke(chunk)
                for (j in 0 until chunk.size()) {
                    put(chunk.keyAt(j), chunk.valueAt(j))
                }
            }
        }

        // endregion

        // region SentryUtils

        @JvmStatic
        fun rememberSentryNavigation(
            navigators: Array<ScreenNavigator>,
            composer: androidx.compose.runtime.Composer,
        ): NavigationController {
            val context = composer.consume(AndroidCompositionLocals_androidKt.b_5) as Context
            // Arrays.copyOf gives a new array, so later changes to the caller's array do not alter
            // the inputs handed to restoreOrCreate.
            val inputs = Arrays.copyOf(navigators, navigators.size)
            val saver = e0_2(ServiceFactory(16), FunctionAdapter(context, 11))
            // This is the remember pattern: the controller factory is rebuilt when the Context
            // instance changes, or on first composition when rememberedValue returns the empty
            // sentinel.
            val contextChanged = composer.changedInstance(context)
            var createController = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Companion.getEmpty()
            if (contextChanged || createController === empty) {
                createController = ContextSupplier(context, 1)
                composer.updateRememberedValue(createController)
            }
            // Passes the copied inputs, the saver and the remembered factory to
            // SaveableStates.restoreOrCreate, and casts the result to NavigationController; any
            // other result type throws ClassCastException.
            val navController = SaveableStates.restoreOrCreate(
                inputs,
                saver,
                createController as NoArgFunction,
                composer,
                0,
                4,
            ) as NavigationController
            // This runs on every call, recomposition included, adding each navigator to the
            // controller's provider again.
            for (navigator in navigators) {
                navController.state.provider.add(navigator)
            }

            val shouldReportFullyDrawn = i_2.h(true, composer)
            val shouldReportDebugLogs = i_2.h(true, composer)

            // A new SentryNavigationListener is constructed on every call from the current values
            // of the two Boolean holders, and the result becomes one of the effect's keys.
            val navigationListener = i_2.h(
                SentryNavigationListener(
                    1,
                    shouldReportFullyDrawn.value as Boolean,
                    shouldReportDebugLogs.value as Boolean,
                ),
                composer,
            )

            // The lifecycle of the current LifecycleOwner is read from the composition; together
            // with the controller and the listener, it decides when the effect is rebuilt.
            val lifecycle = (
                composer.consume(
                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()
                ) as LifecycleSource
            ).lifecycle

            // The non-short-circuit or makes all three change checks run on every composition.
            // Compose records each checked key in its slot table, so skipping one would misalign
            // the slots that follow.
            val keysChanged = composer.changedInstance(navController) or
                composer.changed(navigationListener) or
                composer.changedInstance(lifecycle)
            // Same remember pattern as the controller factory: the effect is rebuilt only when a
            // key changed or on first composition.
            var effect = composer.rememberedValue()
            if (keysChanged || effect === empty) {
                effect = io.sentry.compose.c_2(navController, lifecycle, navigationListener)
                composer.updateRememberedValue(effect)
            }
            // The remembered effect is registered as a disposable effect keyed on lifecycle and
            // navController.
            Effects.disposableEffect(lifecycle, navController, effect as OneArgFunction, composer)

            return navController
        }

        // endregion

        // region Schedule

        @JvmStatic
        fun ScheduleItemEntity.toScheduleItem(): ScheduleItem = ScheduleItem(
            component1(),
            component2(),
            component3(),
            component4(),
            component5(),
            component6(),
            component7(),
            component8(),
            component9(),
        )

        // endregion

        // region Logging

        @JvmStatic
        fun debug(logger: Logger2, message: String, throwable: Throwable? = null) {
            // debug, info and warn always pass a null tag; only the four-argument logError
            // forwards a caller's tag.
            logger.log(LogLevel.DEBUG, message, null, throwable)
        }

        @JvmStatic
        fun info(logger: Logger2, message: String) {
            // info takes no throwable, so its entries never carry one.
            logger.log(LogLevel.INFO, message, null, null)
        }

        @JvmStatic
        fun warn(logger: Logger2, message: String, throwable: Throwable? = null) {
            logger.log(LogLevel.WARN, message, null, throwable)
        }

        @JvmStatic
        fun logError(
            logger: Logger2,
            message: String,
            tag: String?,
            throwable: Throwable?,
        ) {
            logger.log(LogLevel.ERROR, message, tag, throwable)
        }

        @JvmStatic
        fun logError(logger: Logger2, message: String, throwable: Throwable? = null) {
            // The named tag argument routes this call to the overload that takes a tag, passing
            // null for it.
            logError(logger, message, tag = null, throwable)
        }

        // endregion

        // region UnitScalePair

        @JvmStatic
        fun unitScale(): DensityScale = DensityScale(1.0f, 1.0f)

        // Dimension resource converted from pixels by the current density.
        @JvmStatic
        fun dimensionInDp(composer: androidx.compose.runtime.Composer, id: Int): Float {
            // The density is read from the composition, so the result follows the current screen
            // density.
            val densityProvider = composer.consume(UiLocals.density) as DensityProvider
            // getDimension returns pixels as a Float, and dividing by density converts to dp; for
            // example, 48 px at density 3.0 gives 16.0.
            return (composer.consume(AndroidCompositionLocals_androidKt.c_4) as Resources)
                .getDimension(id) / densityProvider.density
        }

        // endregion

        // region View utils

        @JvmStatic
        fun findViewByIdRecursive(id: Int, view: View?): View? {
            // A view that is not a ViewGroup, including null, gives null at once. The view itself
            // is never matched; only its children are searched, each through View.findViewById,
            // which checks the child and its descendants. The first match in child order wins.
            if (view !is ViewGroup) return null
            for (i in 0 until view.childCount) {
                view.getChildAt(i).findViewById<View>(id)?.let { return it }
            }
            return null
        }

        /**
         * Only the upper 32 bits of the Long from GridSampler.packedKey are compared with code;
         * the lower 32 bits are ignored.
         */
        @JvmStatic
        fun isKeyCode(code: Int, event: KeyEvent): Boolean =
            (GridSampler.packedKey(event) shr 32).toInt() == code

        // endregion

        // region Math utils

        @JvmStatic
        fun distance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
            // The differences are squared as Double, so large Int differences cannot overflow in
            // the multiply. For example, (0,0) to (3,4) gives 5.0.
            val dx = x1 - x2
            val dy = y1 - y2
            return sqrt(dx.toDouble() * dx + dy.toDouble() * dy).toFloat()
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // The Float version widens to Double the same way before taking the square root.
            val dx = x1 - x2
            val dy = y1 - y2
            return sqrt(dx.toDouble() * dx + dy.toDouble() * dy).toFloat()
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // Rounds half away from zero: 2.5f gives 3, -2.5f gives -3, and -2.4f becomes -2.9f,
            // which truncates toward zero to -2. NaN converts to 0, and out-of-range values
            // saturate at the Int limits.
            if (value >= 0.0f) return (value + 0.5f).toInt()
            return (value - 0.5f).toInt()
        }

        // endregion

        // region Pointer positions

        @JvmStatic
        fun resolveAxisPosition(pointer: PointerChange, axis: Axis?, axisInfo: AxisInfo): Long {
            // With no axis, the packed position is returned unchanged.
            if (axis == null) {
                return pointer.position
            }
            // Component 1 picks x from the high half and component 2 picks y from the low half;
            // any other component returns the unprojected position.
            val x = when (axisInfo.component) {
                1 -> Float.fromBits((pointer.position shr 32).toInt())
                2 -> Float.fromBits((pointer.position and 0xffffffffL).toInt())
                else -> return pointer.position
            }
            // The picked coordinate goes into the half for the axis, and the other half becomes
            // 0f. For example, component 2 with y = 40f and Axis.Horizontal yields x = 40f, y =
            // 0f, while any non-null axis other than Horizontal fills the low half.
            return if (axis == Axis.Horizontal) {
                (x.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
            } else {
                (0f.toRawBits().toLong() shl 32) or (x.toRawBits().toLong() and 0xffffffffL)
            }
        }

        @JvmStatic
        fun resolveScrollDelta(
            pointer: PointerChange,
            axis: Axis?,
            axisInfo: AxisInfo,
            useVisibleBehavior: Boolean,
        ): Long {
            // Despite its name, this holds the previous position, projected by the same rules as
            // resolveAxisPosition, so both sides of the subtraction live in the same space.
            val delta = if (axis == null || axisInfo.component != 1 && axisInfo.component != 2) {
                pointer.previousPosition
            } else {
                val x = if (axisInfo.component == 1) {
                    Float.fromBits((pointer.previousPosition shr 32).toInt())
                } else {
                    Float.fromBits((pointer.previousPosition and 0xffffffffL).toInt())
                }
                if (axis == Axis.Horizontal) {
                    (x.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
                } else {
                    (0f.toRawBits().toLong() shl 32) or (x.toRawBits().toLong() and 0xffffffffL)
                }
            }
            val position = resolveAxisPosition(pointer, axis, axisInfo)
            // For example, with component 1 and Horizontal, a previous x of 10f and a current x of
            // 25f give (15f, 0f).
            val change = OffsetMath.subtract(position, delta)
            // A consumed pointer yields 0L, whose halves are both 0f, unless useVisibleBehavior is
            // set.
            return if (useVisibleBehavior || !pointer.consumed) {
                change
            } else {
                0L
            }
        }

        /**
         * True only for an event where the pointer was pressed before and is not pressed now.
         */
        @JvmStatic
        fun isFixedSize(pointer: PointerChange): Boolean = pointer.previousPressed && !pointer.pressed

        /**
         * True only for an event where the pointer was not pressed before and is pressed now.
         */
        @JvmStatic
        fun isFlexibleSize(pointer: PointerChange): Boolean = !pointer.previousPressed && pointer.pressed

        @JvmStatic
        fun VelocityNode.drawScaled(
            pointer: PointerChange,
            axis: Axis?,
            axisInfo: AxisInfo,
            scroll: PointerSampleBuffer,
            size: Long,
        ) {
            // Feeds tracker a position that is smoothed over up to three recent samples, projected
            // onto the axis, and shifted by size.
            val samples = scroll.samples
            var x = Float.fromBits((pointer.position shr 32).toInt())
            var y = Float.fromBits((pointer.position and 0xffffffffL).toInt())
            val flexible = isFlexibleSize(pointer)
            // On a press event, the sample window and its index are reset, so smoothing never
            // mixes samples from different presses.
            if (flexible) {
                scroll.index = 0
                samples.clear()
            }
            // Press and release events skip smoothing, use the raw position, and are never stored
            // in the window.
            if (!isFixedSize(pointer) && !isFlexibleSize(pointer)) {
                // Keeps at most three samples, overwriting them in ring order, and averages them.
                if (samples.size == 3) {
                    // The index moves only once the window is full, and the oldest sample is
                    // replaced each time. For example, after A, B and C fill slots 0 to 2 with the
                    // index still 0, D replaces A at 0 and E replaces B at 1.
                    samples.set(scroll.index++, pointer)
                } else {
                    samples.add(pointer)
                }
                if (scroll.index == 3) {
                    scroll.index = 0
                }
                // Each axis is the mean of the stored samples, so x values 10, 20 and 30 give 20.
                // A sample was always added or set just before, so the size is at least 1 and
                // there is no division by zero.
                var sum = 0f
                for (i in 0 until samples.size) {
                    sum += Float.fromBits(((samples.content[i] as PointerChange).position shr 32).toInt())
                }
                x = sum / samples.size
                sum = 0f
                for (i in 0 until samples.size) {
                    sum += Float.fromBits(((samples.content[i] as PointerChange).position and 0xffffffffL).toInt())
                }
                y = sum / samples.size
            }
            // The smoothed or raw x and y are repacked into the same Long layout.
            var position = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            if (axis != null) {
                val px = when (axisInfo.component) {
                    1 -> Float.fromBits((position shr 32).toInt())
                    2 -> Float.fromBits((position and 0xffffffffL).toInt())
                    else -> {
                        // A component other than 1 or 2 sends the full unprojected position,
                        // shifted by size.
                        tracker.addPosition(pointer.uptimeMillis, OffsetMath.add(position, size))
                        return
                    }
                }
                position = if (axis == Axis.Horizontal) {
                    (px.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
                } else {
                    (0f.toRawBits().toLong() shl 32) or (px.toRawBits().toLong() and 0xffffffffL)
                }
            }
            // size is added as a packed offset through OffsetMath.add, and the sum is recorded
            // with the pointer's uptimeMillis.
            tracker.addPosition(pointer.uptimeMillis, OffsetMath.add(position, size))
        }

        // endregion

        // region Consent JSON parsing

        @JvmStatic
        @Throws(JSONException::class)
        fun parseTopics(
            purposeData: com.lansano.otpublishers.headless.UI.DataModels.c_2,
            jsonObject: JSONObject,
        ) {
            // If "topics" is missing, purposeData is left unchanged. Otherwise a new list replaces
            // purposeData.i, even when the array is empty.
            if (!jsonObject.has("topics")) {
                return
            } else {
                val topicsArray = jsonObject.getJSONArray("topics")
                val topicList = ArrayList<com.lansano.otpublishers.headless.UI.DataModels.e_2>()

                for (i in 0 until topicsArray.length()) {
                    val topicItem = com.lansano.otpublishers.headless.UI.DataModels.e_2()
                    // getJSONObject throws JSONException for an element that is not an object.
                    // Because the list is assigned only at the end, a throw leaves purposeData.i
                    // as it was.
                    val topicObject = topicsArray.getJSONObject(i)

                    if (topicObject.has("name")) {
                        topicItem.a = topicObject.optString("name")
                    }

                    // The option list is assigned to the topic only when "options" is present.
                    if (topicObject.has("options")) {
                        val optionsArray = topicObject.getJSONArray("options")
                        val optionList = ArrayList<com.lansano.otpublishers.headless.UI.DataModels.d_2>()

                        for (j in 0 until optionsArray.length()) {
                            val option = com.lansano.otpublishers.headless.UI.DataModels.d_2()
                            val optionObject = optionsArray.getJSONObject(j)

                            // Each option field is set only when its key is present; absent keys
                            // leave whatever a new d_2 holds.
                            if (optionObject.has("id")) {
                                option.a = optionObject.optString("id")
                            }
                            if (optionObject.has("name")) {
                                option.c = optionObject.optString("name")
                            }
                            if (optionObject.has("integrationKey")) {
                                option.d = optionObject.optString("integrationKey")
                            }
                            if (optionObject.has("customPreferenceId")) {
                                option.i = optionObject.optString("customPreferenceId")
                            }
                            if (optionObject.has("purposeId")) {
                                option.j = optionObject.optString("purposeId")
                            }
                            if (optionObject.has("userConsentStatus")) {
                                option.h = optionObject.optString("userConsentStatus")
                            }
                            if (optionObject.has("purposeTopicId")) {
                                option.l = optionObject.optString("purposeTopicId")
                            }
                            optionList.add(option)
                        }
                        topicItem.b = optionList
                    }
                    topicList.add(topicItem)
                }
                purposeData.i = topicList
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseCustomPreferences(
            purposeData: com.lansano.otpublishers.headless.UI.DataModels.c_2,
            jsonObject: JSONObject,
        ) {
            // Same pattern as parseTopics: purposeData.j is replaced only when "customPreferences"
            // is present, and a JSONException midway leaves it as it was.
            if (!jsonObject.has("customPreferences")) {
                return
            } else {
                val customPreferenceList = ArrayList<com.lansano.otpublishers.headless.UI.DataModels.b_2>()
                val customPreferencesArray =
                    jsonObject.getJSONArray("customPreferences")

                for (i in 0 until customPreferencesArray.length()) {
                    val customPreference = com.lansano.otpublishers.headless.UI.DataModels.b_2()
                    val preferenceObject = customPreferencesArray.getJSONObject(i)

                    if (preferenceObject.has("id")) {
                        customPreference.a = preferenceObject.optString("id")
                    }
                    if (preferenceObject.has("name")) {
                        customPreference.b = preferenceObject.optString("name")
                    }
                    if (preferenceObject.has("description")) {
                        customPreference.c = preferenceObject.optString("description")
                    }
                    if (preferenceObject.has("selectionType")) {
                        customPreference.d = preferenceObject.optString("selectionType")
                    }
                    if (preferenceObject.has("purposeId")) {
                        preferenceObject.optString("purposeId")
                    }

                    // These options reuse the d_2 type with a different key mapping than topic
                    // options. Here customPreferenceId goes to k and purposeOptionsId takes i,
                    // while topic options store customPreferenceId in i.
                    if (preferenceObject.has("customPreferenceOptions")) {
                        val optionsArray = preferenceObject.getJSONArray(
                            "customPreferenceOptions"
                        )
                        val optionList = ArrayList<com.lansano.otpublishers.headless.UI.DataModels.d_2>()

                        for (j in 0 until optionsArray.length()) {
                            val option = com.lansano.otpublishers.headless.UI.DataModels.d_2()
                            val optionObject = optionsArray.getJSONObject(j)

                            if (optionObject.has("id")) {
                                option.a = optionObject.optString("id")
                            }
                            if (optionObject.has("order")) {
                                option.f = optionObject.optString("order")
                            }
                            if (optionObject.has("isDefault")) {
                                option.g = optionObject.optString("isDefault")
                            }
                            if (optionObject.has("label")) {
                                option.e = optionObject.optString("label")
                            }
                            if (optionObject.has("canDelete")) {
                                option.b = optionObject.optString("canDelete")
                            }
                            if (optionObject.has("purposeOptionsId")) {
                                option.i = optionObject.optString("purposeOptionsId")
                            }
                            if (optionObject.has("purposeId")) {
                                option.j = optionObject.optString("purposeId")
                            }
                            if (optionObject.has("userConsentStatus")) {
                                option.h = optionObject.optString("userConsentStatus")
                            }
                            if (optionObject.has("customPreferenceId")) {
                                option.k = optionObject.optString("customPreferenceId")
                            }
                            optionList.add(option)
                        }
                        // The option list is assigned to the preference only when
                        // "customPreferenceOptions" is present.
                        customPreference.f = optionList
                    }
                    customPreferenceList.add(customPreference)
                }
                purposeData.j = customPreferenceList
            }
        }

        @JvmStatic
        fun parseConsentFields(
            purposeData: com.lansano.otpublishers.headless.UI.DataModels.c_2,
            jsonObject: JSONObject,
        ) {
            // Only top-level scalar fields are copied here. has and optString do not throw, so
            // unlike the other two parsers this one declares no JSONException.
            if (jsonObject.has("id")) {
                purposeData.a = jsonObject.optString("id")
            }
            if (jsonObject.has("label")) {
                purposeData.b = jsonObject.optString("label")
            }
            if (jsonObject.has("description")) {
                purposeData.c = jsonObject.optString("description")
            }
            if (jsonObject.has("status")) {
                purposeData.d = jsonObject.optString("status")
            }
            if (jsonObject.has("newVersionAvailable")) {
                purposeData.e = jsonObject.optString("newVersionAvailable")
            }
            if (jsonObject.has("type")) {
                purposeData.f = jsonObject.optString("type")
            }
            if (jsonObject.has("consentLifeSpan")) {
                purposeData.g = jsonObject.optString("consentLifeSpan")
            }
            if (jsonObject.has("version")) {
                purposeData.h = jsonObject.optString("version")
            }
            if (jsonObject.has("userConsentStatus")) {
                // userConsentStatus lands in k, skipping i and j, which the topic and
                // custom-preference parsers fill.
                purposeData.k = jsonObject.optString("userConsentStatus")
            }
        }

        // endregion

        // region Precondition utils

        @JvmStatic
        fun checkArgument(value: Boolean) {
            // The exception carries no message, so the stack trace is the only clue to which check
            // failed.
            if (!value) {
                throw IllegalArgumentException()
            }
        }

        // endregion

        // region IO utils

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream): Long {
            // One 8192-byte buffer is reused. The loop ends only when read returns -1, so it
            // blocks on a stream that stays open, and neither stream is closed. For example,
            // 20,000 bytes arrive in reads of 8192, 8192 and 3616, and the method returns 20,000.
            val buffer = ByteArray(8192)
            var bytesRead = input.read(buffer)
            var totalBytes: Long = 0
            while (bytesRead >= 0) {
                output.write(buffer, 0, bytesRead)
                totalBytes += bytesRead.toLong()
                bytesRead = input.read(buffer)
            }
            return totalBytes
        }

        @JvmStatic
        fun ByteSource.readByteArray(byteCount: Int): ByteArray {
            // Rejects any negative count, -1 included, so this entry never reaches the
            // read-everything path of readExactly.
            require(byteCount >= 0L) { "byteCount ($byteCount) < 0" }
            return readExactly(byteCount)
        }

        // A byte count of -1 reads everything the source still has.
        @JvmStatic
        fun ByteSource.readExactly(byteCount: Int): ByteArray {
            var actualByteCount = byteCount
            // The -1 path keeps calling request with a bound that starts at Int.MAX_VALUE and
            // doubles each round, for as long as request returns true and the buffer holds fewer
            // than Int.MAX_VALUE bytes.
            if (actualByteCount == -1) {
                var upperBound: Long = 2147483647L
                while (buffer().size < 2147483647L && request(upperBound)) {
                    upperBound *= 2
                }
                // A ByteArray cannot take Int.MAX_VALUE or more elements, so this case throws
                // IllegalStateException instead of allocating.
                if (buffer().size >= 2147483647L) {
                    throw IllegalStateException(
                        "Can't create an array of size ${buffer().size}"
                    )
                }
                actualByteCount = buffer().size.toInt()
            } else {
                // Any other count is passed to ensureBuffered before any bytes are copied.
                ensureBuffered(actualByteCount.toLong())
            }
            val result = ByteArray(actualByteCount)
            val data = buffer()
            var offset = 0
            Bounds.checkOffsetAndCount(result.size.toLong(), 0, result.size.toLong())
            var bytesRead: Int
            // Copies from the buffer into result in pieces until actualByteCount bytes are in, and
            // a read of -1 throws EOFException. A count of 0 skips the loop and returns an empty
            // array.
            while (offset < actualByteCount) {
                bytesRead = data.read(offset, result, actualByteCount - offset)
                if (bytesRead == -1) {
                    throw EOFException(
                        "Source exhausted before reading $actualByteCount " +
                            "bytes. Only $bytesRead bytes were read."
                    )
                }
                offset += bytesRead
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readAllBytes(): ByteArray {
            // The initial capacity is DEFAULT_BUFFER_SIZE, or available() when that is larger. The
            // stream is read to its end but not closed.
            val byteStream = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
            copyStream(this, byteStream)
            return byteStream.toByteArray()
        }

        // endregion
    }

    override fun get(): Any {
        // Builds an UploadScheduleValue from a per-priority PriorityWindow map. DEFAULT gets
        // 30_000 and 86_400_000 with no flags, HIGHEST gets 1_000 and 86_400_000 with no flags,
        // and VERY_LOW gets 86_400_000 twice with the DEVICE_IDLE flag.
        val context = Converters(17)
        val configs = HashMap<EventPriority, PriorityWindow>()
        val flags = Collections.EMPTY_SET
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        configs[EventPriority.DEFAULT] = PriorityWindow(
            30_000L,
            86_400_000L,
            flags,
        )
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        configs[EventPriority.HIGHEST] = PriorityWindow(
            1_000L,
            86_400_000L,
            flags,
        )
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // The VERY_LOW flag set is wrapped as unmodifiable, and the other two share the immutable
        // empty set.
        val veryLowFlags = Collections.unmodifiableSet(
            HashSet(
                Arrays.asList(
                    UploadSchedule.Flag.DEVICE_IDLE,
                ),
            ),
        )
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[EventPriority.VERY_LOW] = PriorityWindow(
            86_400_000L,
            86_400_000L,
            veryLowFlags,
        )
        // Throws IllegalStateException when EventPriority has more values than the map has keys,
        // so every value added to the enum needs its own window here.
        val check1 = configs.keys
        val check2 = EventPriority.values()
        if (check1.size < check2.size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any?, Any?>()
        return UploadScheduleValue(context, configs)
    }

    // The kind chosen at construction selects which flag value is returned.
    override fun supply(): Any? {
        // Kinds 12, 13 and 14 read from FlagStore.supplier. Every other kind casts the
        // FallbackFlags holder's supplier result to FallbackFlagValues, which throws
        // ClassCastException for another type.
        return when (kind) {
            12 -> {
                val list = FlagRegistry.all
                FlagStore.supplier.get().primaryValue()
            }
            13 -> {
                val list = FlagRegistry.all
                FlagStore.supplier.get().secondaryValue()
            }
            14 -> {
                val list = FlagRegistry.all
                FlagStore.supplier.get().tertiaryValue()
            }
            else -> {
                val list = FlagRegistry.all
                (FallbackFlags.holder.supplier.get() as FallbackFlagValues).fallbackValue()
            }
        }
    }

    override fun isAvailable(): Boolean = true

    /**
     * The lookup is passed straight through to AnalyticsConnectorRegistrar.zza, and its result is
     * returned unchanged.
     */
    override fun create(clock: ComponentLookup): Any? = AnalyticsConnectorRegistrar.zza(clock)

    override fun shutdown() {}
}
