package com.allevan.leapmobile.core.content.manager

/** A failure while a content is applied; any other failure reaches callers [Wrapped] with the content. */
sealed class ContentApplyException(message: String, cause: Throwable?) : Exception(message, cause) {
    class Wrapped(cause: Throwable, val content: Content) :
        ContentApplyException("Applying $content failed: ${cause.message}", cause)
}
