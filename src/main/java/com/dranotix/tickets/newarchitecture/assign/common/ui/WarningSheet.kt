package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * A warning sheet displaying a warning icon, a title, a subtitle,
 * and a primary button.
 *
 * @param sheetState The state of the modal bottom sheet, controlling its visibility.
 * @param titleText The main title displayed prominently.
 * @param subtitleText The secondary/descriptive text displayed below the title.
 * @param buttonText The text for the primary button.
 * @param onDismiss Callback invoked when the sheet is dismissed.
 * @param onButtonClick Callback invoked when the primary button is clicked.
 * @param modifier Optional [Modifier] applied to the sheet root.
 * @param iconPainter Optional custom warning-icon painter. Defaults to
 *   [R.drawable.warning] when not provided.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningSheet(
    sheetState: SheetState,
    titleText: String,
    subtitleText: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconPainter: Painter = painterResource(id = R.drawable.warning),
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(12.dp, 0.dp, 12.dp, 32.dp)
                .fillMaxWidth()
        ) {
            val (icon, title, subtitle, button) = createRefs()

            Image(
                painter = iconPainter,
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(icon) {
                        // The icon's top follows the title's top, so the icon stays level with the
                        // first line of the title however many lines the title wraps to.
                        top.linkTo(title.top)
                        start.linkTo(parent.start)
                    }
                    .size(28.dp),
                contentScale = ContentScale.Crop
            )

            Text(
                text = titleText,
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.constrainAs(title) {
                        start.linkTo(icon.end, 8.dp)
                    top.linkTo(parent.top)
                    // Bounding the title between the parent's top and the subtitle's top keeps it
                    // above the subtitle; the 12dp gap between them comes from the subtitle's own
                    // top link.
                    bottom.linkTo(subtitle.top)
                    end.linkTo(parent.end)
                    // Filling the span between the icon's end (plus 8dp) and the parent's end
                    // makes long titles wrap inside that space instead of running under the icon
                    // or past the edge.
                    width = Dimension.fillToConstraints
                }
            )



            Text(
                text = subtitleText,
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.constrainAs(subtitle) {
                        top.linkTo(title.bottom, 12.dp)
                    // Starting at the title's start indents the subtitle past the 28dp icon and
                    // its 8dp gap, so both texts share one left edge.
                    start.linkTo(title.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            )


            val shape = RoundedCornerShape(4.dp)
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = AssignTheme.colors.primary,
            )

            // The click only calls onButtonClick and never hides the sheet; closing it is left to
            // the caller.
            Button(
                shape = shape,
                colors = buttonColors,
                onClick = onButtonClick,
                modifier = Modifier.constrainAs(button) {
                        top.linkTo(subtitle.bottom, 32.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            ) {
                Text(text = buttonText)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun WarningSheetPreview() {
    // Passing false lets the preview sheet rest partially expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    val title = stringResource(R.string.tickets_assign_transfer_disabled_title)
    val subtitle = stringResource(R.string.tickets_assign_transfer_disabled_msg)
    val buttonText = stringResource(R.string.tickets_assign_ok)

    WarningSheet(
        sheetState = sheetState,
        titleText = title,
        subtitleText = subtitle,
        buttonText = buttonText,
        onDismiss = {},
        onButtonClick = {},
    )
}
