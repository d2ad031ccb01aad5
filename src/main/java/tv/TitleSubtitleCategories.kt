package tv

/** The analytics category of the title and subtitle widget. */
object TitleSubtitleCategories {
    const val category = "title_subtitle_widget"
}
