/*
 * Reports a JSONObject as a page view whenever its "page" key is present.
 */
package com.dranotix.foundation.util

import org.json.JSONObject

fun JSONObject.isCCPPageView(): Boolean {
	return opt("page") != null
}
