/*
 * Contact reachable by mail or phone whose info is made canonical on read. Phone values pass
 * through the injected normalizer and then the E.164 formatter, while mail values come back
 * unchanged. Equality and hashing both use that canonical info, so they agree.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

import android.telephony.PhoneNumberUtils
import java.util.Locale

class Contact(
    val firstName: String,
    val lastName: String,
    info: String,
    val type: Type,
    val normalizePhoneNumber: (String) -> String = { phoneNumber: String ->
        PhoneNumberUtils.normalizeNumber(phoneNumber)
    },
    val formatToE164: (String, String) -> String? = { phoneNumber: String, localeCode: String ->
        PhoneNumberUtils.formatNumberToE164(phoneNumber, localeCode)
    }
) {

    enum class Type {

        MAIL,
        PHONE

    }

    // Phone numbers are normalized and, where possible, formatted to E.164 for the default locale's country.
    var info: String = info
        get() {
            // Recomputed on every read with the current default locale, so the stored field keeps
            // the raw value; if the formatter returns null, the normalized string is returned.
            return if (type == Type.PHONE) {
                val country = Locale.getDefault().country
                val normalized = normalizePhoneNumber(field)
                formatToE164(normalized, country) ?: normalized
            } else {
                field
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Contact

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        // Compares getter output, so two phone contacts whose raw numbers normalize the same way
        // are equal.
        if (info != other.info) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

}
