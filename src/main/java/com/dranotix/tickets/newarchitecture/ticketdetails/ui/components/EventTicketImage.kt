/*
 * Builds an event header from one image source drawn several times: blurred bands at the top and
 * bottom, a middle band where a sharp copy fades into a blurred copy, and two translucent gradient
 * overlays. EventTicketImage sizes every band as a fraction of a height taken from the width and
 * stacks them in a Box by zIndex, with VariableBlurImage drawing the middle band. Every copy
 * except the sharp one shows the same placeholder drawable while loading and on error.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Has no modifier parameter, so it always fills the parent's width; its height ends up as
 * extendedHeight because the lower band's top padding plus height reach exactly that far.
 */
@Composable
fun EventTicketImage(image: String) {
    // Shading overlay, strongest near its start and fading out towards its end
    val gradient = Brush.verticalGradient(
        colorStops = *arrayOf(
            0.2256f to TicketsSDKTheme.colors.onSecondary.copy(
                alpha = 0.7f
            ),
            0.4401f to TicketsSDKTheme.colors.onSecondary.copy(
                alpha = 0.5f
            ),
            0.7357f to TicketsSDKTheme.colors.onSecondary.copy(
                alpha = 0.07f
            ),
            1.0f to TicketsSDKTheme.colors.onSecondary.copy(
                alpha = 0f
            )
        )
    )

    // maxWidth makes every band scale with the width; at a 360dp width extendedHeight is 478.8dp
    // and the top band about 166.5dp.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {

        // Height of the whole image area, derived from the available width
        val extendedHeight = maxWidth * 1.33f

        val topTextBlockHeight = extendedHeight * 0.34764826f
        // The middle band spans about 0.339 to 0.804 of the height, overlapping the top band
        // (ending near 0.348) and the lower band (starting near 0.796); the blurred bands at
        // zIndex 1 cover those seams.
        val topGradientBgHeight = extendedHeight * 0.3394683f
        val topContentHeight = extendedHeight * 0.4642127f

        // These two fractions sum to 1; at 360dp the lower band starts about 380.9dp down and is
        // about 97.9dp tall.
        val bottomGradientBgHeight = extendedHeight * 0.20449898f
        val bottomTextBlockHeight = extendedHeight * 0.795501f

        val gradientFadingHeight = extendedHeight * 0.49079755f

        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Blurred upper part
            AsyncImage(
                model = image,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = topTextBlockHeight)
                    .blur(
                        radius = EventTicketImageDefaults.BLUR_RADIUS,
                        edgeTreatment = BlurredEdgeTreatment.Unbounded
                    )
                    .zIndex(1f),
                placeholder = painterResource(id = R.drawable.tickets_placeholder_event_image),
                error = painterResource(id = R.drawable.tickets_placeholder_event_image),
                fallback = painterResource(id = R.drawable.tickets_placeholder_event_image),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.BottomCenter
            )

            // Padding comes before height, so it only offsets the band downwards while height sets
            // its size; zIndex 0 keeps it under both blurred bands.
            VariableBlurImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = topGradientBgHeight,
                    )
                    .height(height = topContentHeight)
                    .zIndex(0f),
                image = image
            )

            // Blurred lower part
            AsyncImage(
                model = image,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = bottomTextBlockHeight,
                    )
                    .height(
                        height = bottomGradientBgHeight
                    )
                    .blur(
                        radius = EventTicketImageDefaults.BLUR_RADIUS,
                        edgeTreatment = BlurredEdgeTreatment.Unbounded
                    )
                    .zIndex(1f),
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.TopCenter,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.tickets_placeholder_event_image),
                error = painterResource(id = R.drawable.tickets_placeholder_event_image),
                fallback = painterResource(id = R.drawable.tickets_placeholder_event_image)
            )

            // At about 235dp tall for a 360dp width, alpha stays 0.7 for roughly the first 53dp,
            // since colors before the first stop are clamped, and reaches 0 at the bottom; zIndex
            // 2 draws it above every image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = gradientFadingHeight)
                    .align(Alignment.TopCenter)
                    .background(brush = gradient)
                    .zIndex(2f)
            )

            // Same shading, turned upside down for the lower edge
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = topTextBlockHeight)
                    .align(Alignment.BottomCenter)
                    .graphicsLayer(rotationZ = 180f)
                    .background(brush = gradient)
                    .zIndex(2f)
            )
        }
    }
}

/**
 * Fills whatever bounds the caller's modifier gives, drawing a blurred copy and a masked sharp
 * copy of the same image.
 */
@Composable
fun VariableBlurImage(
    modifier: Modifier = Modifier,
    image: String,
) {
    Box(
        modifier = modifier
    ) {
        // FillBounds stretches this copy to the box regardless of aspect ratio; the sharp copy has
        // no placeholder, so only this layer shows one.
        AsyncImage(
            model = image,
            modifier = Modifier
                .fillMaxWidth()
                .blur(
                    radius = EventTicketImageDefaults.BLUR_RADIUS,
                    edgeTreatment = BlurredEdgeTreatment.Unbounded
                ),
            placeholder = painterResource(id = R.drawable.tickets_placeholder_event_image),
            error = painterResource(id = R.drawable.tickets_placeholder_event_image),
            fallback = painterResource(id = R.drawable.tickets_placeholder_event_image),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            clipToBounds = true
        )

        // Sharp copy on top, masked so that it fades out towards the top and bottom edges
        AsyncImage(
            model = image,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // Offscreen compositing limits the DstIn blend to this image's own pixels;
                    // otherwise the mask would also cut into the blurred layer below.
                    compositingStrategy = CompositingStrategy.Offscreen
                }
                .drawWithContent {
                    drawContent()

                    // DstIn keeps the image's pixels scaled by the gradient's alpha: full between
                    // 20% and 80% of the height, ramping to zero over the outer 20%, about 44dp
                    // for a 222dp band.
                    drawRect(
                        brush = Brush.verticalGradient(
                            0.0f to Color.Transparent,
                            0.2f to Color.White,
                            0.8f to Color.White,
                            1.0f to Color.Transparent,
                        ),
                        blendMode = BlendMode.DstIn
                    )
                },
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
