/*
 * Draws a full-screen sign-in prompt in Compose and builds the rich body text it shows.
 * QuickLoginScreen stacks a cropped background image, a translucent overlay and a scrolling column
 * of content. It hands every action to one of two callbacks: onClick for the main button and
 * onLearnMoreClick for the link in the body card. bodyWithSpannableText builds that body as an
 * AnnotatedString with one tagged range, and the screen's click handler finds that tag by
 * character offset to get the link's target. The caller supplies the loading and message flags, so
 * the screen keeps no state besides its scroll position.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.authenticationsdk.R

/**
 * Stateless screen. isLoading swaps the button label for a spinner, showBodyMessage adds or drops
 * the whole info card, and an empty landingPageNameAndVersion hides that footer line.
 */
@Composable
internal fun QuickLoginScreen(
    clientName: String,
    showBodyMessage: Boolean = true,
    isLoading: Boolean = false,
    landingPageNameAndVersion: String,
    onLearnMoreClick : (String) -> Unit,
    onClick: () -> Unit
) {
    Surface(color = MaterialTheme.colorScheme.primaryContainer) {
        // Children of this Box draw in order. The background image is at the bottom, the overlay
        // darkens it, and the column of content sits on top of both.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(id = R.drawable.quick_login_background),
                contentDescription = "Background image",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.25f
            )
            // Dark overlay on top of the background image
            Box(modifier = Modifier.fillMaxSize().background(Color(0x80000000), RectangleShape))
            // systemBarsPadding keeps the content out from under the status and navigation bars.
            // verticalScroll lets the whole column scroll, rather than clip, on short screens or
            // with large font sizes.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(48.dp))
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.sign_in),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.sign_in_team_modern_accounts, "Example Team"),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = Color.White,
                            fontSize = 17.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                if (showBodyMessage) {
                    // Color equality compares the packed color value, so a primary that differs
                    // even slightly from the two listed colors keeps its own border.
                    val primary = MaterialTheme.colorScheme.primary
                    // Fall back to a gray border when the primary color is too dark to stand out
                    val borderColor = if (primary != Color(0xFF000000) && primary != Color(0xFF1F262D)) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        Color(0xFF404040)
                    }
                    // lerp with fraction 0.85 moves 85% of the way from primary toward Color(0),
                    // so the card keeps 15% of the primary's components. The card fill follows the
                    // theme in every case; only the border has a fallback.
                    Card(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        shape = RoundedCornerShape(4.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = lerp(MaterialTheme.colorScheme.primary, Color(0), 0.85f)
                        ),
                        border = BorderStroke(1.dp, borderColor)
                    ) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Row(verticalAlignment = Alignment.Top) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = "Info icon"
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = stringResource(R.string.important_account_update),
                                    modifier = Modifier,
                                    style = MaterialTheme.typography.displaySmall.copy(
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            // The text is built once per composition and shared with the click
                            // handler below, so the offsets the handler looks up match the text
                            // that is drawn.
                            val body = bodyWithSpannableText(clientName)
                            // ClickableText reports the character offset that was tapped. The
                            // handler asks for "Learn More" annotations covering only that offset,
                            // and only taps inside the link range return one. That annotation's
                            // item, the URL string resource, goes to onLearnMoreClick. Taps
                            // elsewhere give an empty list, firstOrNull returns null and nothing
                            // is called. The tag here must match the one pushed in
                            // bodyWithSpannableText.
                            ClickableText(
                                text = body,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = Color.White,
                                    fontSize = 14.sp
                                ),
                                onClick = { index ->
                                    body.getStringAnnotations("Learn More", index, index)
                                        .firstOrNull()
                                        ?.let { onLearnMoreClick(it.item) }
                                })
                        }
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.powered_by_ticketmaster),
                            color = Color.White,
                            fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_tm_logo),
                            contentDescription = "TM icon",
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.version_x, "3.16.3"),
                        modifier = Modifier.alpha(0.65f),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    // An empty string skips this line entirely instead of leaving a blank text row
                    // in the footer.
                    if (landingPageNameAndVersion.isNotEmpty()) {
                        Text(
                            text = landingPageNameAndVersion,
                            modifier = Modifier.alpha(0.65f),
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // The Button keeps its default enabled state, so a tap while isLoading is true
                    // still calls onClick.
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .heightIn(min = 56.dp)
                    ) {
                        // The spinner and the label share the same vertical padding. heightIn with
                        // a 56dp minimum keeps the button from shrinking when they swap.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = Color.White
                            )
                        } else {
                            Text(
                                text = stringResource(R.string.sign_in_to_x, clientName),
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = Color.White,
                                fontSize = 15.sp
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(36.dp))
                }
            }
        }
    }
}

/**
 * This function is composable only because stringResource needs a composition, and it rebuilds the
 * text each time it runs. The result is six resource strings in fixed order: an opening part, an
 * underlined bold link, a bold part, plain text, another bold part and a closing plain part.
 * clientName fills the first, third and fifth.
 */
@Composable
internal fun bodyWithSpannableText(clientName: String): AnnotatedString {
    return with(AnnotatedString.Builder()) {
        append(stringResource(R.string.quick_login_body_text_1, clientName))
        // The annotation covers everything appended until pop(). Its value is the URL resource
        // that the screen's click handler passes on.
        pushStringAnnotation(tag = "Learn More", annotation = stringResource(R.string.quick_login_body_url))
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.quick_login_body_text_2))
        }
        // Ends the annotation range right after the link text, so the bold client text that
        // follows cannot be tapped as part of the link.
        pop()
        // withStyle pushes its style before the block and pops it after, so each bold run ends on
        // its own without a manual pop.
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.quick_login_body_text_3, clientName))
        }
        append(stringResource(R.string.quick_login_body_text_4))
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.quick_login_body_text_5, clientName))
        }
        append(stringResource(R.string.quick_login_body_text_6))
        // Turns the builder's contents into an immutable AnnotatedString, which becomes the value
        // of the with block and the function's result.
        toAnnotatedString()
    }
}
