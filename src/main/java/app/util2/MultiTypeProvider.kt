/*
 * Groups unrelated helpers under one class that also serves as a value provider for several
 * interfaces. An instance's kind picks which source zza reads, and the companion keeps ready-made
 * instances for kinds 11 through 15. migrateConsentData reads stored consent strings from
 * SharedPreferences, uses convertVendorConsents and addLastLaunchDate to fill one JSON object, and
 * turns any failure into an empty result. The other companion functions stand alone: string and
 * charset conversions, a routine that measures one line of weighted and unweighted layout
 * children, and view, locale, Koin and URI helpers. None of them shares mutable state.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import activity.ContentActivityEntity
import activity.list.ContentActivity2
import com.google.firebase.perf.session.SessionManager
import com.lansano.otpublishers.headless.Internal.Helper.v_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.dranotix.tickets.R
import hc0.s_2
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SortedSet

/**
 * kind is fixed at construction and only read by zza; nothing else in the class depends on it.
 */
class MultiTypeProvider(
    @JvmField val kind: Int,
) : b6.d_2<Any>, io.sentry.hints.n_2, og.d0_2<Any?>, javax.inject.Provider<Any> {

    /**
     * The argument is not stored, and kind 20 is not matched by any explicit branch in zza, so
     * these instances read through the else branch.
     */
    constructor(source: qa0.h_2) : this(20)

    /**
     * Rethrows the given error instead of producing a value, so a call to d never returns
     * normally.
     */
    override fun d(error: b6.c_2): Any {
        throw error
    }

    /**
     * Fetches the SessionManager singleton, passes it to v_2.F, and returns that same instance.
     */
    override fun get(): Any {
        val instance = SessionManager.getInstance()
        v_2.F(instance)
        return instance
    }

    // The supplied value depends on [kind]
    override fun zza(): Any? {
        // Kinds 11 to 14 each read their own source, and every other kind, including 15 and the 20
        // set by the secondary constructor, uses fg.y6_2. Kinds 12 and 14 convert their results
        // with toInt(), and kind 13 returns zzg() unchanged.
        return when (kind) {
            11 -> {
                val flag = (fg.j5_2.b.a.get() as fg.k5).zza()
                flag
            }
            12 -> {
                og.i0_2.a
                fg.d5_2.b.get().u0().toInt()
            }
            13 -> {
                og.i0_2.a
                fg.d5_2.b.get().zzg()
            }
            14 -> {
                og.i0_2.a
                fg.d5_2.b.get().H().toInt()
            }
            else -> {
                og.i0_2.a
                (fg.y6_2.b.a.get() as fg.z6_2).zza()
            }
        }
    }

    companion object {

        /**
         * One preset per kind; VENDOR_PROVIDER's kind 15 has no explicit branch and is served by
         * the else branch of zza.
         */
        @JvmField
        val CONSENT_FLAG_PROVIDER = MultiTypeProvider(kind = 11)

        @JvmField
        val LIMIT_PROVIDER = MultiTypeProvider(kind = 12)

        @JvmField
        val SETTINGS_PROVIDER = MultiTypeProvider(kind = 13)

        @JvmField
        val LEVEL_PROVIDER = MultiTypeProvider(kind = 14)

        @JvmField
        val VENDOR_PROVIDER = MultiTypeProvider(kind = 15)

        @JvmStatic
        fun String.toName(): h2.f_2 = h2.f_2(kb.t0_2.K(this))

        /**
         * Collects the stored consent data into one JSON object and returns it converted.
         * Returns an empty string if anything fails.
         */
        @JvmStatic
        @Suppress("LongParameterList")
        fun migrateConsentData(
            context: Context,
            sharedPreferences: SharedPreferences?,
            domainId: String?,
            cdn: String?,
            appId: String?,
            lastAppLaunchInfo: String?,
            otSdkParams: OTSdkParams?,
            previousConsentUpdateDate: Long,
        ): String {
            // Every exception below, including a JSONException from malformed stored text, lands
            // in the catch, so callers see only the empty-string result. A null sharedPreferences
            // fails at the !! below and ends the same way.
            try {
                val `is` = com.lansano.otpublishers.headless.Internal.Network.f_2(context)
                val isAnnDataCollectionForAndroidTVEnabled =
                    `is`.j(otSdkParams, sharedPreferences)

                val ottConsentObject = JSONObject()
                // Stored strings that are empty are skipped, but any non-empty value must be valid
                // JSON, or the whole migration aborts.
                val otGroupConsents =
                    sharedPreferences!!.getString("OTT_CONSENT_STATUS", "")

                // add group consents if not empty
                if (otGroupConsents != null && otGroupConsents.length != 0) {
                    val groupConsents = JSONObject(otGroupConsents)
                    ottConsentObject.put("groupConsents", groupConsents)
                }

                val otSdkConsents =
                    sharedPreferences.getString("OT_INTERNAL_SDK_STATUS_MAP", "")

                // add sdk consents if not empty
                if (otSdkConsents != null && otSdkConsents.length != 0) {
                    val sdkConsents = JSONObject(otSdkConsents)
                    ottConsentObject.put("sdkConsents", sdkConsents)
                }

                val gen = sharedPreferences.getString("OT_GENERAL_VENDORS", "")
                // An empty or missing vendor string converts to an empty string, which is then
                // tested before generalVendorConsents is written.
                val generalVendors = convertVendorConsents(gen)

                // Adds lastLaunchDate only when lastAppLaunchInfo holds an info.lastLaunch object;
                // a date that does not match the pattern throws ParseException into the catch.
                addLastLaunchDate(lastAppLaunchInfo, ottConsentObject)

                // shouldShowBanner is always written as 0 here, and isAnonymous stores the boolean
                // from the Network helper as 1 or 0.
                ottConsentObject.put("shouldShowBanner", 0)
                ottConsentObject.put("dsId", domainId)
                ottConsentObject.put("appId", appId)
                ottConsentObject.put("cdn", cdn)
                ottConsentObject.put("isAnonymous", isAnnDataCollectionForAndroidTVEnabled.let { if (it) 1 else 0 })
                ottConsentObject.put("lastConsentDate", previousConsentUpdateDate)

                // generalVendors is a String, so it is stored as JSON text rather than as a nested
                // object, and only when a_2.p returns false for it.
                if (!com.lansano.otpublishers.headless.Internal.a_2.p(generalVendors)) {
                    ottConsentObject.put("generalVendorConsents", generalVendors)
                }

                OTLogger.c(Log.DEBUG, "OTCMP", "migrateData: " + ottConsentObject)

                return oi.e_2.k(ottConsentObject.toString())
            } catch (e: Exception) {
                OTLogger.h("OTCMP", "Migrating data to CMP API flow failed: $e")

                // After a failure, e_2.f(3, context) runs only while e_2.k(context) is below 5;
                // either way the method returns an empty string.
                if (com.lansano.otpublishers.headless.cmp.e_2.k(context) < 5) {
                    com.lansano.otpublishers.headless.cmp.e_2.f(3, context)
                }

                return ""
            }
        }

        /**
         * Maps each vendor's "consent" value to an integer, using 0 when it is missing or not a number.
         * @param javaScriptVendors JSON object of vendor entries
         * @return JSON object of vendor ids to integer consent, or an empty string for empty input
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun convertVendorConsents(javaScriptVendors: String?): String {
            if (javaScriptVendors == null || javaScriptVendors.length == 0) {
                return ""
            }

            val jsJsonObject = JSONObject(javaScriptVendors)
            val tempJson = JSONObject()
            val jsJsonObjectKeys = jsJsonObject.keys()

            while (jsJsonObjectKeys.hasNext()) {
                val id = jsJsonObjectKeys.next()

                // optJSONObject gives null when the entry is not an object, and only then does the
                // "0" default below apply, because optString returns an empty string, not null,
                // for a missing consent field.
                val vendorProp = jsJsonObject.optJSONObject(id)

                val consentStatus = vendorProp?.optString("consent")
                var vendorStatus: String? = "0"
                if (null != consentStatus) {
                    vendorStatus = consentStatus
                }
                // The status text goes through s_2.J, and a null result there becomes 0 on the
                // next line.
                val tempVendorObj = vendorStatus?.let { s_2.J(it) }

                val consentObj: Int = tempVendorObj?.toInt() ?: 0
                tempJson.put(
                    id,
                    consentObj,
                )
            }

            return tempJson.toString()
        }

        /**
         * Adds the last launch date from the previous consent data to the consent object
         */
        @JvmStatic
        @Throws(ParseException::class, JSONException::class)
        fun addLastLaunchDate(
            previousConsentData: String?,
            ottConsentObject: JSONObject,
        ) {
            // Each missing level returns without touching ottConsentObject: empty input, an info
            // object for which kb.t0_2.m is true, or a lastLaunch object for which it is true.
            if (previousConsentData == null || previousConsentData.length == 0) {
                return
            }

            val prevConsentJson = JSONObject(previousConsentData)
            val infoJson = prevConsentJson.optJSONObject("info")
            if (kb.t0_2.m(infoJson)) {
                return
            }
            val lastLaunchJson: JSONObject? =
                infoJson?.optJSONObject("lastLaunch")
            if (kb.t0_2.m(lastLaunchJson)) {
                return
            }
            // An empty date string is treated the same as a missing one.
            val date = lastLaunchJson?.optString("date")?.takeIf { it.isNotEmpty() }

            // Falls back to the current time when no launch date is stored
            var lastLaunchDate = date?.let {
                // The Z in the pattern is a quoted literal, so SimpleDateFormat reads the time in
                // the JVM default time zone rather than as UTC.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                sdf.parse(it).time
            } ?: run {
                Date().time
            }

            ottConsentObject.put("lastLaunchDate", lastLaunchDate)
        }

        /**
         * Appends the exception to the message and logs it as an error under the given tag
         */
        @JvmStatic
        fun appendException(
            e: JSONException,
            sb: StringBuilder,
            tag: String,
        ) {
            // Appends to the caller's builder, so the exception text stays in sb after the call.
            sb.append(e.toString())
            OTLogger.c(
                Log.ERROR,
                tag,
                sb.toString(),
            )
        }

        @JvmStatic
        fun org.koin.core.scope.Scope.resolveContext(): Context =
            try {
                // Only tg0.f_2 from the scope lookup is translated into kg0.a_2 with setup
                // guidance; any other exception propagates unchanged.
                this.a(Context::class, null, null) as Context
            } catch (e: tg0.f_2) {
                throw kg0.a_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
            }

        @JvmStatic
        fun layerModifier(modifier: androidx.compose.ui.Modifier, size: Float, shape: n2.`y0_2$a`?): androidx.compose.ui.Modifier {
            val mode: Int
            val clip: Boolean
            // A non-null shape selects mode 0 with clipping; without a shape, mode is 3 and
            // clipping is off.
            if (shape != null) {
                mode = 0
                clip = true
            } else {
                clip = false
                mode = 3
            }
            val zero = 0f
            // With a shape, the modifier is always wrapped; without one, it is wrapped only when
            // Dp.a(size, zero) is positive, and otherwise it is returned as given.
            return if (androidx.compose.ui.unit.Dp.a(size, zero) > 0 && androidx.compose.ui.unit.Dp.a(size, zero) > 0 || clip) {
                n2.j0_2.a(modifier, k2.a_2(size, size, mode, shape, clip))
            } else {
                modifier
            }
        }

        // Upper-cases the first character when it is an ASCII lower-case letter
        @JvmStatic
        fun String.capitalizeFirst(): String {
            if (isEmpty()) return this
            val c = this[0]
            // Only a to z are changed, so "apple" becomes "Apple" while "éclair" and "Apple" are
            // returned as the same instance.
            return if (c in 'a'..'z') buildString(this@capitalizeFirst.length) {
                append(Character.toUpperCase(c))
                append(this@capitalizeFirst, 1, this@capitalizeFirst.length)
            } else this
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // 0 or -3 throw IllegalArgumentException with a message built by ej.f_2.a from the
            // value; 1 and above pass.
            if (parallelism < 1) {
                val message = ej.f_2.a(parallelism, "Expected positive parallelism level, but got ")
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun CharsetEncoder.encodeToBytes(input: CharSequence, fromIndex: Int, toIndex: Int): ByteArray {
            // String input bypasses the encoder and is encoded with its charset through
            // toByteArray; only other CharSequence types go through encode.
            if (input is String) {
                if (fromIndex == 0 && toIndex == input.length) {
                    return input.toByteArray(charset())
                }
                return input.substring(fromIndex, toIndex).toByteArray(charset())
            }
            val buffer = encode(CharBuffer.wrap(input, fromIndex, toIndex))
            var bytes: ByteArray? = null
            // The backing array is returned as is only when it starts at offset 0; in every other
            // case the remaining bytes are copied into an exact-size array.
            if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                val array = buffer.array()
                // The backing array can be used directly only when it holds exactly the encoded bytes
                if (array.size == buffer.remaining()) {
                    bytes = array
                }
            }
            if (bytes == null) {
                val copy = ByteArray(buffer.remaining())
                buffer.get(copy)
                return copy
            }
            return bytes
        }

        @JvmStatic
        fun h2.o?.toAutofillTypes(): Array<String> = (this as h2.f_2).b.toTypedArray()

        @JvmStatic
        fun Charset.charsetName(): String {
            return name()
        }

        @JvmStatic
        fun View.parentOrDisjointParent(): ViewParent? {
            // The attached parent wins; a view without one falls back to the ViewParent stored
            // under the view_tree_disjoint_parent tag, and a tag of any other type gives null.
            val viewParent = parent
            if (viewParent != null) {
                return viewParent
            }
            val tag = getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun hasSameComparator(iterable: Iterable<*>, comparator: Comparator<*>): Boolean {
            // Iterables that are neither a SortedSet nor vi.f5_2 give false. The comparators are
            // compared with equals, so two distinct instances that do not override equals count as
            // different.
            val other: Comparator<*>?
            if (iterable is SortedSet<*>) {
                // A sorted set without a comparator uses natural ordering
                other = iterable.comparator() ?: vi.n4_2.natural()
            } else {
                if (iterable !is vi.f5_2<*>) {
                    return false
                }
                other = iterable.comparator()
            }
            return comparator == other
        }

        @JvmStatic
        fun isAsciiUpperCaseAt(index: Int, text: String): Boolean {
            // index must lie within text, or the lookup throws an index exception; only A to Z
            // count, so 'Ä' gives false.
            val c = text[index]
            return c in 'A'..'Z'
        }

        /**
         * Measures the children from [startIndex] until [endIndex]: children without weight first,
         * then the weighted children share the space that is left.
         */
        @JvmStatic
        fun measureLine(
            policy: n0.e2_2,
            mainMin: Int,
            crossMin: Int,
            mainMax: Int,
            crossMax: Int,
            spacing: Int,
            scope: e3.w0_2,
            measurables: List<*>,
            placeables: Array<e3.w1_2?>,
            startIndex: Int,
            endIndex: Int,
            crossOffsets: IntArray?,
            lineIndex: Int,
        ): e3.v0_2 {
            // Kept as Long so that (weightedCount - 1) * spacing cannot overflow Int.
            val spacingLong = spacing.toLong()
            val count = endIndex - startIndex
            val mainSizes = IntArray(count)
            var crossSize = 0
            var weightedCount = 0
            var fixedSpace = 0
            var lastSpacing = 0
            var totalWeight = 0.0F
            // First pass: unweighted children are measured with the main space still left as their
            // maximum, or unbounded when mainMax is unbounded, and a placeable already in the
            // array is reused. With mainMax 100, spacing 8, and children of 30 and 50, fixedSpace
            // becomes 38 and then 96.
            for (index in startIndex until endIndex) {
                val child = measurables[index] as e3.t0_2
                val weight = c4.k_2.p(c4.k_2.o(child))
                if (weight > 0.0F) {
                    totalWeight += weight
                    weightedCount++
                } else {
                    val remaining = mainMax - fixedSpace
                    var placeable = placeables[index]
                    if (placeable == null) {
                        val maxMain = if (mainMax == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            if (remaining < 0) 0 else remaining
                        }
                        placeable = child.T(policy.c(0, maxMain, crossMax, false))
                    }
                    val childMain = policy.e(placeable)
                    val childCross = policy.d(placeable)
                    mainSizes[index - startIndex] = childMain
                    var left = remaining - childMain
                    if (left < 0) {
                        left = 0
                    }
                    // Spacing after a child shrinks to the room left, so with 5 pixels remaining
                    // only 5 are added rather than the full spacing.
                    lastSpacing = Math.min(spacing, left)
                    fixedSpace += childMain + lastSpacing
                    crossSize = Math.max(crossSize, childCross)
                    placeables[index] = placeable
                }
            }
            val weightedSpace: Int
            if (weightedCount == 0) {
                // Without weighted children, the trailing spacing after the last child is dropped,
                // so 96 in the example becomes 88.
                fixedSpace -= lastSpacing
                weightedSpace = 0
            } else {
                val totalSpacing = (weightedCount - 1) * spacingLong
                // When mainMax is unbounded, weighted children share mainMin instead, less the
                // fixed space and the spacing between weighted children.
                var remainingSpace = (if (mainMax != Int.MAX_VALUE) mainMax else mainMin) - fixedSpace - totalSpacing
                if (remainingSpace < 0L) {
                    remainingSpace = 0L
                }
                // Space per unit of weight: 90 pixels shared by weights 1 and 2 gives 30 per unit,
                // that is 30 and 60.
                val weightUnit = remainingSpace / totalWeight
                // After this loop, remainingSpace holds only the rounding remainder. For 100
                // pixels and three weights of 1, each share rounds to 33 and 1 is left, so the
                // next loop sizes the children 34, 33 and 33.
                for (index in startIndex until endIndex) {
                    remainingSpace -= Math.round(c4.k_2.p(c4.k_2.o(measurables[index] as e3.t0_2)) * weightUnit).toLong()
                }
                var weightedMain = 0
                for (index in startIndex until endIndex) {
                    // Only entries still null are measured here, which after the first pass should
                    // be the weighted children.
                    if (placeables[index] == null) {
                        val child = measurables[index] as e3.t0_2
                        val parentData = c4.k_2.o(child)
                        val weight = c4.k_2.p(parentData)
                        if (!(weight > 0.0F)) {
                            o0.a_2.b("All weights <= 0 should have placeables")
                        }
                        // Spread the rounding remainder one unit at a time
                        val sign = java.lang.Long.signum(remainingSpace)
                        val size = Math.round(weight * weightUnit) + sign
                        remainingSpace -= sign.toLong()
                        val max = Math.max(0, size)
                        // When parentData is null or parentData.b is true, the minimum equals max
                        // and the child gets exactly its share; otherwise the minimum is 0 and the
                        // child may be smaller.
                        val placeable = child.T(
                            policy.c(
                                if ((parentData?.b ?: true) && max != Int.MAX_VALUE) max else 0,
                                max,
                                crossMax,
                                true,
                            )
                        )
                        val childMain = policy.e(placeable)
                        val childCross = policy.d(placeable)
                        mainSizes[index - startIndex] = childMain
                        weightedMain += childMain
                        crossSize = Math.max(crossSize, childCross)
                        placeables[index] = placeable
                    }
                }
                // The weighted extent plus the spacing between weighted children is clamped to
                // between 0 and the room left after the fixed children.
                var used = (weightedMain + totalSpacing).toInt()
                val available = mainMax - fixedSpace
                if (used < 0) {
                    used = 0
                }
                if (used > available) {
                    used = available
                }
                weightedSpace = used
            }
            val total = weightedSpace + fixedSpace
            // The line is at least mainMin long, and its cross size is at least crossMin, with a
            // negative crossMin treated as 0.
            val mainSize = Math.max(if (total < 0) 0 else total, mainMin)
            val crossAxisSize = Math.max(crossSize, Math.max(crossMin, 0))
            val positions = IntArray(count)
            // positions starts empty and is filled by policy.a, so that call must come before
            // policy.b receives the array.
            policy.a(mainSize, mainSizes, positions, scope)
            return policy.b(placeables, scope, positions, mainSize, crossAxisSize, crossOffsets, lineIndex, startIndex, endIndex)
        }

        @JvmStatic
        fun ContentActivityEntity.toLocationInfo(): ContentActivity2 = ContentActivity2(id, activityOrder, name, subtitle, description, photos, tags)

        @JvmStatic
        fun LocaleList.toLocales(): ArrayList<Locale> {
            // Each comma-separated language tag becomes one Locale, in the order the LocaleList
            // holds them.
            val tags = toLanguageTags().split(",")
            val locales = ArrayList<Locale>(tags.size)
            for (tag in tags) {
                locales.add(tag.toLocale())
            }
            return locales
        }

        @JvmStatic
        fun String.toLocale(): Locale = Locale.forLanguageTag(this)

        @JvmStatic
        fun String.toLowerAscii() : String {
            val length = this.length
            val out = StringBuilder(length)
            // '[' is the character after 'Z', so only A to Z are lowered and "ÄBC" becomes "Äbc".
            for (idx in 0 until length) {
               val c = this[idx]
            // 'A'.toInt() == 65, 'Z' == 90
                out.append(if ('A' <= c && c < '[') Character.toLowerCase(c) else c)
            }

            return out.toString()
        }

        @JvmStatic
        @Throws(fg.hm_2::class)
        fun Uri.uriToFile(): File {
            // A null scheme throws NullPointerException from the !! rather than fg.hm_2; any other
            // scheme than "file" is rejected.
            if (scheme!! != "file") {
                throw fg.hm_2("Scheme must be 'file'")
            }

            if (!TextUtils.isEmpty(query)) {
                throw fg.hm_2("Did not expect uri to have query")
            }

            if (!TextUtils.isEmpty(getAuthority())) {
                throw fg.hm_2("Did not expect uri to have authority")
            }

            return File(path)
        }
    }
}
