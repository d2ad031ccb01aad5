/*
 * Renders a CMS-driven ticket header in Jetpack Compose: an optional layered media card, an
 * optional text card beneath it, and a row of buttons. CMSMHeaderView is the entry point; it
 * stacks background, prebuilt artwork, barcode, overlay text and a gradient inside one Box, then
 * adds the under-content card, a map button and action buttons. Every colour passes through
 * validateColor, which picks the light or dark CMS value for the current system theme, parses it,
 * and falls back to a fixed colour for each component kind. Clicks leave the composables through
 * openGoogleMaps or a CMSNavigation built per button press.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.ActionButton
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OnContent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.UnderContent
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.LoadBarcodeView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.VideoPlayerView

/**
 * Same value as the fixed 200.dp height that applyBackgroundConstraints gives to any background
 * that is not an image.
 */
const val DEFAULT_BACKGROUND_HEIGHT = 200

@Composable
fun CMSMHeaderView(
    header: CMSModule.Header,
    hideSpacers: Boolean = false,
    isVenueDirections: Boolean = false,
    latLng: TicketsModuleDelegate.LatLng? = null,
    isAccountManagerSeatUpgrades: Boolean = false,
    isVenueConcessions: Boolean = false,
    order: Order,
    ticketInfo: TicketInfo? = null,
    delegate: ModuleBaseDelegate? = null,
    handleCMSMAction: ((String, String) -> Unit)? = null
) {
    // Venue directions are only shown when a usable location is known
    if (isVenueDirections && (latLng == null || latLng.latitude == 0.0 || latLng.longitude == 0.0)) {
        return
    }
    Column(modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 4.dp)) {
        if (!hideSpacers) {
            Spacer(modifier = Modifier.height(24.dp))
        }
        Box {
            Column {
                // The media card appears only if at least one of its three layers exists;
                // under-content text and buttons can still render without it.
                if (header.onContent != null || header.background != null || header.foreground != null) {
                    Card(
                        modifier = Modifier.fillMaxWidth(1f),
                        shape = RectangleShape
                    ) {
                        // Children of this Box are drawn in declaration order, so each later layer
                        // paints over the earlier ones; the box's size comes from the background
                        // rules in applyBackgroundConstraints.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .applyBackgroundConstraints(header.background)
                        ) {
                            // The built-in directions artwork stands in only when the CMS supplied
                            // no background, so a CMS background always replaces it.
                            if (isVenueDirections && header.background == null) {
                                PrebuiltMapView()
                            }
                            header.background?.let { background ->
                                when (background) {
                                    is Background.AvContent -> VideoPlayerView(background)
                                    is Background.Image -> LoadedImageView(
                                        background.color,
                                        background.darkColor,
                                        background.url
                                    )
                                    is Background.MapView -> MapView(background)
                                }
                            }
                            // Seat upgrades win if both flags are set; concessions artwork is used
                            // only when the seat-upgrade flag is false.
                            if (isAccountManagerSeatUpgrades) {
                                PrebuiltAccountManagerSeatUpgrade(header)
                            } else if (isVenueConcessions) {
                                PrebuiltVenueConcessions(header)
                            }
                            // Only barcode foregrounds are drawn; any other foreground kind adds
                            // nothing to the card.
                            header.foreground?.let { foreground ->
                                if (foreground is Foreground.Barcode) {
                                    LoadBarcodeView(foreground)
                                }
                            }
                            header.onContent?.let {
                                TextOnContentView(it)
                            }
                            // Added last, so the gradient overlays every other layer in the box;
                            // with no on-content or no gradient value the alpha is 0 and it is
                            // invisible.
                            GradientView(header.onContent?.gradient?.toFloat())
                        }
                    }
                }

                val textUnderContent = header.underContent
                textUnderContent?.let {
                    // Card colour uses the BOX fallback, so a missing or unparsable colour gives
                    // the dark default container.
                    Card(
                        shape = RectangleShape,
                        colors = CardDefaults.cardColors(
                            containerColor = validateColor(it.color, it.darkColor, Components.BOX)
                        )
                    ) {
                        TextUnderContentView(it)
                    }
                }
                if (!hideSpacers) {
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }

        val background = header.background

        // The map button sits below the card and needs both coordinates; MapView uses the same
        // test, so artwork and button appear together.
        if (background is Background.MapView) {
            val latitude = background.latitude
            val longitude = background.longitude
            if (latitude != null && longitude != null) {
                MapViewButton(latitude, longitude)
            }
        }
        header.actionButtons?.let {
            ActionButtonsView(it, order, ticketInfo, delegate, handleCMSMAction)
        }
        if (!hideSpacers) {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
fun TextOnContentView(onContent: OnContent) {
    Column {
        Box(modifier = Modifier.fillMaxSize()) {
            // SpaceBetween in a full-size column pins the first text to the top, the last to the
            // bottom and the middle one between; missing texts still render as empty strings, so
            // the three slots never collapse.
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = onContent.topText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = validateColor(onContent.topText?.color, onContent.topText?.darkColor, Components.TEXT),
                    fontWeight = FontWeight.Bold,
                    textAlign = alignText(onContent.topText?.alignment, TextAlign.Start),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = onContent.middleText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = validateColor(
                        onContent.middleText?.color,
                        onContent.middleText?.darkColor,
                        Components.TEXT
                    ),
                    fontWeight = FontWeight.Bold,
                    textAlign = alignText(onContent.middleText?.alignment, TextAlign.Center),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = onContent.bottomText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = validateColor(
                        onContent.bottomText?.color,
                        onContent.bottomText?.darkColor,
                        Components.TEXT
                    ),
                    fontWeight = FontWeight.Bold,
                    textAlign = alignText(onContent.bottomText?.alignment, TextAlign.End),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}

@Composable
fun TextUnderContentView(underContent: UnderContent) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The title is always laid out, empty when absent, while the message below is optional and
        // rendered with clickable links.
        Text(
            text = underContent.title?.text ?: "",
            modifier = Modifier.fillMaxWidth(1f),
            color = validateColor(
                underContent.title?.color,
                underContent.title?.darkColor,
                Components.TEXT
            ),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))
        underContent.message?.let {
            DefaultLinkifyText(
                modifier = Modifier.fillMaxWidth(1f),
                text = it.text,
                color = it.color,
                darkColor = it.darkColor
            )
        }
    }
}

/**
 * Maps the CMS LEFT/CENTER/RIGHT values to Start/Center/End; null returns the caller's default, so
 * each slot can have its own default.
 */
fun alignText(
    position: TextAlignment?,
    defaultTextAlign: TextAlign
): TextAlign {
    if (position != null) {
        return when (position) {
            TextAlignment.LEFT -> TextAlign.Start
            TextAlignment.CENTER -> TextAlign.Center
            TextAlignment.RIGHT -> TextAlign.End
        }
    }
    return defaultTextAlign
}

/**
 * Image backgrounds size the card by aspect ratio; everything else gets a fixed 200.dp height.
 */
fun Modifier.applyBackgroundConstraints(background: Background?): Modifier {
    return when (background) {
        is Background.Image -> {
            // For example width 1600 and height 900 give 1600/900 ≈ 1.78, so the card is 1.78
            // times as wide as tall; a missing dimension or a height of 0 falls back to a square
            // (1f), which also avoids dividing by zero.
            val aspectRatio = if (background.width != null && background.height != null) {
                background.height.let {
                    if (it != 0.0) background.width.toFloat() / background.height.toFloat() else 1f
                }
            } else {
                1f
            }
            // The forced flag is passed as matchHeightConstraintsFirst, so it decides whether the
            // ratio is resolved against height or width constraints first.
            this.aspectRatio(aspectRatio, background.forced)
        }

        else -> {
            this.height(200.dp)
        }
    }
}

/**
 * Fallback colours for each component kind, used when a CMS colour is absent or cannot be parsed.
 */
private fun getDefaultColor(type: Components) = when (type) {
    Components.BOX -> Color(0xFF14161A)
    Components.TEXT -> Color.White
    Components.IMAGE -> Color.LightGray
    Components.BUTTON -> Color.Blue
}

@Composable
fun MapViewButton(
    latitude: Double,
    longitude: Double
) {
    val context = LocalContext.current
    // Only captures coordinates here; the maps intent is built and started on click, not during
    // composition.
    val handleClick: () -> Unit = {
        openGoogleMaps(context, latitude, longitude)
    }

    Button(
        modifier =
        Modifier
            .height(37.dp)
            .fillMaxWidth(1f),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(android.graphics.Color.parseColor("#026CDF"))
        ),
        onClick = handleClick
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(4.dp),
            text = stringResource(id = R.string.tickets_view_map),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DefaultLinkifyText(
    modifier: Modifier = Modifier,
    text: String?,
    color: String?,
    darkColor: String?
) {
    val viewContext = LocalContext.current
    // Remembered so the same TextView is reused across recompositions instead of a new view being
    // created each time.
    val textView = remember { TextView(viewContext) }
    // Resolved here because validateColor is composable and reads the theme; the update lambda is
    // not composable and can only use the finished ARGB int.
    val colorValue =
        validateColor(color, darkColor, Components.TEXT).toArgb()
    AndroidView(
        factory = { textView },
        modifier = modifier,
        update = { textViewItem ->
            textViewItem.text = text
            textViewItem.textSize = 18f
            textViewItem.setTextColor(colorValue)
            textViewItem.movementMethod = LinkMovementMethod.getInstance()
            Linkify.addLinks(
                textViewItem,
                Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
            )
        }
    )
}

@Composable
fun GradientView(value: Float?) {
    // Black at both ends and transparent in the middle; linearGradient with no offsets runs
    // diagonally across the whole box, and the value only scales overall opacity, where null means
    // 0.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    *arrayOf(
                        0f to Color.Black,
                        0.5f to Color.Transparent,
                        1f to Color.Black
                    )
                ),
                alpha = value ?: 0f
            )
    )
}

