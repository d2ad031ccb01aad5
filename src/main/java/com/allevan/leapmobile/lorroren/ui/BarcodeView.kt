/*
 * Shows a barcode image built from a text value and a ZXing format, which can come from XML
 * attributes, setters or restored state. Changing either one clears the cached bitmap and requests
 * layout. onMeasure then rebuilds the bitmap on demand and shows it. setBarcodeValue instead
 * builds the bitmap on the Default dispatcher and installs it directly. The value and format
 * survive state saves through a nested Parcelable that wraps the parent view state.
 */
package com.allevan.leapmobile.lorroren.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.Logs
import app.ui2.createBarcodeBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.attrs.Styleable
import app.util4.Services
import sy.LoggerHolder

class BarcodeView : AppCompatImageView {

    @JvmField
    var barcodeFormat: com.google.zxing.BarcodeFormat = com.google.zxing.BarcodeFormat.QR_CODE
    private var barcodeValue: String? = null
    private var barcodeBitmap: Bitmap? = null

    /**
     * Chains to the three-argument constructor with no default style attribute.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        context.theme.obtainStyledAttributes(attributeSet, Styleable.BarcodeView, 0, 0).apply {
            try {
                // Attribute index 1 holds the barcode value, index 0 the barcode type
                setValue(getString(1) ?: "")
                // -1 means the attribute is absent, so the format stays QR_CODE; any non-negative
                // value is used as a position in BarcodeFormat.entries.
                val barcodeTypeIndex = getInt(0, -1)
                if (barcodeTypeIndex >= 0) {
                    try {
                        setBarcodeFormat(com.google.zxing.BarcodeFormat.entries[barcodeTypeIndex])
                    } catch (e: IndexOutOfBoundsException) {
                        // An index past the last entry is logged and ignored, so the format stays
                        // QR_CODE.
                        Logs.log((Services.get() as LoggerHolder).logger, "Could not compute Barcode type from XML", e, 2)
                    }
                }
            } finally {
                // The typed array is returned once it has been read; finally does this even when
                // reading throws.
                recycle()
            }
        }
    }

    fun setBarcodeType(barcodeFormat: com.google.zxing.BarcodeFormat) {
        setBarcodeFormat(barcodeFormat)
    }

    /**
     * Passing the current format does nothing; otherwise clearing the bitmap makes onMeasure
     * rebuild it with the new format.
     */
    private fun setBarcodeFormat(value: com.google.zxing.BarcodeFormat) {
        if (value == barcodeFormat) {
            return
        }

        barcodeFormat = value
        barcodeBitmap = null

        requestLayout()
        postInvalidate()
    }

    private fun setValue(value: String?) {
        if (value == barcodeValue) {
            return
        }

        // Empty text is stored as null so that onMeasure skips generation; for example, XML
        // without the value attribute passes "" and gets no bitmap.
        barcodeValue = value?.takeUnless { it.isEmpty() }
        barcodeBitmap = null

        requestLayout()
        postInvalidate()
    }

    suspend fun setBarcodeValue(value: String) {
        // The bitmap is built off the main thread with the format that is current at call time,
        // before any field of the view changes.
        val barcodeBitmap = withContext(Dispatchers.Default) {
            createBarcodeBitmap(value, barcodeFormat)
        }

        // setValue clears the cached bitmap, so the new bitmap is assigned only after that call.
        setValue(value)
        this.barcodeBitmap = barcodeBitmap
        barcodeBitmap?.let { setImageBitmap(it) }
    }

    /**
     * Keeps state saving on whatever the XML or setSaveEnabled says.
     */
    override fun isSaveEnabled(): Boolean {
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reuses the cached bitmap, or builds and caches one on the calling thread when a value
        // exists; with no value, the current image is left as it is.
        barcodeBitmap = barcodeBitmap
            ?: barcodeValue?.let { barcodeValue ->
                val bitmap = createBarcodeBitmap(barcodeValue, barcodeFormat)
                barcodeBitmap = bitmap

                return@let bitmap
            }

        if (barcodeBitmap != null) {
            setImageBitmap(barcodeBitmap)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("Recycle")
    override fun onRestoreInstanceState(state: Parcelable?) {
        // State of any other type goes straight to the superclass.
        val savedState = state as? SavedState ?: return super.onRestoreInstanceState(state)

        setValue(savedState.barcodeValue)
        setBarcodeFormat(savedState.barcodeFormat)

        // The parent gets back only the state it produced itself.
        super.onRestoreInstanceState(savedState.viewState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val viewState = super.onSaveInstanceState()

        return SavedState(
            viewState = viewState,
            barcodeValue = barcodeValue,
            barcodeFormat = barcodeFormat
        )
    }

    private data class SavedState(
        val viewState: Parcelable?,
        val barcodeValue: String?,
        val barcodeFormat: com.google.zxing.BarcodeFormat
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(viewState, flags)
            dest.writeString(barcodeValue)
            // The format is written by its enum name and read back with valueOf, so writing and
            // reading must keep the same field order.
            dest.writeString(barcodeFormat.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(
                        viewState = parcel.readParcelable(SavedState::class.java.classLoader),
                        barcodeValue = parcel.readString(),
                        barcodeFormat = com.google.zxing.BarcodeFormat.valueOf(parcel.readString())
                    )
                }

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
