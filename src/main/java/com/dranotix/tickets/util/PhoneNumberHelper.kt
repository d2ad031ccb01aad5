/*
 * Parses phone numbers with libphonenumber, using the device country from LocaleHelper as the
 * default region when none is given. parsePhoneNumber returns null when parsing fails.
 * validateAndFormatPhoneNumber works out the number's region from its calling code, checks that
 * region against the library's metadata, and either returns an E.164 string or throws
 * NumberInvalidException.
 */
package com.dranotix.tickets.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.logging.Level
import java.util.logging.Logger

internal object PhoneNumberHelper {

    private val deviceCountryISO: String
        get() = LocaleHelper.getCountryISO()

    /**
     * Parse a phone number
     */
    fun parsePhoneNumber(phoneNumber: String, defaultCountryCode: String? = null): PhoneNumber? {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        // A NumberParseException is logged and turned into null; other exceptions are not caught
        // here.
        val parsed = try {
            phoneNumberUtil.parse(phoneNumber, defaultCountryCode ?: deviceCountryISO)
        } catch (e: NumberParseException) {
            Log.e("PhoneNumberHelper", "Error parsing phone number", e)
            null
        }

        return parsed
    }

    /**
     * Validates the phone number against the region of its country calling code and formats it
     * as E.164. Throws [NumberInvalidException] when the number is not valid.
     */
    fun validateAndFormatPhoneNumber(phoneNumber: String): String {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()

        // Unlike parsePhoneNumber, a NumberParseException thrown here reaches the caller. A number
        // written with a leading + keeps its own calling code whatever the device country is.
        val number = phoneNumberUtil.parse(phoneNumber, deviceCountryISO)

        val regionCode: String?

        val countryCallingCode: Int = number.countryCode
        val regionCodes = phoneNumberUtil.getRegionCodesForCountryCode(countryCallingCode)
        // No region uses this calling code, so regionCode stays null. The supportedRegions check
        // below then fails and the method throws NumberInvalidException.
        if (regionCodes.isEmpty()) {
            Logger.getLogger(PhoneNumberUtil::class.java.name).log(
                Level.INFO,
                "Missing/invalid country_code ($countryCallingCode)"
            )
            regionCode = null
        } else if (regionCodes.size == 1) {
            regionCode = regionCodes.get(0)
        } else {
            // The library's own region choice (leading digits, else the first region the number is
            // valid for).
            regionCode = phoneNumberUtil.getRegionCodeForNumber(number)
        }

        var formattedNumber = ""
        val countryCallingCode_1 = number.countryCode
        // "001" is the library's non-geographic region and is checked against the global network
        // calling codes. Any other region must be in supportedRegions, so a null region gives
        // false.
        val phoneMetadata = if ("001" == regionCode) phoneNumberUtil.supportedGlobalNetworkCallingCodes.contains(countryCallingCode_1)
            else phoneNumberUtil.supportedRegions.contains(regionCode)

        if (phoneMetadata) {
            if ("001" != regionCode) {
                // The country calling code of the number must match the one of its region.
                val mainMetadataForRegion: Int = phoneNumberUtil.getCountryCodeForRegion(regionCode)
                require(mainMetadataForRegion != 0) { "Invalid region code: $regionCode" }
                val mainCountryCode = mainMetadataForRegion
                if (countryCallingCode_1 != mainCountryCode) {
                    throw NumberInvalidException
                }
            }
            val nationalSignificantNumber = phoneNumberUtil.getNationalSignificantNumber(number)
            val pattern = phoneNumberUtil.getNumberType(number)
            // A number whose type cannot be determined is not valid.
            if (pattern != PhoneNumberUtil.PhoneNumberType.UNKNOWN) {
                val numberFormat = PhoneNumberUtil.PhoneNumberFormat.E164
                var nationalPrefix: String? = null
                // When the parsed national number is zero and the raw input was kept, the raw
                // input becomes the result unchanged.
                if (number.nationalNumber == 0L && number.hasRawInput()) {
                    val rawInput: String? = number.rawInput
                    nationalPrefix = rawInput
                }

                if (nationalPrefix != null && nationalPrefix.isNotEmpty()) {
                    formattedNumber = nationalPrefix
                } else {
                    val normalizedNumber = StringBuilder(20)

                    normalizedNumber.setLength(0)

                    val countryCallingCode_2 = number.countryCode
                    normalizedNumber.append(phoneNumberUtil.getNationalSignificantNumber(number))
                    // numberFormat is E164, so the result is + followed by the calling code and
                    // the national significant number, e.g. code 44 with 2071234567 gives
                    // +442071234567.
                    when (numberFormat) {
                        PhoneNumberUtil.PhoneNumberFormat.E164 ->
                            normalizedNumber.insert(0, countryCallingCode_2).insert(0, '+')

                        PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL ->
                            normalizedNumber.insert(0, " ").insert(0, countryCallingCode_2).insert (
                                0,
                                '+'
                            )

                        PhoneNumberUtil.PhoneNumberFormat.RFC3966 ->
                            normalizedNumber.insert(0, "-").insert(0, countryCallingCode_2).insert(
                                0, '+'
                            ).insert(0, "tel:")


                        else -> {
                        }
                    }

                    formattedNumber = normalizedNumber.toString()
                }
            } else {
                throw NumberInvalidException
            }
        } else {
            throw NumberInvalidException
        }

        return formattedNumber
    }
}
