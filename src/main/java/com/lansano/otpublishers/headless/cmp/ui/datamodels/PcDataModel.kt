package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty

/** The preference centre's data: [showPoweredBy] whether the powered-by line shows, [uiProperty] how it shows. */
class PcDataModel(@JvmField val showPoweredBy: Boolean, @JvmField var uiProperty: PreferenceCenterProperty)
