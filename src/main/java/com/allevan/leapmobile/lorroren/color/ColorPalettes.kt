package com.allevan.leapmobile.lorroren.color

/**
 * The root color scopes of the screens; each one's name is the first level of the paths its
 * children resolve under the theme's override.
 */
object ColorPalettes {
    val screen: BackgroundColorScope = root("screen")
    val widgetCollection: BackgroundColorScope = root("widgetCollection")
    val widgetColors: BackgroundColorScope = root("widget")
    val imageCollection: BackgroundColorScope = root("imageCollection")
    val imageCollectionItem: BackgroundColorScope = root("imageCollectionItem")
    val unregisteredAccount: WithButton = WithButton("unregisteredAccount")
    val accountSummary: WithButton = WithButton("accountSummary")
    val banner: WithButton = WithButton("banner")
    val accountProfileWidget: BackgroundColorScope = root("accountProfileWidget")
    val fullScreenMedia: BackgroundColorScope = root("fullScreenMedia")
    val onboardingMainCard: BackgroundColorScope = root("onboardingMainCard")
    val tabBar: BackgroundColorScope = root("tabBar")
    val list: WithItem = WithItem("list")
    val titleCounter: WithCounter = WithCounter("titleCounter")
    val linksCollection: WithContent = WithContent("linksCollection")

    private fun root(name: String): BackgroundColorScope = object : BackgroundColorScope(null) {
        override fun scopeName(): String = name
    }

    /** A screen's or widget's root scope with the scope of its button under it. */
    class WithButton(private val name: String) : BackgroundColorScope(null) {
        override fun scopeName(): String = name

        val button: ColorScope = object : ColorScope(this@WithButton) {
            override fun scopeName(): String = "button"
        }
    }

    /** The title-counter widget's root scope with its pressed state and its counter's (zero, non-zero) scopes. */
    class WithCounter(private val name: String) : BackgroundColorScope(null) {
        override fun scopeName(): String = name

        val states: ColorScope = child(this, "states")
        val counter: CounterColors = CounterColors(this)
    }

    class CounterColors(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "counter"

        val zero: ColorScope = child(this, "zero")
        val nonZero: ColorScope = child(this, "nonZero")
    }

    /** The links collection's root scope, its links' scope ("content") and their cards' ("card", "surface"). */
    class WithContent(private val name: String) : BackgroundColorScope(null) {
        override fun scopeName(): String = name

        val content: Content = Content(this)
    }

    class Content(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "content"

        val card: Card = Card(this)
    }

    class Card(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "card"

        val surface: BackgroundColorScope = object : BackgroundColorScope(this@Card) {
            override fun scopeName(): String = "surface"
        }
    }

    private fun child(parent: ColorScope, name: String): ColorScope = object : ColorScope(parent) {
        override fun scopeName(): String = name
    }

    /** A list's root scope with the scope of its items under it. */
    class WithItem(private val name: String) : BackgroundColorScope(null) {
        override fun scopeName(): String = name

        val item: ColorScope = object : ColorScope(this@WithItem) {
            override fun scopeName(): String = "item"
        }
    }
}
