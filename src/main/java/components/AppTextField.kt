/*
 * Lays the user's text and the placeholder in one padded Box and leaves the value with the caller:
 * each edit goes to onValueChange, and the field shows only the value passed back in. The keyboard
 * is set for e-mail with a Done key. The input draws in labelColor with a cursor of the same
 * colour, and the placeholder uses labelFont in placeholderColor.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.lambdas.localLocalization
import localization.lookupOrDefault

/**
 * A single-line e-mail field in a rounded box: the localized [placeholder] shows while the value is
 * empty, the keyboard's Done runs [onDone], and an error draws the border in the error red.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    onDone: () -> Unit,
    labelFont: TextStyle,
    inputFont: TextStyle,
    labelColor: Color,
    placeholderColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    isError: Boolean,
    modifier: Modifier = Modifier,
) {
    // One shape serves both the background and the 1 dp border, so the fill and the outline round
    // off at the same 8 dp corners.
    val shape = RoundedCornerShape(8.dp)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        textStyle = inputFont.copy(color = labelColor),
        cursorBrush = SolidColor(labelColor),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        modifier = modifier
            .background(backgroundColor, shape)
            .border(1.dp, if (isError) Color(0xFFD32F2F) else borderColor, shape),
        decorationBox = { inner ->
            Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
                // The placeholder shows only while the value is empty, so the first typed
                // character hides it; its text goes through the current localization's
                // lookupOrDefault.
                if (value.isEmpty()) {
                    Text(
                        text = localLocalization.current.lookupOrDefault(placeholder),
                        style = labelFont,
                        color = placeholderColor,
                    )
                }
                // The decoration box must call inner once, since it draws the editable text and
                // the cursor; placed after the placeholder, it draws above it in the Box.
                inner()
            }
        },
    )
}
