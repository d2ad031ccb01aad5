package com.lansano.otpublishers.headless.cmp.ui.datamodels

/** Texts of the vendor details screen. */
class VendorDetailModel(
    @JvmField val domainTitleText: String,
    @JvmField val disclosureTitleText: String,
    @JvmField val maxAgeText: String
)
