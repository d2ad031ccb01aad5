package com.allevan.leapmobile.lorroren.widgets.initializer

/** The analytics categories of the widget kinds that name theirs here. */
object WidgetCategories {
    const val imageCollection = "image_collection_widget"
}
