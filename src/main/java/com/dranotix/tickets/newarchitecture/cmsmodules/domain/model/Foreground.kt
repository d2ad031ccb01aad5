package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.google.zxing.BarcodeFormat

/**
 * What a CMS header draws over its background; the header view draws only a barcode.
 */
sealed class Foreground {
    data class Barcode(val type: BarcodeFormat, val value: String) : Foreground()
}
