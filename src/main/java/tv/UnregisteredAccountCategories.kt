package tv

/** The analytics category of the unregistered account widget. */
object UnregisteredAccountCategories {
    const val category = "unregistered_account_widget"
}
