package com.dranotix.presence

/**
 * Barcode formats that are supported
 */
enum class BarcodeFormat {
    /**
     * PDF417
     */
    PDF_417,

    /**
     * Aztec
     */
    AZTEC,
}
