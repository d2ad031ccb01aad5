/*
 * Declares how deep-link strings become parsed URIs with optional query parameters, and how they
 * map to feature info or routes.
 */
package deeplink

import android.net.Uri
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route

interface DeepLinkResolver {

    fun buildUri(uri: String, params: Map<String, String?>? = null): Uri

    fun resolveFeatureInfo(deepLink: String): FeatureInfo?

    fun resolveRoute(deepLink: String, params: Map<String, String?>? = null): Route?
}
