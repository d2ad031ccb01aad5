package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dranotix.presence.databinding.CalriVexViewBinding

/**
 * The secure entry barcode area: one of the QR, PDF417 or Aztec views with the barcode bitmap,
 * the refresh buttons of rotating barcodes, and the error row. A loading image stands until the
 * first barcode or error is shown.
 */
class CalriVexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CalriVexViewBinding = CalriVexViewBinding.inflate(LayoutInflater.from(context), this)

    private var refreshClickListener: (() -> Unit)? = null

    init {
        val onRefresh = OnClickListener { refreshClickListener?.invoke() }
        binding.refreshView.setOnClickListener(onRefresh)
        binding.aztecRefreshView.setOnClickListener(onRefresh)
        binding.errorLinearLayout.setOnClickListener(onRefresh)
    }

    fun toggleQrCodeAnimation(enabled: Boolean) {
        binding.qrImageView.setAnimationEnabled(enabled)
    }

    fun setRefreshClickListener(listener: () -> Unit) {
        refreshClickListener = listener
    }

    /**
     * Shows [bitmap] in the view for [barcodeType]; rotating PDF417 and Aztec barcodes get their
     * refresh button. [subtitleText] (or the view's default) is the barcode's description.
     */
    fun showBitmap(bitmap: Bitmap, barcodeType: BarcodeType, subtitleText: String?) {
        hideAll()
        when (barcodeType) {
            BarcodeType.QrCode -> with(binding.qrImageView) {
                setImageBitmap(bitmap)
                contentDescription = subtitleText
                visibility = View.VISIBLE
            }

            is BarcodeType.Pdf417 -> with(binding.pdf417View) {
                setBitmap(bitmap)
                contentDescription = subtitleText ?: defaultSubtitleText
                visibility = View.VISIBLE
                binding.refreshView.visibility =
                    if (barcodeType is BarcodeType.Pdf417.Rotating) View.VISIBLE else View.GONE
            }

            is BarcodeType.Aztec -> with(binding.aztecView) {
                setBitmap(bitmap)
                contentDescription = subtitleText ?: defaultSubtitleText
                binding.aztecLayout.visibility = View.VISIBLE
            }
        }
    }

    /** Replaces the barcode by the error row: [errorText] beside [icon]. */
    fun showError(errorText: String, icon: Drawable?) {
        hideAll()
        binding.errorTextView.text = errorText
        binding.errorImageView.setImageDrawable(icon)
        binding.errorLinearLayout.visibility = View.VISIBLE
    }

    private fun hideAll() {
        binding.loadingView.visibility = View.GONE
        binding.qrImageView.visibility = View.GONE
        binding.pdf417View.visibility = View.GONE
        binding.refreshView.visibility = View.GONE
        binding.aztecLayout.visibility = View.GONE
        binding.errorLinearLayout.visibility = View.GONE
    }
}
