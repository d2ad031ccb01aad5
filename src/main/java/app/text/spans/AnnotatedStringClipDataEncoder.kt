/*
 * Puts an AnnotatedString on the clipboard as plain-text ClipData while keeping its span styles.
 * Each span style is written into its own Parcel, field by field, as a tag byte followed by the
 * value. The Parcel bytes are then Base64-encoded and attached as an Annotation over the same
 * character range. ParcelWriter supplies the writers, and ParcelReader holds the matching decode
 * and TextUnit read. Text without span styles is copied as a bare String.
 */
package app.text.spans

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.unit.TextUnit

object AnnotatedStringClipDataEncoder {
    /**
     * Convert AnnotatedString with span styles to clip data.
     */
    fun toClipData(
        annotatedString: AnnotatedString
    ): ClipEntry {
        // Only span styles are encoded; paragraph styles and string annotations are dropped.
        val spans = annotatedString.spanStyles
        var processedText: CharSequence = annotatedString.text

        if (spans.isNotEmpty()) {
            // If we have any spans, we convert to a SpannableString and then use
            // Annotation to add the AnnotatedString.Range.Item data
            val spannableString = SpannableString(annotatedString.text)
            // The writer's parcel is lateinit and must be set before any write. This first Parcel
            // is recycled at the start of the first span.
            val parcelWriter = ParcelWriter()
            parcelWriter.parcel = Parcel.obtain()

            // Serialize the spans
            spans.forEach { (item, start, end) ->
                parcelWriter.parcel.recycle()
                // A fresh Parcel per span means each Base64 text contains only that span's fields.
                parcelWriter.parcel = Parcel.obtain()

                // Write all of the values to the Parcel
                with(item) {
                    // Fields are written in a fixed order, each preceded by its tag. Unset or
                    // Unspecified fields are skipped entirely, so a reader must read tags until
                    // the data ends. Example: a span with only a color and weight 700 becomes tag
                    // 1 and a long, then tag 3 and the int 700.
                    color.also {
                        if (it != Color.Unspecified) {
                            parcelWriter.writeByte(1) // Color = 1
                            // The packed color is stored as its raw 64 bits.
                            parcelWriter.parcel.writeLong(color.value.toLong())
                        }
                    }
                    if (fontSize != TextUnit.Unspecified) {
                        parcelWriter.writeByte(2) // FontSize = 2
                        // Writes a unit byte and, for Sp or Em only, a float.
                        parcelWriter.writeTextUnit(fontSize)
                    }
                    fontWeight?.let {
                        parcelWriter.writeByte(3) // FontWeight = 3
                        parcelWriter.parcel.writeInt(it.weight)
                    }
                    fontStyle?.let {
                        parcelWriter.writeByte(4) // FontStyle = 4
                        // Any style other than Normal or Italic falls to the else branch and is
                        // written as 0, the same as Normal.
                        parcelWriter.writeByte(
                            when (it) {
                                FontStyle.Normal -> 0
                                FontStyle.Italic -> 1
                                else -> 0
                            }
                        )
                    }
                    fontSynthesis?.let {
                        parcelWriter.writeByte(5) // FontSynthesis = 5
                        // Unknown synthesis values likewise collapse to 0, the code for None.
                        parcelWriter.writeByte(
                            when (it) {
                                FontSynthesis.None -> 0
                                FontSynthesis.All -> 1
                                FontSynthesis.Weight -> 2
                                FontSynthesis.Style -> 3
                                else -> 0
                            }
                        )
                    }
                    fontFeatureSettings?.let {
                        parcelWriter.writeByte(6) // FontFeatureSettings = 6
                        parcelWriter.parcel.writeString(it)
                    }
                    letterSpacing.also {
                        if (it != TextUnit.Unspecified) {
                            parcelWriter.writeByte(7) // LetterSpacing = 7
                            parcelWriter.writeTextUnit(it)
                        }
                    }
                    baselineShift?.let {
                        parcelWriter.writeByte(8) // BaselineShift = 8
                        parcelWriter.writeFloat(it.multiplier)
                    }
                    textGeometricTransform?.let {
                        parcelWriter.writeByte(9) // TextGeometricTransform = 9
                        parcelWriter.writeFloat(it.scaleX)
                        parcelWriter.writeFloat(it.skewX)
                    }
                    background.also {
                        if (it != Color.Unspecified) {
                            parcelWriter.writeByte(10) // Background = 10
                            parcelWriter.parcel.writeLong(it.value.toLong())
                        }
                    }
                    textDecoration?.let {
                        parcelWriter.writeByte(11) // TextDecoration = 11
                        parcelWriter.parcel.writeInt(it.mask)
                    }
                    shadow?.let {
                        // The shadow's order is: color as a long, then offset x, offset y and blur
                        // radius as floats.
                        parcelWriter.writeByte(12) // Shadow = 12
                        parcelWriter.parcel.writeLong(it.color.value.toLong())
                        parcelWriter.writeFloat(it.offset.x)
                        parcelWriter.writeFloat(it.offset.y)
                        parcelWriter.writeFloat(it.blurRadius.toFloat())
                    }

                    // Create the annotation text
                    val annotationText = Base64.encodeToString(parcelWriter.parcel.marshall(), 0)

                    // Set the span
                    spannableString.setSpan(
                        Annotation("androidx.compose.text.SpanStyle", annotationText),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            processedText = spannableString
        }

        // Create the ClipData
        val clipData: ClipData = ClipData.newPlainText("plain text", processedText)
        // Return result
        return ClipEntry(clipData)
    }
}