@Composable
fun PrebuiltMapView() {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.tickets_directions_header),
            contentDescription = "Map Image View",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun PrebuiltVenueConcessions(header: CMSModule.Header) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The stock artwork is used only when the CMS gives no background, and the stock text only
        // when it gives no on-content, so CMS data always takes priority.
        if (header.background == null) {
            Image(
                painter = painterResource(id = R.drawable.tacos_venue_next),
                contentDescription = "Venue Concession Image View",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        if (header.onContent == null) {
            Column {
                // weight(1f) gives the three category lines the remaining height, pushing the
                // closing line to the bottom right.
                Column(modifier = Modifier.weight(1f).padding(16.dp)) {
                    Text(
                        text = stringResource(id = R.string.tickets_food),
                        modifier = Modifier.fillMaxWidth(1f),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(id = R.string.tickets_merch),
                        modifier = Modifier.fillMaxWidth(1f),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(id = R.string.tickets_experiences),
                        modifier = Modifier.fillMaxWidth(1f),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    text = stringResource(id = R.string.tickets_at_your_fingertips),
                    modifier = Modifier.padding(16.dp).fillMaxWidth(1f),
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

@Composable
fun PrebuiltAccountManagerSeatUpgrade(header: CMSModule.Header) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Same priority as concessions: stock image without a CMS background, stock title without
        // CMS on-content text.
        if (header.background == null) {
            Image(
                painter = painterResource(id = R.drawable.seat_upgrade),
                contentDescription = "Seat Upgrade View",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        if (header.onContent == null) {
            Text(
                text = stringResource(id = R.string.tickets_seat_upgrades_title),
                modifier = Modifier.padding(16.dp).fillMaxWidth(1f),
                color = Color.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun MapView(mapView: Background.MapView) {
    // The coordinates are not drawn; they only decide whether the stock map picture is shown at
    // all, otherwise the card area stays empty.
    if (mapView.latitude != null && mapView.longitude != null) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(id = R.drawable.tickets_directions_header),
                contentDescription = "Map Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun LoadedImageView(color: String? = null, darkColor: String? = null, url: String? = null) {
    // The resolved colour fills the box behind the image, so it shows while loading, around
    // letterboxing, or alone when url is null.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(validateColor(color, darkColor, Components.BOX))
    ) {
        if (url != null) {
            // Coil loads the URL asynchronously; the same placeholder drawable is shown while
            // loading and after a failure, so a broken URL still leaves the card looking filled.
            AsyncImage(
                model = url,
                contentDescription = "Loaded Image",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.tickets_placeholder_event_image),
                error = painterResource(id = R.drawable.tickets_placeholder_event_image),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Builds a geo URI that searches the given point at zoom 16, e.g. 40.5 and -3.7 give
 * "geo:0,0?z=16&q=40.5,-3.7", and tries to start it.
 */
fun openGoogleMaps(context: Context, latitude: Double, longitude: Double): Intent {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?z=16&q=$latitude,$longitude"))
    // Restricting the intent to the Google Maps package means no other map app is offered; if Maps
    // is missing, startActivity throws ActivityNotFoundException.
    intent.setPackage("com.google.android.apps.maps")
    try {
        context.startActivity(intent, null)
    } catch (ex: ActivityNotFoundException) {
        ex.printStackTrace()
    }
    return intent
}

/**
 * parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws on anything else; runCatching
 * turns that into null so callers fall back to a default.
 */
private fun toColorOrNull(string: String): Color? = runCatching {
    Color(
        color = android.graphics.Color.parseColor(string)
    )
}.getOrNull()

@Composable
fun validateColor(oneColor: String?, anotherColor: String?, components: Components): Color {
    val color: Color =
        (if (isSystemInDarkTheme()) {
            anotherColor
        } else {
            null
        } ?: oneColor)
            ?.let {
                toColorOrNull(it)
            }
        ?: getDefaultColor(components)
    return color
}

@Composable
fun ActionButtonsView(
    actionButtons: List<ActionButton>,
    order: Order,
    ticketInfo: TicketInfo? = null,
    delegate: ModuleBaseDelegate? = null,
    handleCMSMAction: ((String, String) -> Unit)? = null
) {
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxWidth(1f)) {
        Row(modifier = Modifier.fillMaxWidth(1f)) {
            // Every button gets weight 1f, so all share the row width equally whatever their
            // titles.
            actionButtons.forEachIndexed { index, item ->

                val isEnabled = item.enabled ?: true
                val handleClick: () -> Unit = {
                    item.action?.let {
                        CMSNavigation(
                            context,
                            delegate,
                            handleCMSMAction
                        ).processAction(
                            it, order,
                            ticketInfo,
                            item.title?.text ?: "Button"
                        )
                    }
                }

                Button(
                    modifier =
                    Modifier
                        .height(37.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = validateColor(
                            item.backgroundColor,
                            item.backgroundDarkColor,
                            Components.BUTTON
                        )
                    ),
                    enabled = isEnabled,
                    onClick = handleClick
                ) {
                    // Titles are kept to one line with an ellipsis, since long text in an
                    // equal-width button would otherwise wrap and overflow the fixed 37.dp height.
                    Text(
                        text = item.title?.text ?: "Button",
                        color = validateColor(item.title?.color, item.title?.darkColor, Components.TEXT),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Spacers go only between buttons, so n buttons get n − 1 gaps, e.g. three buttons
                // get two 18.dp spacers and none after the last.
                if (index < actionButtons.size - 1) {
                    Spacer(modifier = Modifier.width(18.dp))
                }
            }
        }
    }
}
