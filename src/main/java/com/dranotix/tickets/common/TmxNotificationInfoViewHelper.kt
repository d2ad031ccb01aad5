/*
 * Pulls pieces out of a message string holding one HTML link of the form "<a href='URL'>text</a>":
 * the link URL, the link text with "_" appended, and the message with the whole link tag swapped
 * for a given string. Each method finds the first match of its fixed markers by index and returns
 * null, or the input unchanged, when a marker is missing or out of order.
 */
package com.dranotix.tickets.common

class TmxNotificationInfoViewHelper {

    companion object {
        private const val HYPER_LINK_PREFIX = "href='"
        private const val HYPER_LINK_SUFFIX = "'>"
        private const val LINK_TAG_START = "<a href"
        private const val LINK_TAG_END = "</a>"
    }

    fun  getMessageLink(dynamicText: String?): String?{
        if (dynamicText == null || dynamicText.isEmpty()) return null

        // A missing "'>" gives -1 + 2 = 1, which the "> 3" test rejects. For "Go <a
        // href='u'>here</a>" this returns "here_".
        val startLinkTextIndex = dynamicText.indexOf(HYPER_LINK_SUFFIX) + 2
        val endLinkTextIndex = dynamicText.indexOf(LINK_TAG_END)
        if (startLinkTextIndex > 3 && endLinkTextIndex != -1 && endLinkTextIndex > startLinkTextIndex) {
            return dynamicText.substring(startLinkTextIndex, endLinkTextIndex) + "_"
        }
        return null
    }

    fun getUrlFromDynamicString(dynamicText: String?): String?{
        if (dynamicText == null || dynamicText.isEmpty()) return null

        // A missing "href='" gives -1 + 6 = 5, which the "> 5" test rejects. For "<a
        // href='u'>x</a>" this returns "u".
        val startHrefIndex = dynamicText.indexOf(HYPER_LINK_PREFIX) + 6
        val endHrefIndex = dynamicText.indexOf(HYPER_LINK_SUFFIX)
        if (startHrefIndex > 5 && endHrefIndex != -1 && endHrefIndex > startHrefIndex) {
            return dynamicText.substring(startHrefIndex, endHrefIndex)
        }
        return null
    }

    fun removeHtmlFromDynamicString(dynamicText: String?, messageLink: String?): String?{
        if (dynamicText == null || dynamicText.isEmpty() || messageLink == null || messageLink.isEmpty()) return dynamicText

        val startLinkIndex = dynamicText.indexOf(LINK_TAG_START)
        val endLinkIndex = dynamicText.indexOf(LINK_TAG_END)
        // The tail resumes five characters past the start of "</a>", clamped to the length. For
        // "Tap <a href='x'>here</a> now" and "here_", start is 4, end is 20, and the result is
        // "Tap here_now".
        if (startLinkIndex != -1 && endLinkIndex + 4 > 5 && endLinkIndex + 4 > startLinkIndex) {
            return dynamicText.substring(0, startLinkIndex) + messageLink +
                    dynamicText.substring((endLinkIndex + 5).coerceAtMost(dynamicText.length))
        }
        return dynamicText
    }
}
