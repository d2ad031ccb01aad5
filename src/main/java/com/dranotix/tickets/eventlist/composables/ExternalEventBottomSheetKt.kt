/*
 * Shows a modal bottom sheet for an event whose tickets live in an external app or website, and
 * opens that event's link when its button is pressed. The sheet state starts hidden, and a
 * one-time effect calls show(). The sheet is composed only while that state reports visible, so
 * hiding it after a dismiss removes it from the screen. The link's externalType selects the
 * illustration, the detail text and the button label, with ANDROID in one branch and WEB and null
 * sharing the other. TallPhoneImage draws each phone-shaped frame, and openDeepLinkOrPlayStore
 * hands the link's url to the system as a view intent.
 */
package com.dranotix.tickets.eventlist.composables

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.ExternalLink
import com.dranotix.tickets.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExternalEventBottomSheet(item: TmxEventListModel.EventInfo) {
    // skipPartiallyExpanded makes show() go straight to the fully expanded state rather than
    // stopping at a half-height state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Dismissal has to call the suspending hide(). This scope is tied to the composition, so it
    // can launch that call from a plain callback.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Maps the Normal and Bold weights to the two font files, so each Text below picks its file
    // through fontWeight alone.
    val sourceSans3 = FontFamily(
        Font(R.font.source_sans_3_regular, weight = FontWeight.Normal),
        Font(R.font.source_sans_3_bold, weight = FontWeight.Bold)
    )

    // The Unit key runs this once when the sheet enters composition, and recompositions do not
    // restart it.
    LaunchedEffect(Unit) {
        sheetState.show()
    }

    // After a dismiss, hide() brings the state back to hidden, this check turns false, and
    // ModalBottomSheet leaves the composition.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    sheetState.hide()
                }
            },
            sheetState = sheetState,
            containerColor = Color.DarkGray,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same three-way when appears three times in this sheet. The expression
                    // forms at 115 and 162 compile without an else, so ANDROID, WEB and null cover
                    // every case.
                    when (item.externalLink?.externalType) {
                        ExternalLink.ExternalType.ANDROID -> {
                            // In the ANDROID layout, a white-notched frame with the phone icon is
                            // joined by the dot graphic to a dark-notched frame holding the
                            // pair_doc icon.
                            TallPhoneImage(R.drawable.phone, Color.White)
                            Image(
                                painter = painterResource(id = R.drawable.dot_group),
                                contentDescription = "dot group",
                                modifier = Modifier.padding(horizontal = 8.dp),
                                contentScale = ContentScale.Fit
                            )
                            TallPhoneImage(R.drawable.pair_doc, Color.DarkGray)
                        }
                        // WEB links and events with no link both show only the single pair_doc
                        // frame.
                        ExternalLink.ExternalType.WEB, null -> { TallPhoneImage(R.drawable.pair_doc, Color.DarkGray) }
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.tickets_obsidian), RectangleShape)
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.tickets_external_sheet_header),
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = colorResource(id = R.color.tickets_white),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = sourceSans3
                    )

                    // For ANDROID, the link's name fills the string's format argument, and a null
                    // name becomes an empty argument rather than failing. For example, a name of
                    // "Box Office" is inserted into the android detail text.
                    val detailText = when (item.externalLink?.externalType) {
                        ExternalLink.ExternalType.ANDROID -> stringResource(
                            id = R.string.tickets_external_sheet_detail_android,
                            item.externalLink?.name ?: ""
                        )
                        ExternalLink.ExternalType.WEB, null -> stringResource(id = R.string.tickets_external_sheet_detail_web)
                    }
                    Text(
                        text = detailText,
                        color = colorResource(id = R.color.tickets_white),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = sourceSans3
                    )
                }

                HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(84.dp)
                        .background(colorResource(id = R.color.tickets_obsidian), RectangleShape)
                ) {
                    // The button is 44dp tall and centred in the 84dp bar, which leaves 20dp above
                    // and below it. The horizontal padding comes after fillMaxWidth, so it narrows
                    // the button itself. On a 360dp-wide sheet, for example, the visible button is
                    // 328dp wide.
                    Button(
                        onClick = {
                            openDeepLinkOrPlayStore(
                                context,
                                item.externalLink?.url ?: ""
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .align(Alignment.Center)
                            .padding(horizontal = 16.dp),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.tickets_neptune),
                            contentColor = colorResource(id = R.color.tickets_white)
                        ),
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label mirrors the detail text: "open app" wording for ANDROID,
                            // "view tickets" wording otherwise.
                            val buttonText = when (item.externalLink?.externalType) {
                                ExternalLink.ExternalType.ANDROID -> stringResource(id = R.string.tickets_external_sheet_open_app)
                                ExternalLink.ExternalType.WEB, null -> stringResource(id = R.string.tickets_external_sheet_view_tickets)
                            }
                            Text(
                                text = buttonText,
                                modifier = Modifier.padding(end = 8.dp),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = sourceSans3,
                                letterSpacing = 0.02.em
                            )
                            Image(
                                painter = painterResource(id = R.drawable.arrow_right),
                                contentDescription = "Arrow right",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

// Phone-shaped frame with the given image in its centre and a notch bar tinted with colorTint.
@Composable
fun TallPhoneImage(imageResId: Int, colorTint: Color) {
    // Children are drawn in order, so each later Box or Image paints over the earlier ones. The
    // clip rounds only the top corners, which gives the frame its rounded top.
    Box(
        modifier = Modifier
            .width(140.dp)
            .height(150.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
    ) {
        // Fills the whole frame with obsidian and draws a 4dp white outline that follows the
        // rounded top corners.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(colorResource(id = R.color.tickets_obsidian), RectangleShape)
                .border(4.dp, Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        )
        // This 4dp obsidian strip is painted over the bottom edge of the white border. As a result
        // the outline looks open at the bottom, like a phone cut off by the row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .align(Alignment.BottomCenter)
                .background(colorResource(id = R.color.tickets_obsidian), RectangleShape)
        )
        // A 40dp neptune tile with slightly rounded corners sits behind the icon at the frame's
        // centre.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(5.5.dp))
                .align(Alignment.Center)
                .background(colorResource(id = R.color.tickets_neptune), RectangleShape)
        )
        // The image shares the tile's 40dp size, and its 8dp padding on each side leaves 40 − 2×8
        // = 24dp for the icon.
        Image(
            painter = painterResource(imageResId),
            contentDescription = "Icon",
            modifier = Modifier
                .size(40.dp)
                .padding(8.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
        // Padding comes before the size modifiers, so the 26×2dp notch bar is pushed 12dp down
        // from the top edge rather than shrunk.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp)
                .width(26.dp)
                .height(2.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(colorTint, RectangleShape)
        )
    }
}

private fun openDeepLinkOrPlayStore(context: Context, url: String) {
    // Only ActivityNotFoundException is caught here. Any other exception from startActivity
    // propagates to the button's click handler.
    try {
        // ACTION_VIEW with the parsed URI lets the system choose an app by the link's scheme and
        // host.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        // No activity can handle this URI, so there is nothing to open.
    }
}
