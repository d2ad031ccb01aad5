/*
 * Exposes Compose's Text and a few layout modifiers as plain static functions that Java can call.
 * The file's JvmName gathers them into one class, each function's JvmName gives it a fixed Java
 * name, and each forwards its arguments unchanged. Overloads sharing a Java name, such as the
 * three padding forms, are told apart only by their parameter counts. Java does not see Kotlin's
 * default arguments, so a Java caller passes every parameter; the paddingDefault forms take a bit
 * mask for choosing defaults instead.
 */
@file:JvmName("ComposeCalls")

package app.compat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * Java-callable forms of the Compose functions whose JVM names carry a '-' suffix (value-class
 * parameters: Color, Dp, TextUnit), which Java cannot name: `Text--4IGK_g`, `background-bw27NRU`,
 * `height-3ABfNKs`, `padding-*`. Each takes the real parameters (same defaults) and passes them on.
 */

@JvmName("text")
@Composable
fun text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)

/**
 * A Java caller must pass the shape itself; RectangleShape gives what the Kotlin default gives.
 */
@JvmName("background")
fun background(modifier: Modifier, color: Color, shape: Shape = RectangleShape): Modifier = modifier.background(color, shape)

@JvmName("height")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/**
 * The new padding comes after whatever the given modifier already holds, so padding before a
 * background pads outside it and padding after pads inside it.
 */
@JvmName("padding")
fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/**
 * Horizontal sets both start and end, and vertical sets both top and bottom.
 */
@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

@JvmName("padding")
fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

// The `padding-*$default` forms (synthetic, so javac cannot call them): a set bit of `defaults`
// takes that parameter's default (0.dp), as the Kotlin default-argument mask does.
@JvmName("paddingDefault")
fun paddingDefault(modifier: Modifier, horizontal: Dp, vertical: Dp, defaults: Int): Modifier =
    modifier.padding(if (defaults and 1 != 0) 0.dp else horizontal, if (defaults and 2 != 0) 0.dp else vertical)

/**
 * Same mask rule with four bits (1 start, 2 top, 4 end, 8 bottom): defaults 5 (1 + 4) zeroes start
 * and end and keeps the given top and bottom.
 */
@JvmName("paddingDefault")
fun paddingDefault(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, defaults: Int): Modifier =
    modifier.padding(
        if (defaults and 1 != 0) 0.dp else start, if (defaults and 2 != 0) 0.dp else top,
        if (defaults and 4 != 0) 0.dp else end, if (defaults and 8 != 0) 0.dp else bottom,
    )
