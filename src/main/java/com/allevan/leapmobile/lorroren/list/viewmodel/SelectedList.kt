package com.allevan.leapmobile.lorroren.list.viewmodel

import kotlinx.serialization.Serializable

/** The lists a list screen's filter bar can narrow its items to; saved with the [ListState]. */
@Serializable
enum class SelectedList { MyFavorites, MyInterests }
