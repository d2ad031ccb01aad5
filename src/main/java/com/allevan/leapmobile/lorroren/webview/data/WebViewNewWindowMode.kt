package com.allevan.leapmobile.lorroren.webview.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a page that the web view wants to open in a new window is shown: pushed onto the stack,
 * presented above it, or handed to an outside browser. Recipes name it "push", "present" or
 * "external".
 */
@Serializable
enum class WebViewNewWindowMode {
    @SerialName("push")
    Push,

    @SerialName("present")
    Present,

    @SerialName("external")
    External,
}
