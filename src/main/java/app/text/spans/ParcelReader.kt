/*
 * Reverses one span's encoding. The constructor Base64-decodes the text into a Parcel and rewinds
 * it, after which callers must read values in the order they were written.
 */
package app.text.spans

import android.os.Parcel
import android.util.Base64
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.lansano.otpublishers.headless.Internal.Helper.u_2

internal class ParcelReader(binaryText: String) {
    val parcel: Parcel = Parcel.obtain()

    init {
        // Unmarshall using the Base64-decoded string
        with(Base64.decode(binaryText, 0)) {
            parcel.unmarshall(this, 0, this.size)
        }
        parcel.setDataPosition(0)
    }

    fun readPackedLong(): Long {
        val packedLong = parcel.readLong()
        val id: Long = packedLong and 0x3fL
        // Returns the value unchanged when its low six bits are below 16. Otherwise those bits are
        // replaced by their value plus one; for example, low bits 20 become 21 and all other bits
        // stay the same.
        return if (id < 16) packedLong else packedLong and 0x3fL.inv() or (id + 1)
    }

    fun readTextUnit(): TextUnit {
        // Byte 1 means Sp and 2 means Em. A 0 or any other byte means no float follows.
        val unitType = when (parcel.readByte().toInt()) {
            1 -> TextUnitType.Sp
            2 -> TextUnitType.Em
            else -> TextUnitType.Unspecified
        }

        return if (unitType == TextUnitType.Unspecified) {
            TextUnit.Unspecified
        } else {
            u_2.v(parcel.readFloat(), unitType)
        }
    }
}
