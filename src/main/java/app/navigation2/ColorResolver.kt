/*
 * Resolves a color integer from the app container: it reads dark mode from the resolved Context,
 * asks the resolved ColorProvider for the path, and falls back to the default color for that mode.
 */
package app.navigation2

import android.content.Context
import display.isDarkMode
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.color.Color
import config.AppConfig
import lorroren.color.ColorProvider

object ColorResolver {
@JvmStatic
fun resolveColor(app: AppConfig, path: List<String>, defaultColor: Color): Int {

	val androidContext = CoroutineBridge.unwrap(app.resolveInstance(Context::class, Unit, ArgsBundle())) as Context
	val isDarkMode = isDarkMode(androidContext.resources)

	return (CoroutineBridge.unwrap(app.resolveInstance(ColorProvider::class, Unit, ArgsBundle())) as ColorProvider)
		.getColor(levels = path)
		?: defaultColor.resolve(isDarkMode)
}
}
