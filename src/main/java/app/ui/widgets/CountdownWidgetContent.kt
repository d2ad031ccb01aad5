package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timezone.TimeZoneSource
import com.allevan.leapmobile.lorroren.widgets.initializer.CountdownWidgetParameters

/**
 * The countdown widget in the zone the source gives each time it is drawn. (CountdownWidgetContent.java
 * is the decompiled form of this composable; it stays out of the build.)
 */
@Composable
fun CountdownWidgetContent(
    params: CountdownWidgetParameters,
    timeZoneSource: TimeZoneSource,
    modifier: Modifier,
) {
    CountdownWidget(params, timeZoneSource.getZoneId(), modifier)
}
