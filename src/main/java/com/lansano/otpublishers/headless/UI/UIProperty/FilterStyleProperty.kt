package com.lansano.otpublishers.headless.UI.UIProperty

/**
 * How the TV filter and list screens show (data colours, null for the default): the sheet's
 * [backgroundColor], its texts' colour, its buttons, the list's menu and item rows, the Clear
 * button's text, the message read once the filters are cleared, the back button's description and
 * the description read with the screen's title.
 */
class FilterStyleProperty(
    @JvmField var backgroundColor: String? = null,
    @JvmField var textProperty: TextProperty? = null,
    @JvmField var buttonProperty: ButtonProperty? = null,
    @JvmField var menuProperty: ButtonProperty? = null,
    @JvmField var itemProperty: ButtonProperty? = null,
    @JvmField var clearButtonText: String? = null,
    @JvmField var filtersClearedMessage: String? = null,
    @JvmField var backButtonProperty: DescriptionProperty? = null,
    @JvmField var screenDescription: String? = null
) {
    class TextProperty(@JvmField var textColor: String? = null)
}
