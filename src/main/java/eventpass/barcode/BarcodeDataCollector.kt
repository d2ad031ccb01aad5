/*
 * Builds barcode view data from nullable inputs, replacing each null with an empty string; it
 * never actually suspends.
 */
package eventpass.barcode

internal class BarcodeDataCollector {

    suspend operator fun invoke(
        barcodeValue: String?,
        userFirstName: String?
    ): BarcodeViewModel.BarcodeViewData = BarcodeViewModel.BarcodeViewData(
        barcodeValue = barcodeValue.orEmpty(),
        userFirstName = userFirstName.orEmpty()
    )
}
