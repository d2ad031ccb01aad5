package com.lansano.otpublishers.headless.UI.UIProperty

/**
 * Texts and colour of the TV vendor list's filter sheet: its title, the Apply button, the vendor
 * type section (header, IAB and Google labels), the purposes' header and the sheet's background.
 */
class VendorListProperties(
    @JvmField var filterTitle: String? = null,
    @JvmField var applyButtonProperty: ButtonProperty? = null,
    @JvmField var vendorTypeHeader: String? = null,
    @JvmField var iabVendorLabel: String? = null,
    @JvmField var googleVendorLabel: String? = null,
    @JvmField var purposeHeader: String? = null,
    @JvmField var backgroundColor: String? = null
)
