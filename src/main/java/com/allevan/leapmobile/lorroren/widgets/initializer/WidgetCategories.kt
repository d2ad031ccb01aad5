package com.allevan.leapmobile.lorroren.widgets.initializer

/** The analytics categories of the widget kinds that name theirs here. */
object WidgetCategories {
    const val imageCollection = "image_collection_widget"
}

/** The title-counter widget's analytics category. */
object BrameMexWidgetCategories {
    const val category = "title_counter_widget"
}
