@file:JvmName("IconPainterKt")

package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.lambdas.localImages

/**
 * Painter for the icon named [name], found through the image service of the enclosing
 * IKViewBuilder.Content; an unknown name paints nothing. Icons are shipped with the app, so they
 * are always local and in memory ([fromMemoryCacheOnly], [localOnly]).
 */
@Composable
fun rememberIconPainter(name: String?, fromMemoryCacheOnly: Boolean = true, localOnly: Boolean = true): Painter {
    val id = localImages.current.drawableId(LocalContext.current, name)
    return if (id != 0) painterResource(id) else remember { ColorPainter(Color.Transparent) }
}
