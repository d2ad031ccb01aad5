package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.resale.TmxCreatePaymentRequestBody.Address.Country

import java.io.InputStreamReader

/**
 * Both checks reduce to the three Int results below; the caller decides what COUNTRY_ERROR means.
 */
internal object CountryHelper {
    /** This [Int] indicates that country matches  */
      const val COUNTRY_MATCH = 1

    /** This [Int] indicates that country doesn't match  */
    private const val COUNTRY_NOMATCH = 0

    /** This [Int] indicates an error  */
    const val COUNTRY_ERROR = -1

    /**
     * Checks whether the user's country matches the supplied [inCode]
     * @return [COUNTRY_MATCH] if the country matches,
     * [COUNTRY_NOMATCH] if the country doesn't match,
     * [COUNTRY_ERROR] if there was an error
     */
    fun isCountryMatches(context: Context?, inCode: String, source: EventSource?) =
        when (
            val countryCode = decodeUserInfoCountry(context, source)
        ) {
            "" -> COUNTRY_ERROR // Error - there's no country code
            // A null code means the source needs no country, so it counts as a mismatch, not an
            // error.
            null ->
                // Field isn't needed for this event source
                COUNTRY_NOMATCH
            else -> {
                // It's a valid code
                // Is it a match?
                if (countryCode.equals(inCode, ignoreCase = false)) COUNTRY_MATCH else COUNTRY_NOMATCH
            }
        }

    /**
     * Decodes the country code from the user information.
     * Returns:
     * null - no country needed
     * "" - country code not available
     * "XX" - 2 letter country code
     */
    private fun decodeUserInfoCountry(context: Context?, eventSource: EventSource?): String? {
        // Without a context no member info is read: HOST then yields "" (error) and ARCHTICS or
        // MICROFLEX yield null (no match).
        val userInfoManager = if (context != null) UserInfoManager.instance else null
        return when (eventSource) {
            EventSource.HOST -> {
                val hostMember = userInfoManager?.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
                val hostCountryCode = getHostCountryCode(hostMember)
                // The country list is read from the raw resource again on every call.
                val countryToMatchList = context?.let { getCountriesFromRawFile(it, "presence_sdk_countries") }
                val countryToMatch = countryToMatchList?.find {
                    // The host code may equal either field; a null host code never matches, which
                    // gives "".
                    hostCountryCode != null && (it.mcc == hostCountryCode || it.mId == hostCountryCode)
                }
                countryToMatch?.mCountryAbbrev ?: ""
            }
            // The country id is returned as stored; a missing member or country gives null, not
            // "".
            EventSource.ARCHTICS -> getArchticsCountryCode(userInfoManager?.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS))

            EventSource.MICROFLEX -> getArchticsCountryCode(userInfoManager?.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX))
            // These sources, and a null source, skip the country check entirely.
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_AGENT,
            EventSource.THIRD_PARTY_PRIMARY,
            null -> null // Requirement ignored for these event sources

        }
    }

    private fun getArchticsCountryCode(member: UserInfoManager.MemberInfo?) = member?.archticsCountry?.mCountryId

    private fun getHostCountryCode(member: UserInfoManager.MemberInfo?) = member?.hostCountry?.mId

    /**
     * Utility function to fetch countries list from raw resource file
     */
    @SuppressLint("DiscouragedApi")
    fun getCountriesFromRawFile(
        context: Context,
        fileName: String,
    ): List<Country>? {
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException.
        val resId = context.resources.getIdentifier(fileName, "raw", context.packageName)

        val jsonString = context.resources.openRawResource(resId).use { inputStream ->
            InputStreamReader(inputStream).use { reader ->
                val gson = Gson()
                // The file must be a JSON object whose "regions" key holds the country array.
                val root: JsonObject = gson.fromJson(reader, JsonObject::class.java)
                // A missing "regions" key makes the parse, and so this function, return null.
                val regionsArray: JsonArray? = root["regions"] as JsonArray?
                gson.fromJson<List<Country>>(
                    regionsArray,
                    object : TypeToken<List<Country?>?>() {}.type
                )
            }
        }
        return jsonString
    }
}
