/*
 * Wraps a Parcel that the encoder swaps for each span. Because the parcel property is lateinit, it
 * must be assigned before any write.
 */
package app.text.spans

import android.os.Parcel
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

internal class ParcelWriter {
    lateinit var parcel: Parcel

    fun writeByte(value: Byte) = parcel.writeByte(value)

    fun writeFloat(value: Float) = parcel.writeFloat(value)

    fun writeTextUnit(textUnit: TextUnit) {
        val unitType = when (textUnit.type) {
            TextUnitType.Unspecified -> 0
            TextUnitType.Sp -> 1
            TextUnitType.Em -> 2
            else -> 0
        }
        writeByte(unitType.toByte())

        // Unspecified units write only the 0 tag, matching readTextUnit, which reads no float in
        // that case.
        if (textUnit.type != TextUnitType.Unspecified) {
            writeFloat(textUnit.value)
        }
    }
}
