package widgets

/** The analytics names of the widget kinds that share them between their layout and tap actions. */
object WidgetConstants {
    const val ACCOUNT_SUMMARY_CATEGORY = "account_summary_widget"
}
