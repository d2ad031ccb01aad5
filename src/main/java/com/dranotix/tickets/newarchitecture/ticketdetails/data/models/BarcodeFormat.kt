/*
 * Enumerates QR, Aztec and PDF417 barcode formats, plus an UNKNOWN constant.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

enum class BarcodeFormat {
    QR_CODE, AZTEC, PDF_417, UNKNOWN
}
