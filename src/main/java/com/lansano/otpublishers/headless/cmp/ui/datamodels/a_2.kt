package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty

/** The preference centre's data: [a] whether the powered-by line shows, [k] how it shows. */
class a_2(@JvmField val a: Boolean, @JvmField var k: PreferenceCenterProperty)
