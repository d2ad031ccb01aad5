package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * Reordering these entries changes every ordinal and the order of values().
 */
enum class BarcodeType {
    /** Code 128 1D (linear) symbology.  */
    CODE_128,

    /** Quick response (QR) code.  */
    QR_CODE,

    /** Aztec code.  */
    AZTEC,

    /** PDF417 code.  */
    PDF_417
}
