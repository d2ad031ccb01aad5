/*
 * Lets a WebView load a small fixed set of icon and loader files from the app's assets instead of
 * the network. isLocalResourceAvailable checks the last path segment of a URL against that set.
 * loadFileFromAssertFolder then opens the asset of the same name, with a MIME type taken from the
 * URL's extension.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse

class WebViewResourceMappingHelper {
    companion object {
        private val LOCAL_ASSERTS: Set<String> = setOf("favicon-32x32.png",
                "favicon-16x16.png",
                "favicon-ico.ico",
                "loader.svg",
                "favicon-rebrand.ico")

        private fun getFileName(url: String): String {
            // Without a slash, lastIndexOf gives -1 and the whole string is kept. A query string
            // stays part of the name, which then fails to match the set.
            return url.substring(url.lastIndexOf("/") + 1)
        }

        private fun getMineType(url: String): String? {
            return when (val extension = MimeTypeMap.getFileExtensionFromUrl(url)) {
                "png" -> "image/png"
                "jpg" -> "image/jpeg"
                "svg" -> "image/svg+xml"
                "css" -> "text/css"
                "js" -> "text/javascript"
                "woff" -> "application/x-font-opentype"
                "woff2" -> "application/x-font-opentype"
                "eot" -> "application/x-font-opentype"
                "ttf" -> "application/x-font-opentype"
                "ico" -> "image/x-icon"
                else -> {
                    // Extensions missing from the list above fall back to the platform table,
                    // which can return null.
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
            }
        }

        fun isLocalResourceAvailable(url: String): Boolean {
            return LOCAL_ASSERTS.contains(getFileName(url))
        }

        fun loadFileFromAssertFolder(context: Context?, url: String): WebResourceResponse {
            Log.i("MappingHelper", "cached file url: $url")
            // A null context gives the response a null data stream.
            return WebResourceResponse(getMineType(url), "UTF-8", context?.assets?.open(getFileName(url)))
        }
    }
}
