package com.allevan.leapmobile.lorroren.color

import app.lorroren.color.ColorsRecipe
import container.api.ArgsBundle
import core.AppUtils
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking

/**
 * Loads a plain theme (black on white) through the started app's colors recipe, for the tests
 * that show a screen: a screen paints itself in the theme's colors.
 */
fun loadPlainTheme() {
    val set = { color: String -> """{"light": "$color"}""" }
    val archive = Files.createTempDirectory("colors").toFile()
    File(archive, "config.json").writeText(
        """{"defaultTheme": {"default": {"content": {"background": ${set("#FFFFFFFF")}},
        "topBar": {"background": ${set("#FFFFFFFF")}, "item": ${set("#000000FF")}},
        "statusBar": {"light": "dark", "dark": "light"},
        "text": {"normal": ${set("#000000FF")}, "highlight": ${set("#000000FF")}},
        "foreground": {"normal": ${set("#000000FF")}}, "background": {"normal": ${set("#FFFFFFFF")}},
        "border": {"normal": ${set("#000000FF")}}}}}"""
    )
    val recipe = AppUtils.getApp().resolveInstance(ColorsRecipe::class, "recipe", ArgsBundle()).second!!
    runBlocking { recipe.loadConfig(archive) }
}
