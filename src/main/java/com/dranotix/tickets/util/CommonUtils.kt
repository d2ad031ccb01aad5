/*
 * Collects stateless helpers for the tickets SDK: price and name formatting, compressing seat
 * labels into ranges, branding colors taken from TicketsSDKSingleton, one private
 * SharedPreferences file, package checks, clickable spans and weak-reference listener lists. The
 * object keeps no state of its own; saved values live in the preferences file, in the cached event
 * list behind TmxListDataStorage, or in singletons such as ConfigManager.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.compose.ui.graphics.toArgb
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import androidx.core.graphics.ColorUtils
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.roundToInt

object CommonUtils {

    const val TAG = "CommonUtils"
    const val STRING_NULL = "null"
    private const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"
    private const val TM_APP_DEV_PACKAGE_NAME = "com.dranotix.mobile.android.foryou"
    private const val TM_APP_UK_PACKAGE_NAME = "com.dranotix.mobile.android.uk"
    private const val TM_APP_IE_PACKAGE_NAME = "com.dranotix.mobile.android.ie"
    private const val TM_APP_AU_PACKAGE_NAME = "com.dranotix.mobile.android.au"
    private const val TM_APP_NZ_PACKAGE_NAME = "com.dranotix.mobile.android.nz"
    private const val TM_APP_MX_PACKAGE_NAME = "com.dranotix.mobile.android.mx"
    private const val LN_APP_PACKAGE_NAME_PROD = "com.livenation.mobile.android.na"
    private const val LN_APP_PACKAGE_NAME_STAGING = "com.livenation.mobile.android.na.staging"
    private const val LISTENERS_TAG = "GeneralSubscribers"

    private fun roundValueToTwoDecimals(value: String): String {
        return BigDecimal.valueOf(value.toDouble()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
    }

    internal fun makePriceWithCurrency(price: TmxPostingDetailsResponseBody.TmxPostingItem.Price?): String {
        val priceAmount = price?.amount
        // A missing price object or an amount that is null or empty yields an empty string, so the
        // rounding below only ever sees a non-empty amount.
        if (price == null || priceAmount.isNullOrEmpty())
            return ""

        return price.currency.getFormattedPriceWithCurrencyByLocale(
                priceAmount,
                roundValueToTwoDecimals(priceAmount)
        )
    }

    fun getNameString(firstName: String?, lastName: String?): String {
        // With both parts present the result is "first last"; with only one present that part
        // alone is used, so ("Ann", null) gives "Ann" and (null, "") gives an empty string.
        var nameString = if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
            if (!firstName.isNullOrEmpty()) {
                firstName
            } else {
                lastName
            }
        } else {
            "$firstName $lastName"
        }

        // Covers both parts being null, so null is never returned.
        if (nameString.isNullOrEmpty()) {
            nameString = ""
        }

        return nameString
    }

    fun generateSelectedSeatsText(seatLabels: List<String>?): String {
        if (seatLabels.isNullOrEmpty()) return "-"
        // can't trust the order of the list, so we need to sort the list alphabetically.
        val sortedSeatLabels = seatLabels.distinct().sorted()
        // A single label that is not an integer switches the whole output to a plain
        // comma-separated list of the string-sorted labels, e.g. ["B2", "A1"] gives "A1, B2".
        val hasNonNumericSeats = sortedSeatLabels.any { it.toIntOrNull() == null }
        val result = if (hasNonNumericSeats) {
            sortedSeatLabels.joinToString(separator = ", ")
        } else {
            val intLabels = sortedSeatLabels.map { it.toInt() }.sorted()
            var currentStart = intLabels.first()
            buildString {
                append(currentStart)
                // Walks neighbouring pairs, closing a run with "-previous" at each gap and writing
                // the last run's end on the final step: [1, 2, 3, 5] gives "1-3, 5" and [1, 3, 4]
                // gives "1, 3-4".
                for (i in 1 until sortedSeatLabels.size) {
                    val current = intLabels[i]
                    val previous = intLabels[i - 1]
                    if (current > previous + 1) {
                        // A run of one seat gets no dash, so [1, 2, 4, 6] yields "1-2, 4, 6".
                        if (previous > currentStart) {
                            append("-$previous")
                        }
                        append(", $current")
                        currentStart = current
                    } else if (i == sortedSeatLabels.size - 1) {
                        append("-$current")
                    }
                }
            }
        }
        return result.takeIf { !it.isNullOrEmpty() } ?: "-"
    }

    /**
     * Scales only the alpha channel and rounds it: an opaque color with ratio 0.5 gets alpha 128
     * (127.5 rounded up).
     */
    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        return Color.argb(
            (Color.alpha(color) * ratio).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    /**
     * Every preference helper opens the same private file by name; apply() updates memory at once
     * and writes to disk in the background.
     */
    fun savePreference(context: Context, prefKey: String, prefValue: Boolean) {
        val sharedPref = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean(prefKey, prefValue)
        editor.apply()
    }

    fun savePreference(context: Context, prefKey: String, prefValue: String) {
        val sharedPref = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString(prefKey, prefValue)
        editor.apply()
    }

    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: Boolean): Boolean {
        val sharedPref = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
        return sharedPref.getBoolean(prefKey, defaultValue)
    }

    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: String): String {
        val sharedPref = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
        // requireNotNull turns a null from getString into an IllegalArgumentException instead of
        // returning null.
        return requireNotNull(sharedPref.getString(prefKey, defaultValue))
    }

    fun deletePreference(context: Context, prefKey: String) {
        val sharedPref = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
        // The editor is only opened when the key exists, so deleting a missing key writes nothing.
        if (sharedPref.contains(prefKey)) {
            val editor = sharedPref.edit()
            editor.remove(prefKey)
            editor.apply()
        }
    }

    fun getCalriVexClock(context: Context): CalriVexClock {
        // A host that is blank after trimming falls back to the default instance; a null from
        // getInstance fails at the !!.
        if (TmxConstants.sNtpHost.trim().isNotEmpty())
            return CalriVexClock.getInstance(context, TmxConstants.sNtpHost)!!
        return CalriVexClock.getInstance(context)!!
    }

    /**
     * signature is used as a package name; the lookup succeeds only for an installed package, and
     * the not-found exception becomes false.
     */
    fun isAppInstalled(context: Context, signature: String): Boolean {
        return try {
            val pm = context.packageManager;
            pm.getPackageInfo(signature, PackageManager.GET_ACTIVITIES);
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    fun isEmailValid(email: String): Boolean{
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
    fun changeButtonsToBranding(context: Context, vararg buttons: Button) {
        val primaryColor = TicketsSDKSingleton.getClientColors().primary.toArgb()
        val onPrimaryColor = TicketsSDKSingleton.getClientColors().onPrimary.toArgb()

        for (button in buttons) {
            // The tint (SRC_IN) paints the selector in the primary color while keeping each state's
            // own alpha. It is set after the background: a MaterialButton gives a new background its
            // own tint (a dialog's text button: transparent), which would replace a color filter.
            // The button is left without a new background when the drawable is missing.
            context.getDrawable(R.drawable.tickets_action_buttons_events_selector)?.let { drawable ->
                button.background = drawable
                button.backgroundTintList = ColorStateList.valueOf(primaryColor)
            }
            button.setTextColor(onPrimaryColor)
        }
    }

    fun changeStatusBarColor(window: Window, activity: Activity) {
        val colorShy = activity.getColor(R.color.tickets_status_bar_foreground)
        val colorPrimary = TicketsSDKSingleton.getClientColors().primary.toArgb()
        // Draws the status-bar foreground color over the client's primary color; an opaque
        // foreground hides the primary color entirely.
        window.statusBarColor = ColorUtils.compositeColors(colorShy, colorPrimary)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, edit: View) {
        // as? yields null if the service is not an InputMethodManager, and then nothing is hidden.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(edit.windowToken, 0)
    }

    fun launchApplication(context: Context, signature: String) {
        // The intent is null when the package is missing or has no launcher activity; then only an
        // error is logged.
        val intent = context.packageManager.getLaunchIntentForPackage(signature)
        if (intent != null) {
            //we found the activity now start the activity
            context.startActivity(intent)
        } else {
            Log.e(TAG, "Launching $signature - Package not found")
        }
    }

    fun addSpannableWithClick(
        spannableStringBuilder: SpannableStringBuilder,
        linkText: String,
        listener: View.OnClickListener
    ) {
        val spannableString = spannableStringBuilder.toString()
        // Only the first occurrence of linkText is replaced and made clickable.
        val indexOfTextToHighlight = spannableString.indexOf(linkText)
        val spannableItemLength = indexOfTextToHighlight + linkText.length
        // Underscores become spaces one for one, so the replacement keeps the same length and the
        // end index computed above still marks the end of the link.
        spannableStringBuilder.replace(
            indexOfTextToHighlight,
            spannableItemLength,
            linkText.replace("_", " ")
        )

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                listener.onClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        spannableStringBuilder.setSpan(clickableSpan,
            indexOfTextToHighlight,
            spannableItemLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun getTeamName(): String {
        // The team name is taken from the client id stored for the ARCHTICS backend.
        val config  = ConfigManager.getInstance().getClientId(TMLoginApi.BackendName.ARCHTICS)
        var name = ""

        if (config.isNullOrEmpty()) {
            return name
        }

        // The suffix test is case-sensitive on the original id while the cut uses its lowercase
        // form: "team.sdk" gives "team" and "Club.integration" gives "club". Ids with neither
        // suffix give an empty string.
        if (config.contains(".sdk")) {
            name = config.lowercase(Locale.ROOT).substring(0, config.lowercase(Locale.ROOT).lastIndexOf(".sdk"))
        } else if (config.contains(".integration")) {
            name = config.lowercase(Locale.ROOT).substring(0, config.lowercase(Locale.ROOT).lastIndexOf(".integration"))
        }
        return name
    }

    @JvmStatic
    fun getPsdkVersionString(): String {
        return "3.17.4"
    }

    @JvmStatic
    fun <T> registerListenerWeakReference(
        list: MutableList<WeakReference<T>?>,
        listener: T?
    ) {
        // Compares by identity, so the same object registered twice is stored once; an equal but
        // different object is added as a new entry.
        for (runnerRef in list) {
            if (runnerRef != null && runnerRef.get() === listener) {
                Log.d(LISTENERS_TAG, "listener already registered")
                return
            }
        }
        // Only a weak reference is stored, so the list does not keep the listener alive.
        list.add(WeakReference<T>(listener))
    }

    @JvmStatic
    fun <T> unregisterListenerWeakReference(
        list: MutableList<WeakReference<T>?>,
        listener: T?
    ) {
        // drops references that were collected or that point to the given listener
        list.removeIf { weakRef -> weakRef?.get() == null || weakRef?.get() === listener }
    }

    /**
     * Removes cached events of one backend from the stored event list and writes the rest back;
     * nothing is written when no list is stored.
     */
    fun removeCacheEvents(backendName: TMLoginApi.BackendName) {
        val tmxListDataStorage = TicketsSdkKoinContext.getKoin().get<TmxListDataStorage<TmxEventListResponseBody.TmEvent>>()

        tmxListDataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)?.let { tmxList ->
            val updateList = tmxList.filter { tmxObject ->
                val tmEvent = tmxObject as TmxEventListResponseBody.TmEvent

                // Events with a null source are kept, since the null mapping never equals the
                // given backend; a non-TmEvent element makes the cast throw.
                tmEvent.source?.toBackendName() != backendName
            }
            tmxListDataStorage.storeLatestDataToLocalFile(updateList, TmxConstants.Events.EVENTLIST_SER_FILENAME)
        }

    }

    fun setDisabled(view: View) {
        view.apply {
            isEnabled = false
            backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.tickets_button_disabled))
        }
    }

    /**
     * Package names are compared ignoring case; a null context or package name matches nothing and
     * gives false.
     */
    fun checkIfLnApp(context: Context?): Boolean {
        return listOf(
                LN_APP_PACKAGE_NAME_PROD, LN_APP_PACKAGE_NAME_STAGING
        )
                .any { s ->
                    s.equals(context?.applicationInfo?.packageName, true)
                }
    }

    fun checkIfTmApp(context: Context?): Boolean {
        // sForceTmApp short-circuits the check, returning true for any context, including null.
        return TmxConstants.sForceTmApp || listOf(
                TM_APP_PACKAGE_NAME,
                TM_APP_UK_PACKAGE_NAME,
                TM_APP_IE_PACKAGE_NAME,
                TM_APP_AU_PACKAGE_NAME,
                TM_APP_NZ_PACKAGE_NAME,
                TM_APP_MX_PACKAGE_NAME,
                TM_APP_DEV_PACKAGE_NAME
        )
                .any { s ->
                    s.equals(context?.applicationInfo?.packageName, true)
                }
    }
}
