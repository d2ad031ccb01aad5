/*
 * Masks an email address or a member ID for display, keeping a few characters and replacing the
 * rest with asterisks; the length of the input decides how many are kept.
 */
package com.dranotix.tickets.util

object MaskUtil {

    fun maskEmailAddress(email: String): String {
        var result = ""
        val emailAddresses = email.split("@")
        // Input with no '@' or with more than one gives an empty string, as does an empty name or
        // an empty domain.
        if (emailAddresses.size != 2) {
            return result
        }
        val userName = emailAddresses[0]
        val domainName = emailAddresses[1]
        if (userName.isEmpty() || domainName.isEmpty()) {
            return result
        }
        result = when {
            userName.length < 2 -> {
                "*@$domainName"
            }
            // Names of two to five characters keep only the first and last character, e.g. "jo"
            // gives "j***o"; longer names keep three at each end, e.g. "abcdefg" gives
            // "abc***efg".
            userName.length < 6 -> {
                val firstTwoCharacter = userName.first()
                val lastCharacter = userName.last()
                "${firstTwoCharacter}***$lastCharacter@$domainName"
            }
            else -> {
                val firstThreeCharacter = userName.substring(0, 3)
                val lastThreeCharacter = userName.substring(userName.length - 3)
                "$firstThreeCharacter***$lastThreeCharacter@$domainName"
            }
        }
        return result
    }

    fun maskMemberId(memberId: String): String {
        val result: String
        result = when {
            // Empty or one-character IDs always give "****1"; IDs of two to four characters keep
            // the last two, e.g. "123" gives "****23"; IDs of five to seven keep the last four.
            memberId.length < 2 -> {
                "****1"
            }
            memberId.length <= 4 -> {
                "****${memberId.substring(memberId.length - 2)}"
            }
            memberId.length < 8 -> {
                "****${memberId.substring(memberId.length - 4)}"
            }
            // IDs of eight or more characters with a dot have the text before the first dot and
            // after the last dot replaced, e.g. "1234.5678.90" gives "****.5678.****".
            memberId.contains('.') -> {
                var tempId = memberId
                val firstDot = tempId.indexOf('.')
                if (firstDot != -1) {
                    tempId = tempId.replaceRange(0, firstDot, "****")
                }
                val lastDot = tempId.lastIndexOf('.')
                if (lastDot != -1) {
                    tempId = tempId.replaceRange(lastDot + 1, tempId.length, "****")
                }
                tempId
            }
            else -> {
                val firstFourCharacter = memberId.substring(0, 4)
                val lastFourCharacter = memberId.substring(memberId.length - 4)
                "$firstFourCharacter****$lastFourCharacter"
            }
        }
        return result
    }
}
