package com.lansano.otpublishers.headless.UI.UIProperty

import org.json.JSONObject

/** How the consent preferences screen (UCP) shows, from the consent data's preference centre. */
class UCPProperty(
    val title: String,
    val mainTextProperties: TextProperties?,
    val mainInfoTextProperties: TextProperties?,
    val showPoweredBy: Boolean,
    /** The purposes listed: the consent groups of the data. */
    val purposes: List<JSONObject>?
) {
    /** [visibility] is "true" to show the text; [fontFamily] null for the default font. */
    class TextProperties(val visibility: String?, val fontFamily: String?)
}
