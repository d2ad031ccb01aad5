package com.lansano.otpublishers.headless.UI.UIProperty

/** Colours of the vendor details' lists (data colours, null for the default). */
class UIPropertyConfig(@JvmField val textColor: String?, @JvmField val titleColor: String?)
