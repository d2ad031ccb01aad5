package com.allevan.leapmobile.lorroren.multiproject.ui

/**
 * What the project switcher screen shows: the project picked so far ([State.title], a project tag)
 * and one [Item] a project.
 */
interface ProjectSwitchingUi {

    interface State {
        var title: String
        var items: ArrayList<Item>
    }

    /** One project of the list: its name, its dates as given, its image and its tag. */
    data class Item(
        val name: String,
        val date: String?,
        val image: String?,
        val project: String,
    )
}
