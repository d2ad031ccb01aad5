package com.dranotix.presence

/**
 * Barcode type supported
 * @param width Dimension resource for the width
 * @param height Dimension resource for the height
 */
sealed class BarcodeType(
    val width: Int,
    val height: Int,
) {

    /**
     * PDF417 type barcodes
     * @param width Dimension resource for the width
     * @param height Dimension resource for the height
     */
    sealed class Pdf417(
        width: Int,
        height: Int,
    ) : BarcodeType(
        width,
        height,
    ) {

        /**
         * Plain pdf417
         */
        data object Static : Pdf417(
            width = R.dimen.se_sdk_pdf_417_min_width,
            height = R.dimen.se_sdk_pdf_417_min_height,
        )

        /**
         * Rotating pdf417 - default/plain
         */
        sealed class Rotating(
            width: Int,
            height: Int,
        ) : Pdf417(
            width,
            height,
        ) {

            /**
             * Plain rotating barcode
             */
            data object Default : Rotating(
                width = R.dimen.se_sdk_pdf_417_min_width,
                height = R.dimen.se_sdk_pdf_417_min_height,
            )

            /**
             * Rotating - encrypted
             */
            data object Encrypted : Rotating(
                width = R.dimen.se_sdk_pdf_417_min_width,
                height = R.dimen.se_sdk_pdf_417_min_height_ret,
            )

            /**
             * Rotating - signed and encrypted
             */
            data object SignedAndEncrypted : Rotating(
                width = R.dimen.se_sdk_pdf_417_min_width,
                height = R.dimen.se_sdk_pdf_417_min_height_ret,
            )
        }
    }

    /**
     * Aztec barcode type
     * @param width Dimension resource for the width
     * @param height Dimension resource for the height
     */
    sealed class Aztec(
        width: Int,
        height: Int,
    ) : BarcodeType(
        width,
        height,
    ) {

        /**
         * Aztec - encrypted
         */
        data object Encrypted : Aztec(
            width = R.dimen.se_sdk_aztec_min_width,
            height = R.dimen.se_sdk_aztec_min_height,
        )

        /**
         * Aztec - signed and encrypted
         */
        data object SignedAndEncrypted : Aztec(
            width = R.dimen.se_sdk_aztec_min_width,
            height = R.dimen.se_sdk_aztec_min_height,
        )
    }

    /**
     * QR code barcode
     */
    data object QrCode : BarcodeType(
        width = R.dimen.se_sdk_pdf_417_min_width,
        height = R.dimen.se_sdk_pdf_417_min_width,
    )
}
