@file:JvmName("ColorResolver")

package app.navigation2

import android.content.Context
import app.color.SharedHelpers
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.color.Color
import config.AppConfig
import lorroren.color.ColorProvider

fun resolveColor(context: AppConfig, colors: ArrayList<*>?, defaultColor: Color): Int {

	val androidContext = CoroutineBridge.unwrap(context.resolveInstance(Context::class, Unit, ArgsBundle())) as Context
	val isDarkMode = SharedHelpers.isDarkMode(androidContext.resources)

	// A color from the provider always wins. defaultColor is resolved for the current light or
	// dark mode only when getColor returns null.
	return (CoroutineBridge.unwrap(context.resolveInstance(ColorProvider::class, Unit, ArgsBundle())) as ColorProvider)
		.getColor(colors = colors)
		?: defaultColor.resolve(isDarkMode)
}
