package ota.exception

import com.allevan.leapmobile.core.content.ota.OTAContent

/** A failure while fetching content from the content server. */
sealed class OtaException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    /** The content entry has no download URL, so there is nothing to fetch. */
    class MissingUrlException(val content: OTAContent) : OtaException("No download url for $content")

    /** Any other failure of the download, kept as the cause. */
    class WrappedOtaException(cause: Throwable) : OtaException("OTA download failed: ${cause.message}", cause)
}
