/*
 * Carries the screen-name analytics for the logout feature, and supplies the generated kotlinx
 * serializer used to decode it from JSON and strings.
 */
package com.allevan.leapmobile.pelvalia.logout

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class LogoutLayoutData(
	val analytics: ScreenNameAnalytics
) : ComponentSerializable<LogoutLayoutData> {

	override fun serializer(): KSerializer<LogoutLayoutData> = Companion.serializer()
}
